/*
 * Wraps the favorites presenter's book-list load in a Runnable, so it can be posted or run later.
 */
package app.ui.listener;

import com.torvadex.mvp.ui.fragment.WisFavorFragment;

// load favorites
public final class FavorLoadRunnable implements Runnable {
    public final WisFavorFragment fragment;

    public FavorLoadRunnable(WisFavorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.mPresenter.loadBookList();
    }
}
