/*
 * Wraps the history presenter's read-history load in a Runnable, so it can be posted or run later.
 */
package app.ui.listener;

import com.torvadex.mvp.ui.fragment.WisHistoryFragment;

// load history
public final class HistoryLoadRunnable implements Runnable {
    public final WisHistoryFragment fragment;

    public HistoryLoadRunnable(WisHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.mPresenter.loadReadHistory();
    }
}
