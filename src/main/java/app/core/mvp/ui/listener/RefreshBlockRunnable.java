/*
 * A Runnable that reloads liked comments through the fragment's presenter. It reads mPresenter and
 * bid when it runs, not when it is built.
 */
package app.core.mvp.ui.listener;

import com.torvadex.mvp.ui.fragment.WisInfoFragment;

/**
 * After a comment, reply or user was blocked ("refreshBlock"), the detail page's top reviews load
 * again without what was blocked.
 */
public final class RefreshBlockRunnable implements Runnable {
    public final WisInfoFragment fragment;

    public RefreshBlockRunnable(WisInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mPresenter.loadLikedComments(fragment.bid);
    }
}
