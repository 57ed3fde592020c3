/*
 * Reports a failed shelf banner request to the bookshelf view, when one is attached. The throwable
 * is neither logged nor passed on.
 */
package app.book.presenter;

import app.view.contract.BookshelfView;

import io.reactivex.functions.Consumer;

public final class ShelfBannerErrorConsumer implements Consumer<Throwable> {
    public final BookShelfPresenter presenter;

    public ShelfBannerErrorConsumer(BookShelfPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        // getBannerError takes no details, so every kind of failure looks the same.
        BookShelfPresenter bookShelfPresenter = this.presenter;
        
        if (bookShelfPresenter.mView != null) {
            ((BookshelfView) bookShelfPresenter.mView).getBannerError();
        }
    }
}
