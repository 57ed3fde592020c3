/*
 * Forwards shelf recommendations to the bookshelf view, only when a view is attached and the
 * status is 1. Other statuses are ignored.
 */
package app.book.presenter;

import com.torvadex.mvp.model.beans.WisShelfRecommendBean;

import app.view.contract.BookshelfView;

import io.reactivex.functions.Consumer;

public final class RecommendConsumer implements Consumer<WisShelfRecommendBean> {
    public final BookShelfPresenter presenter;

    public RecommendConsumer(BookShelfPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(WisShelfRecommendBean bean) {
        BookShelfPresenter bookShelfPresenter = this.presenter;
        
        if (bookShelfPresenter.mView != null) {
            // Status 0 and every other status besides 1 produce no callback.
            if (bean.getStatus() == 1) {
                ((BookshelfView) bookShelfPresenter.mView).getRecommendSuccess(bean);
            }
        }
    }
}
