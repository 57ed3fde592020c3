/*
 * Reloads the top reviews for the book shown by the outer info fragment. It reaches that
 * fragment's presenter and bid through the comment fragment's outer reference.
 */
package app.ui.listener;

import com.torvadex.mvp.ui.fragment.WisInfoFragment;

import app.book.presenter.ReviewPresenter;

// reload the top reviews after a block
public final class InfoLoadRunnable implements Runnable {
    public final WisInfoFragment.CommentFragment infoFragment;

    public InfoLoadRunnable(WisInfoFragment.CommentFragment infoFragment) {
        this.infoFragment = infoFragment;
    }

    @Override
    public final void run() {
        WisInfoFragment.CommentFragment info = infoFragment;
        ((ReviewPresenter) info.outer.mPresenter).loadLikedComments(info.outer.bid);
    }
}
