/*
 * Lists book reviews in a RecyclerView from a nullable list of DataBean, and a null list shows no
 * rows. createViewHolder inflates bookdetail_hot_reviews, and the holder's views are bound by id.
 * onBindViewHolder uses the review at the holder's position to fill in the name, text, avatar,
 * rating, author badge, chapter title, reply count, zan count and zan icon. Clicks are handed to
 * new listeners on the row, the zan area and the complain icon, and two of these listeners receive
 * this adapter itself.
 */
package com.torvadex.mvp.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvadex.R;
import com.torvadex.mvp.model.beans.WisReviewsListBean;
import com.torvadex.mvp.ui.view.CustomTextView;

import app.history.listeners.MoreReviewListener;
import app.history.listeners.ReviewCommentListener;
import app.history.listeners.ZanClickListener;
import app.util.FormatUtil;
import app.util.ResourceUtils;
import d.q.m.image.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

public class InfoReviewsAdapter extends RecyclerView.Adapter {

    /**
     * This is the backing list and it may be null. getItemCount treats null as zero rows, but
     * onBindViewHolder reads the list directly.
     */
    public List<WisReviewsListBean.DataBean> dataList;

    public Context context;

    public OnReviewActionListener listener;

    public Drawable hotStickerDrawable,stickerDrawable,hotDrawable;


    public InfoReviewsAdapter(Context mContext , @Nullable List<WisReviewsListBean.DataBean> dataBeans) {
        this.dataList = dataBeans ;
        this.context = mContext ;
        hotStickerDrawable = ResourceUtils.getDrawable(R.drawable.bookdetail_hot_stickie);
        stickerDrawable = ResourceUtils.getDrawable(R.drawable.bookdetail_stickie);
        hotDrawable = ResourceUtils.getDrawable(R.drawable.bookdetail_hoting);

        // Each drawable's bounds are set to its intrinsic size once here, because a drawable with
        // no bounds set draws at zero size.
        stickerDrawable.setBounds(0, 0, stickerDrawable.getIntrinsicWidth(), stickerDrawable.getIntrinsicHeight());
        hotStickerDrawable.setBounds(0, 0, hotStickerDrawable.getIntrinsicWidth(), hotStickerDrawable.getIntrinsicHeight());
        hotDrawable.setBounds(0, 0, hotDrawable.getIntrinsicWidth(), hotDrawable.getIntrinsicHeight());

    }

    @NonNull
    public ReviewsViewHolder createViewHolder() {
        // View.inflate with a null root returns the row without adding it to a parent.
        View decorView = View.inflate(context, R.layout.bookdetail_hot_reviews, null);
        ReviewsViewHolder holder = new ReviewsViewHolder(decorView);
        return holder ;
    }


