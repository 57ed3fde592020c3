/*
 * Ignores the event's value: every change reloads the liked comments through the fragment's
 * presenter, using the fragment's bid as it stands at that moment.
 */
package app.core.mvp.ui.listener;

import androidx.lifecycle.Observer;

import com.torvadex.mvp.ui.fragment.WisInfoFragment;

/**
 * A review written on the H5 rating page ("AddReviews") reloads the detail page's top reviews.
 */
public final class AddReviewObserver implements Observer<Object> {
    public final WisInfoFragment fragment;

    public AddReviewObserver(WisInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object event) {
        fragment.mPresenter.loadLikedComments(fragment.bid);
    }
}
