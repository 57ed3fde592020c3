/*
 * Forwards the bound review to the adapter listener's moreAction when one is set; with no listener
 * the tap does nothing. The listener is read at click time, so one set after binding still
 * receives the call.
 */
package app.history.listeners;

import android.view.View;

import com.torvadex.mvp.model.beans.WisReviewsListBean;
import com.torvadex.mvp.ui.adapter.InfoReviewsAdapter;

public final class MoreReviewListener implements View.OnClickListener {
    public final InfoReviewsAdapter adapter;
    public final WisReviewsListBean.DataBean review;

    public MoreReviewListener(InfoReviewsAdapter adapter, WisReviewsListBean.DataBean review) {
        this.adapter = adapter;
        this.review = review;
    }

    @Override
    public final void onClick(View view) {
        InfoReviewsAdapter.OnReviewActionListener listener = this.adapter.listener;
        if (listener != null) {
            listener.moreAction(review);
        }
    }
}