    public static class ReviewsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.comment_name)
        public CustomTextView comment_name ;

        @BindView(R.id.content)
        public TextView content ;

        @BindView(R.id.chaptertitle)
        public TextView chapterTitletv ;

        @BindView(R.id.is_author)
        public CustomTextView is_author ;

        @BindView(R.id.icon)
        public ImageView icon ;

        @BindView(R.id.ratingbar)
        public RatingBar ratingbar ;

        @BindView(R.id.nums_reply)
        public TextView nums_reply ;

        @BindView(R.id.hot_reviews_zan)
        public TextView hot_reviews_zan ;

        @BindView(R.id.iv_zan)
        public ImageView iv_zan ;

        @BindView(R.id.ll_reviews_zan)
        public LinearLayout ll_reviews_zan ;

        @BindView(R.id.complain)
        public ImageView complain ;


        public ReviewsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView) ;
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size() ;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final ReviewsViewHolder reviewsHolder = (InfoReviewsAdapter.ReviewsViewHolder) holder ;

        // The review is looked up by the holder's adapter position, while the zan listener below
        // is given the bind position.
        final WisReviewsListBean.DataBean reviewsDataBean  = dataList.get(reviewsHolder.getAdapterPosition());

        reviewsHolder.comment_name.setText(reviewsDataBean.getNickname());

        reviewsHolder.content.setText(reviewsDataBean.getContent());


        ImageLoader.getInstance().loadUri(Uri.parse(reviewsDataBean.getAvatar()), reviewsHolder.icon);


        try {
            // A point of "0" hides the rating bar. Any other value is parsed as a float, so "3.5"
            // sets a rating of 3.5. A null point or text that won't parse lands in the catch,
            // which also hides the bar.
            if (reviewsDataBean.getPoint().equals("0")) {

                reviewsHolder.ratingbar.setVisibility(View.GONE) ;
            } else {

                reviewsHolder.ratingbar.setVisibility(View.VISIBLE);

                reviewsHolder.ratingbar.setRating(Float.valueOf(reviewsDataBean.getPoint()));
            }
        } catch (Exception e) {
            e.printStackTrace();

            reviewsHolder.ratingbar.setVisibility(View.GONE) ;

        }


        /*** 如果是作者**/
        if("1".equals(reviewsDataBean.getIs_author())){
            reviewsHolder.is_author.setVisibility(View.VISIBLE);
        }else{
            reviewsHolder.is_author.setVisibility(View.GONE);
        }

        /*** 如果章节卷号有返回*/
        if(!TextUtils.isEmpty(reviewsDataBean.getChaptertitle())){
            reviewsHolder.chapterTitletv.setVisibility(View.VISIBLE);
            reviewsHolder.chapterTitletv.setText(reviewsDataBean.getChaptertitle());

        }else{
            reviewsHolder.chapterTitletv.setVisibility(View.GONE);
        }

        // The row's listener holds the review bean. The zan area's listener gets the adapter and
        // the position, and the complain icon's listener gets the adapter and the bean.
        reviewsHolder.itemView.setOnClickListener(new ReviewCommentListener(reviewsDataBean));

        reviewsHolder.ll_reviews_zan.setOnClickListener(new ZanClickListener(this, position));

        reviewsHolder.complain.setOnClickListener(new MoreReviewListener(this, reviewsDataBean));

        // A reply count that is empty, null or "0" shows nothing; any other value goes through the
        // abbreviation below.
        if (!TextUtils.isEmpty(reviewsDataBean.getReply_counts())) {
            if (!reviewsDataBean.getReply_counts().equalsIgnoreCase("0")) {
                TextView numsReply = reviewsHolder.nums_reply;
                String replyCounts = reviewsDataBean.getReply_counts();
                /*** 回复数按千、百万缩写，非数字时原样显示*/
                try {
                    // For example, "1500" becomes 1.5 and formats as "1.5K", "2500000" becomes
                    // "2.5M", and "42" stays "42". A non-numeric string such as "12+" throws, is
                    // caught and is shown unchanged, and "00" parses to 0 and shows nothing.
                    int count = Integer.parseInt(replyCounts);
                    if (count == 0) {
                        replyCounts = "";
                    } else if (count < 1000) {
                        replyCounts = "" + count;
                    } else if (count < 1000000) {
                        replyCounts = new DecimalFormat("#.0K").format(count / 1000.0);
                    } else {
                        replyCounts = new DecimalFormat("#.0M").format(count / 1E06);
                    }
                } catch (Exception e) {
                }
                numsReply.setText(replyCounts);
            } else {
               reviewsHolder. nums_reply.setText("");
            }
        } else {
           reviewsHolder. nums_reply.setText("");
        }
        // A zan count above zero is formatted by FormatUtil; zero or a negative count shows
        // nothing.
        if (reviewsDataBean.getZan_counts() > 0) {
           reviewsHolder. hot_reviews_zan.setText(FormatUtil.formatCountOrEmpty(reviewsDataBean.getZan_counts()));
        } else {
           reviewsHolder. hot_reviews_zan.setText("");
        }

        // An empty or null is_zan leaves iv_zan showing whatever image the holder had before.
        if (!TextUtils.isEmpty(reviewsDataBean.getIs_zan())) {
            if (reviewsDataBean.getIs_zan().equals("1")) {
                reviewsHolder.iv_zan.setImageResource(R.drawable.bookdetail_smallzan_already);
            } else {
                reviewsHolder.iv_zan.setImageResource(R.drawable.bookdetail_smallzan);
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder();
    }

    /**
     * A pair of callbacks: moreAction receives a review bean and clickZan receives a list
     * position. Nothing in this class calls them directly.
     */
    public interface OnReviewActionListener{
        public void moreAction(WisReviewsListBean.DataBean data);

        public void clickZan(int position);
    }

}
