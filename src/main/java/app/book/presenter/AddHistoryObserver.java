/*
 * Handles the Long result of a save for the read-history presenter. A value above zero reloads the
 * read history, while zero, a negative value or an error shows the add_error toast. The
 * subscription's disposable is passed to the presenter.
 */
package app.book.presenter;

import com.torvadex.R;

import app.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AddHistoryObserver implements Observer<Object> {
    public final ReadHistoryPresenter presenter;

    public AddHistoryObserver(final ReadHistoryPresenter readHistoryPresenter) {
        this.presenter = readHistoryPresenter;
    }

    @Override
    public void onSubscribe(final Disposable disposable) {
        presenter.addDisposable(disposable);
    }

    @Override
    public void onNext(Object o) {
        // The value must be a Long; a null would throw when it is unboxed in the comparison below.
        Long current = (Long) o;
        String currentStr = "o--->" + current;
        // For example, 5 reloads the history, while 0 or -1 shows the error toast.
        if (current > 0L)
            presenter.loadReadHistory();
        else
            ToastUtil.showStringResource(R.string.add_error);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtil.showStringResource(R.string.add_error);
    }

    @Override
    public void onComplete() {

    }
}
