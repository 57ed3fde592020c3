/*
 * Observer that reloads the read history whenever its upstream ends, by completion or by error. It
 * registers its subscription with the presenter's disposables and ignores emitted items.
 */
package app.book.presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ReadHistoryObserver implements Observer {
    public final ReadHistoryPresenter presenter;

    public ReadHistoryObserver(ReadHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        this.presenter.loadReadHistory();
    }

    @Override
    public void onError(Throwable e) {
        this.presenter.loadReadHistory();
    }

    @Override
    public void onNext(Object value) {
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.presenter.addDisposable(disposable);
    }
}
