package app.ui.listener;

import androidx.lifecycle.Observer;

import com.torvadex.mvp.ui.fragment.WisInfoFragment;

import app.event.AddReviewsEvent;

// reload the top reviews when a review was added
public final class InfoDataObserver implements Observer {
    public final WisInfoFragment fragment;

    public InfoDataObserver(WisInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        // The AddReviewsEvent value is unused; any change reloads the top reviews for the current bid.
        AddReviewsEvent result = (AddReviewsEvent) t;
        fragment.mPresenter.loadLikedComments(fragment.bid);
    }
}
