/*
 * Toggles the zan state of a review row. A signed-out user only sees the log-in tip. Otherwise the
 * row's left drawable decides the direction. If it is not the zanDone drawable, the row switches
 * to done, its count goes up and postzan is requested. If it is, the row reverts, the count goes
 * down and cancelzan is requested. The UI changes before the request is sent.
 */
package app.history.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.torvadex.R;
import com.torvadex.application.BaseApplication;
import com.torvadex.mvp.model.beans.WisReviewsListBean;
import com.torvadex.mvp.ui.adapter.ReviewsAdapter;

import app.net.callback.HttpRequests;
import app.util.FormatUtil;
import app.util.ResourceUtils;
import app.util.ToastUtil;
import common.util.DimenConvert;

import java.util.HashMap;

public final class ReviewZanListener implements View.OnClickListener {
    public final ReviewsAdapter adapter;
    public final ReviewsAdapter.ReviewsViewHolder viewHolder;
    public final WisReviewsListBean.DataBean review;

    public ReviewZanListener(ReviewsAdapter adapter, ReviewsAdapter.ReviewsViewHolder viewHolder, WisReviewsListBean.DataBean review) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.review = review;
    }

    @Override
    public final void onClick(View it) {
        ReviewsAdapter.ReviewsViewHolder holder = viewHolder;

        if (BaseApplication.userCode.isEmpty()) {
            ToastUtil.showShortMessage(adapter.mContext.getText(R.string.log_in_tip));
        } else {
            Drawable.ConstantState currentState = adapter.zanDoneDrawable.getConstantState();
            Drawable currentDrawable = holder.zan.getCompoundDrawables()[0];
            // The direction comes from what the row currently shows, compared through
            // ConstantState, not from the review's is_zan field.
            if (!currentDrawable.getConstantState().equals(currentState)) {
                holder.zan.setCompoundDrawables(adapter.zanDoneDrawable, null, null, null);
                holder.zan.setTextColor(ResourceUtils.getColor2(R.color.color_blue));
                // The shown count allows for a server count that already includes this user: with
                // is_zan "1" and 5 zans it shows 5, with "0" it shows 6, and a count of 0 shows 1.
                if (review.getZan_counts() != 0) {
                    if (review.getIs_zan().equals("1")) {
                        holder.zan.setText(FormatUtil.formatCountOrEmpty(review.getZan_counts()));
                    } else {
                        holder.zan.setText(FormatUtil.formatCountOrEmpty(review.getZan_counts() + 1));
                    }
                } else {
                    holder.zan.setText("1");
                }

                // Both requests send type 0 and pass the comment_id as log_id.
                HashMap<String, String> param = DimenConvert.mapOf("type", "0");
                param.put("log_id", review.getComment_id());
                HttpRequests.subscribeOnMainThread(HttpRequests.postFormRequest("http://android.bookhost.example/postzan.do", String.class, param), new ReviewAckCallback(adapter));
            } else {
                if (BaseApplication.userCode.isEmpty()) {
                    ToastUtil.showShortMessage(adapter.mContext.getText(R.string.log_in_tip));
                } else {
                    holder.zan.setCompoundDrawables(adapter.zanDrawable, null, null, null);
                    holder.zan.setTextColor(ResourceUtils.getColor2(R.color.color_83838f));
                    // This mirrors the rule above: with is_zan "0" and 5 zans it shows 5, with "1"
                    // it shows 4, and a count of exactly 1 shows empty text.
                    if (review.getZan_counts() != 1) {
                        if (review.getIs_zan().equals("0")) {
                            holder.zan.setText(FormatUtil.formatCountOrEmpty(review.getZan_counts()));
                        } else {
                            holder.zan.setText(FormatUtil.formatCountOrEmpty(review.getZan_counts() - 1));
                        }
                    } else {
                        holder.zan.setText("");
                    }

                    HashMap<String, String> param = DimenConvert.mapOf("type", "0");
                    param.put("log_id", review.getComment_id());
                    // The cancel response goes to a ReviewNoopCallback, while the post response
                    // goes to a ReviewAckCallback.
                    HttpRequests.subscribeOnMainThread(HttpRequests.postFormRequest("http://android.bookhost.example/cancelzan.do", String.class, param), new ReviewNoopCallback(adapter));
                }
            }
        }
    }
}
