/*
 * Opens the complaint bottom dialog for a review, passing its bid, comment id, an empty string and
 * its uid. It also records the row's index on the adapter.
 */
package app.history.listeners;

import android.view.View;

import com.torvadex.mvp.model.beans.WisReviewsListBean;
import com.torvadex.mvp.ui.adapter.ReviewsAdapter;
import com.torvadex.mvp.ui.dialog.ComplainBottomDialog;

public class ReviewComplainClickListener implements View.OnClickListener {
    public final ReviewsAdapter adapter;
    public final ReviewsAdapter.ReviewsViewHolder holder;
    public final WisReviewsListBean.DataBean bean;

    public ReviewComplainClickListener(ReviewsAdapter adapter, ReviewsAdapter.ReviewsViewHolder holder, WisReviewsListBean.DataBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // One is subtracted from the adapter position, so a review at position 3 is recorded as
        // index 2.
        adapter.index = holder.getAdapterPosition() - 1;
        ComplainBottomDialog dialog = new ComplainBottomDialog(adapter.mContext, bean.getBid(), bean.getComment_id(), "", bean.getUid());
        dialog.show();
    }
}
