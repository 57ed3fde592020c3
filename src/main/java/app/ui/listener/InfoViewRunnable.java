/*
 * Applies a loaded detail holder to the info fragment's views, passing on both its loaded flag and
 * its detail.
 */
package app.ui.listener;

import com.torvadex.mvp.ui.fragment.WisInfoFragment;

import app.model.holder.DetailHolder;

// refresh view
public final class InfoViewRunnable implements Runnable {
    public final WisInfoFragment fragment;
    public final DetailHolder result;

    public InfoViewRunnable(WisInfoFragment fragment, DetailHolder result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public final void run() {
        // Results for another book are dropped. For example, a late response for an earlier bid
        // after the fragment switched books leaves the view unchanged.
        if (!result.detail.getBook().getBid().equals(fragment.bid)) return;
        fragment.setView(result.loaded, result.detail);
    }
}
