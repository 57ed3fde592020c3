/*
 * Forwards reader thoughts to the bookshelf view, only when a view is attached and the status is
 * 1. Every other status is dropped without notice.
 */
package app.book.presenter;

import com.torvadex.mvp.model.beans.WisReaderThoughtsBean;

import app.view.contract.BookshelfView;

import io.reactivex.functions.Consumer;

public final class ThoughtsConsumer implements Consumer<WisReaderThoughtsBean> {
    public final BookShelfPresenter presenter;

    public ThoughtsConsumer(BookShelfPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(WisReaderThoughtsBean thoughtsBean) {
        BookShelfPresenter bookShelfPresenter = this.presenter;
        
        if (bookShelfPresenter.mView != null) {
            // Status 0, for example, reaches no callback.
            if (thoughtsBean.getStatus() == 1) {
                ((BookshelfView) bookShelfPresenter.mView).getReaderThoughtsSuccess(thoughtsBean);
            }
        }
    }
}
