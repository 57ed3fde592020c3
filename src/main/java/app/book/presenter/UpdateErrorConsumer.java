/*
 * Handles a failed bookshelf update check: it prints the trace and calls getUpdateSuccess with
 * null. The view's success handler must therefore accept null as the failure case.
 */
package app.book.presenter;

import app.view.contract.BookshelfView;

import io.reactivex.functions.Consumer;

public final class UpdateErrorConsumer implements Consumer<Throwable> {
    public final BookShelfPresenter presenter;

    public UpdateErrorConsumer(BookShelfPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        BookShelfPresenter bookShelfPresenter = this.presenter;
        // The trace is printed even when no view is attached.
        throwable.printStackTrace();
        
        if (bookShelfPresenter.mView != null) {
            ((BookshelfView) bookShelfPresenter.mView).getUpdateSuccess(null);
        }
    }
}
