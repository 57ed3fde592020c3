/*
 * Opens the web route on the bound review's comment page. The url parameter is a relative path
 * with the review's comment_id appended, so comment_id 42 gives book/comments?comment_id=42.
 */
package app.history.listeners;

import android.view.View;

import com.torvadex.mvp.model.beans.WisReviewsListBean;

import app.util.RouteNavigator;

import java.util.HashMap;

public final class ReviewCommentListener implements View.OnClickListener {
    public final WisReviewsListBean.DataBean review;

    public ReviewCommentListener(WisReviewsListBean.DataBean review) {
        this.review = review;
    }

    @Override
    public final void onClick(View view) {
        WisReviewsListBean.DataBean review = this.review;
        HashMap<String, String> values = new HashMap<>();
        values.put("url", "book/comments?comment_id=" + review.getComment_id());
        RouteNavigator.navigate("/web/activity", values);

    }
}
