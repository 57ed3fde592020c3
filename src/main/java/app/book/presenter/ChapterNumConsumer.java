/*
 * Forwards a chapter count update to the bookshelf view, only when a view is attached and the
 * status is 1. Other statuses are dropped without notice.
 */
package app.book.presenter;

import com.torvadex.mvp.model.beans.WisChpNumBean;

import app.view.contract.BookshelfView;

import io.reactivex.functions.Consumer;

public final class ChapterNumConsumer implements Consumer<WisChpNumBean> {
    public final BookShelfPresenter presenter;

    public ChapterNumConsumer(BookShelfPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(WisChpNumBean chpNumBean) {
        BookShelfPresenter bookShelfPresenter = this.presenter;
        
        if (bookShelfPresenter.mView != null) {
            // Status 0, for example, reaches no callback at all.
            if (chpNumBean.getStatus() == 1) {
                ((BookshelfView) bookShelfPresenter.mView).getUpdateSuccess(chpNumBean);
            }
        }
    }
}
