/*
 * Handles the result of a review delete action, using the outer reviews fragment. The label
 * decides between removing the selected item locally and reloading the list from its first page.
 */
package app.ui.listener;

import com.torvadex.mvp.ui.fragment.WisReviewsFragment;

import app.model.holder.LabelHolder;

// reviews delete callback
public final class ReviewsDeleteRunnable implements Runnable {
    public final WisReviewsFragment.WebViewClickListener listener;
    public final LabelHolder result;

    public ReviewsDeleteRunnable(WisReviewsFragment.WebViewClickListener listener, LabelHolder result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public final void run() {
        // "2": remove the selected review locally, otherwise reload from the first page
        if (result.label.equals("2")) {
            // The adapter's index marks the selected review. After removal, the delete listener is
            // released and the list is redrawn.
            listener.outer.reviewsAdapter.getData().remove(listener.outer.reviewsAdapter.index);
            listener.outer.delListener();
            listener.outer.reviewsAdapter.notifyDataSetChanged();
        }
        else{
            listener.outer.reviewsAdapter.loadMoreComplete();
            // Resetting page to 1 makes the reload start from the first page, using the fragment's
            // current sort order.
            listener.outer.page =1;
            listener.outer.wis_initData(listener.outer.order);
        }

    }
}
