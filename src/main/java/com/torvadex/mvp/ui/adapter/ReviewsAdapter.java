/*
 * Binds review beans to comment rows. Each row shows the nickname, content, avatar, an author
 * badge, a pinned or featured icon, up to two latest replies with a reply count, the chapter the
 * review came from, a relative date, the like count and state, a delete action, a star rating and
 * a VIP mark. String flags equal to "1" turn each state on. Format strings and icons are loaded
 * once when the adapter is built and shared by every row. Each bind creates fresh like, delete,
 * reply and complain listeners that carry this adapter, the holder and the bean.
 */
package com.torvadex.mvp.ui.adapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvadex.R;
import com.torvadex.application.BaseApplication;
import com.torvadex.mvp.model.beans.WisReviewsListBean;
import com.torvadex.mvp.ui.view.CustomTextView;

import app.history.listeners.ReviewComplainClickListener;
import app.history.listeners.ReviewDeleteListener;
import app.history.listeners.ReviewReplyListener;
import app.history.listeners.ReviewZanListener;
import app.util.ResourceUtils;
import app.util.FormatUtil;
import app.util.TimeUtil;
import d.q.m.image.ImageLoader;

import java.util.List;

public class ReviewsAdapter extends BaseQuickAdapter<WisReviewsListBean.DataBean, ReviewsAdapter.ReviewsViewHolder> {
    public int index = 0;
    /**
     * Filled with the replier's nickname, the replied-to nickname and the reply content in that
     * order. The result is then parsed as HTML.
     */
    public String replyFormat = ResourceUtils.getString(R.string.holder_reply);
    public String allRepliesFormat = ResourceUtils.getString(R.string.all_reply);
    public String oneReplyFormat = ResourceUtils.getString(R.string.one_reply);

    /**
     * These drawables are single instances shared by all rows, so a bounds change affects every
     * row that shows them.
     */
    public Drawable hotStickieDrawable = ResourceUtils.getDrawable(R.drawable.bookdetail_hot_stickie);
    public Drawable stickieDrawable = ResourceUtils.getDrawable(R.drawable.bookdetail_stickie);
    public Drawable zanDoneDrawable = ResourceUtils.getDrawable(R.drawable.bookdetail_smallzan_already);
    public Drawable zanDrawable = ResourceUtils.getDrawable(R.drawable.bookdetail_smallzan);
    public Drawable hotingDrawable = ResourceUtils.getDrawable(R.drawable.bookdetail_hoting);

