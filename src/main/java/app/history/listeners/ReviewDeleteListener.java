/*
 * Deletes the user's review, but only when a user code is set. It removes the row from the
 * adapter's data, redraws, and then posts the comment_id to the server with a
 * ReviewDeleteCallback. The local removal happens before the request, and any exception in these
 * steps is caught and printed.
 */
package app.history.listeners;

import android.view.View;

import com.torvadex.application.BaseApplication;
import com.torvadex.mvp.model.beans.WisReviewsListBean;
import com.torvadex.mvp.ui.adapter.ReviewsAdapter;

import app.net.callback.HttpRequests;

import java.util.HashMap;
import java.util.List;

public final class ReviewDeleteListener implements View.OnClickListener {
    public final ReviewsAdapter adapter;
    public final ReviewsAdapter.ReviewsViewHolder viewHolder;
    public final WisReviewsListBean.DataBean review;

    public ReviewDeleteListener(ReviewsAdapter adapter, ReviewsAdapter.ReviewsViewHolder viewHolder, WisReviewsListBean.DataBean review) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.review = review;
    }

    @Override
    public final void onClick(View view) {

        int pos = viewHolder.getAdapterPosition();
        if (!BaseApplication.userCode.isEmpty()) {
            try {
                List<WisReviewsListBean.DataBean> list = adapter.getData();
                // The data index is the adapter position minus one, so position 3 removes list
                // item 2. Position 0 gives -1, which throws and is caught below, and the request
                // is then never sent.
                list.remove(pos - 1);
                adapter.notifyDataSetChanged();
                HashMap<String, String> params = new HashMap<>();
                params.put("comment_id", review.getComment_id());
                HttpRequests.subscribeOnMainThread(
                        HttpRequests.postFormRequest("http://android.bookhost.example/delcomment.do"
                                , String.class
                                , params)
                        , new ReviewDeleteCallback(adapter));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

}
