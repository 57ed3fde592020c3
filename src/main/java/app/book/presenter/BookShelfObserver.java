/*
 * Observer that reloads the shelf list whenever its upstream ends, by completion or by error. It
 * registers its subscription with the presenter's disposables and ignores emitted items.
 */
package app.book.presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class BookShelfObserver implements Observer {
    public final BookShelfPresenter presenter;

    public BookShelfObserver(BookShelfPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        this.presenter.loadBookList();
    }

    @Override
    public void onError(Throwable e) {
        this.presenter.loadBookList();
    }

    @Override
    public void onNext(Object value) {
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.presenter.addDisposable(disposable);
    }
}