    public OnReviewDeleteListener deleteListener;
    /**
     * Bounds are set here once because setCompoundDrawables and shared drawables rely on explicit
     * bounds rather than intrinsic ones.
     */
    public ReviewsAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        stickieDrawable.setBounds(0,0,stickieDrawable.getIntrinsicWidth(),stickieDrawable.getIntrinsicHeight());
        hotStickieDrawable.setBounds(0,0,hotStickieDrawable.getIntrinsicWidth(),hotStickieDrawable.getIntrinsicHeight());
        hotingDrawable.setBounds(0,0,hotingDrawable.getIntrinsicWidth(),hotingDrawable.getIntrinsicHeight());
        zanDoneDrawable.setBounds(0,0,zanDoneDrawable.getIntrinsicWidth(),zanDoneDrawable.getIntrinsicHeight());
        zanDrawable.setBounds(0,0,hotingDrawable.getIntrinsicWidth(),zanDrawable.getIntrinsicHeight());
    }

    @Override
    public void convert(@NonNull ReviewsViewHolder helper, WisReviewsListBean.DataBean item) {
        ReviewsViewHolder viewHolder = (ReviewsViewHolder) helper;
        WisReviewsListBean.DataBean reviewBean = (WisReviewsListBean.DataBean) item;
        // If a format string came back empty when the fields were initialised, it is fetched again
        // on each bind until it is non-empty.
        if (TextUtils.isEmpty(replyFormat)) replyFormat = ResourceUtils.getString(R.string.holder_reply);
        if (TextUtils.isEmpty(allRepliesFormat)) allRepliesFormat = ResourceUtils.getString(R.string.all_reply);
        if (TextUtils.isEmpty(oneReplyFormat)) oneReplyFormat = ResourceUtils.getString(R.string.one_reply);

        viewHolder.comment_name.setText(reviewBean.getNickname());
        viewHolder.content.setText(reviewBean.getContent());
        // This default is always replaced by the top and essence branches below.
        viewHolder.hot.setImageDrawable(hotStickieDrawable);
        if (TextUtils.isEmpty(reviewBean.getChaptertitle())) {
            viewHolder.chaptertitle.setVisibility(View.GONE);
        }else {
            viewHolder.chaptertitle.setVisibility(View.GONE);
            viewHolder.chaptertitle.setText(reviewBean.getChaptertitle());
        }
        ImageLoader.getInstance().displayAvatar(Uri.parse(reviewBean.getAvatar()),viewHolder.icon);
        // Comparing from the literal side means a null flag simply hides the author badge.
        if ("1".equals(reviewBean.getIs_author())) {
            viewHolder.is_author.setVisibility(View.VISIBLE);
        } else {
            viewHolder.is_author.setVisibility(View.GONE);
        }

        // Top and essence gives the hot-stickie icon. Top only gives the stickie icon. Essence
        // only gives the hoting icon. Neither clears the icon, so a recycled row does not keep an
        // old one.
        if (!TextUtils.isEmpty(reviewBean.getIs_top()) && reviewBean.getIs_top().equals("1")) {
            if (!TextUtils.isEmpty(reviewBean.getIs_essence()) && reviewBean.getIs_essence().equals("1")) {
                viewHolder.hot.setImageDrawable(hotStickieDrawable);
            } else {
                viewHolder.hot.setImageDrawable(stickieDrawable);
            }
        } else {
            if (!TextUtils.isEmpty(reviewBean.getIs_essence()) && reviewBean.getIs_essence().equals("1")) {
                viewHolder.hot.setImageDrawable(hotingDrawable);
            } else {
                viewHolder.hot.setImageDrawable(null);
            }
        }

        // Only the first two entries of last_reply_info are shown. A null or empty list hides the
        // whole reply block.
        if (reviewBean.getLast_reply_info() != null && reviewBean.getLast_reply_info().size() > 0) {
            viewHolder.content_reply.setVisibility(View.VISIBLE);
            viewHolder.reply_one.setText(Html.fromHtml(String.format(replyFormat,
                    reviewBean.getLast_reply_info().get(0).getNickname(),
                    reviewBean.getLast_reply_info().get(0).getComment_nickname(),
                    reviewBean.getLast_reply_info().get(0).getContent())));
            if (reviewBean.getLast_reply_info().size() > 1) {
                viewHolder.reply_two.setVisibility(View.VISIBLE);
                viewHolder.reply_num.setVisibility(View.VISIBLE);
                viewHolder.reply_two.setText(Html.fromHtml(String.format(replyFormat,
                        reviewBean.getLast_reply_info().get(1).getNickname(),
                        reviewBean.getLast_reply_info().get(1).getComment_nickname(),
                        reviewBean.getLast_reply_info().get(1).getContent())));
                // With two or more replies, the total comes from reply_counts rather than the list
                // size, so it can exceed 2.
                viewHolder.reply_num.setText(String.format(allRepliesFormat,
                        FormatUtil.formatCountString(reviewBean.getReply_counts())));
            } else {
                viewHolder.reply_two.setVisibility(View.GONE);
                // With exactly one reply the count text is fixed to "1" and the second line is
                // hidden.
                viewHolder.reply_num.setText(String.format(oneReplyFormat, "1"));
            }
        } else {
            viewHolder.content_reply.setVisibility(View.GONE);
        }

        // Shows the chapter title through the from_s template, and hides the line when the title
        // is empty.
        if (!TextUtils.isEmpty(reviewBean.getChaptertitle())) {
            viewHolder.from.setVisibility(View.VISIBLE);
            viewHolder.from.setText(String.format(ResourceUtils.getString(R.string.from_s), reviewBean.getChaptertitle()));
        } else {
            viewHolder.from.setVisibility(View.GONE);
        }

        // create_time is parsed to a date first, then shown relative to now.
        viewHolder.day.setText(TimeUtil.formatRelativeTime(FormatUtil.parseToDate(reviewBean.getCreate_time())));
        // A count of zero leaves the text empty, so only the like icon appears.
        if (reviewBean.getZan_counts() != 0) {
            viewHolder.zan.setText(FormatUtil.formatCountOrEmpty(reviewBean.getZan_counts()));
        } else {
            viewHolder.zan.setText("");
        }

        // The liked icon and color are used only when BaseApplication.userCode is non-empty and
        // is_zan is "1". Otherwise the plain icon and color are set, so a recycled row is reset.
        if(!TextUtils.isEmpty(BaseApplication.userCode) && !TextUtils.isEmpty(reviewBean.getIs_zan()) && reviewBean.getIs_zan().equals("1")){
            viewHolder.zan.setCompoundDrawables(zanDoneDrawable,null,null,null);
            viewHolder.zan.setTextColor(ResourceUtils.getColor(R.color.color_green));
        }else {
            viewHolder.zan.setCompoundDrawables(zanDrawable,null,null,null);
            viewHolder.zan.setTextColor(ResourceUtils.getColor(R.color.color_83838f));
        }

        // Delete is offered under the same userCode condition, combined with is_del equal to "1".
        if(!TextUtils.isEmpty(BaseApplication.userCode) && !TextUtils.isEmpty(reviewBean.getIs_del()) && reviewBean.getIs_del().equals("1")){
            viewHolder.delete.setVisibility(View.VISIBLE);
        }else {
            viewHolder.delete.setVisibility(View.GONE);
        }
        // A null point throws a NullPointerException and non-numeric text throws
        // NumberFormatException. Either one is caught and the rating bar is hidden. "0" hides it
        // as well, while "4.5" shows 4.5 stars.
        try {

            if (reviewBean.getPoint().equals("0")) {
                viewHolder.ratingbar.setVisibility(View.GONE);
            } else {
                viewHolder.ratingbar.setVisibility(View.VISIBLE);
                viewHolder.ratingbar.setRating(Float.valueOf(reviewBean.getPoint()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            viewHolder.ratingbar.setVisibility(View.GONE);
        }

        // The listeners are rebuilt per bind so each acts on the bean the row currently shows.
        viewHolder.zan.setOnClickListener(new ReviewZanListener(this, viewHolder, reviewBean));
        viewHolder.delete.setOnClickListener(new ReviewDeleteListener(this, viewHolder, reviewBean));

        // Only the exact string "0" hides the VIP mark. A null or any other vip_time shows it.
        if ("0".equals(reviewBean.getVip_time())) {
            viewHolder.vip_v.setVisibility(View.GONE);
        } else {
            viewHolder.vip_v.setVisibility(View.VISIBLE);
        }
        viewHolder.itemView.setOnClickListener(new ReviewReplyListener(this, viewHolder, reviewBean));
        viewHolder.complain.setOnClickListener(new ReviewComplainClickListener(this, viewHolder, reviewBean));
    }

    /**
     * The fields are filled by the generated binding in the constructor. Only reply_num may stay
     * null.
     */
    public static class ReviewsViewHolder extends BaseViewHolder {
        @Nullable
        @BindView(R.id.reply_num)
        public TextView reply_num;
        @BindView(R.id.reply_two)
        public TextView reply_two;
        @BindView(R.id.reply_one)
        public TextView reply_one;
        @BindView(R.id.zan)
        public TextView zan;

        @BindView(R.id.content)
        public TextView content;
        @BindView(R.id.from)
        public TextView from;
        @BindView(R.id.day)
        public TextView day;

        @BindView(R.id.delete)
        public TextView delete;

        @BindView(R.id.comment_name)
        public CustomTextView comment_name;
        @BindView(R.id.is_author)
        public CustomTextView is_author;
        @BindView(R.id.icon)
        public ImageView icon;
        @BindView(R.id.vip_v)
        public ImageView vip_v;
        @BindView(R.id.hot)
        public ImageView hot;
         @BindView(R.id.content_reply)
        public LinearLayout content_reply;
         @BindView(R.id.ratingbar)
         public RatingBar ratingbar;
        @BindView(R.id.complain)
        public ImageView complain;
        @BindView(R.id.chaptertitle)
        public CustomTextView chaptertitle;

        public ReviewsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * This is the type of deleteListener. No method shown here calls it.
     */
    public interface OnReviewDeleteListener {
        void delListener();
    }
}
