/*
 * Opens the comment page in the web route so the user can reply, after recording on the adapter
 * which data row was tapped.
 */
package app.history.listeners;

import android.view.View;

import com.torvadex.mvp.model.beans.WisReviewsListBean;
import com.torvadex.mvp.ui.adapter.ReviewsAdapter;

import app.util.RouteNavigator;

import java.util.HashMap;

/**
 * 回复评论
 */
public final class ReviewReplyListener implements View.OnClickListener {
    public final ReviewsAdapter adapter;
    public final ReviewsAdapter.ReviewsViewHolder viewHolder;
    public final WisReviewsListBean.DataBean review;

    public ReviewReplyListener(ReviewsAdapter adapter, ReviewsAdapter.ReviewsViewHolder viewHolder, WisReviewsListBean.DataBean review) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.review = review;
    }

    @Override
    public final void onClick(View it) {
        // index is the adapter position minus one, the same offset ReviewDeleteListener uses for
        // this adapter's data list, so position 5 stores 4.
        adapter.index = viewHolder.getAdapterPosition() - 1;
        HashMap<String, String> values = new HashMap<>();
        values.put("url", "book/comments?comment_id=" + review.getComment_id());
        RouteNavigator.navigate("/web/activity", values);
    }
}
