/*
 * Listens for a String from the book-shelf presenter and, when the string is not empty, sends it
 * to the updateBook call. ChapterNumConsumer2 runs as a side effect on success before the result
 * reaches ChapterNumConsumer, and UpdateErrorConsumer receives failures. Both disposables are
 * registered with the presenter.
 */
package app.book.presenter;

import android.text.TextUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class BookUpdateObserver implements Observer<Object> {
    public final BookShelfPresenter presenter;

    public BookUpdateObserver(BookShelfPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        presenter.addDisposable(disposable);
    }

    @Override
    public void onNext(Object o) {
        // TextUtils.isEmpty is true for both null and "", so either one skips the request.
        String data = (String) o;
        if (!TextUtils.isEmpty(data))
            presenter.addDisposable(presenter.api.service.updateBook(data)
                    .doOnSuccess(new ChapterNumConsumer2(presenter))
                    .compose(SchedulerTransformer.INSTANCE)
                    .subscribe(new ChapterNumConsumer(presenter),
                            new UpdateErrorConsumer(presenter)));
    }

    /**
     * Upstream errors end the stream here without any action.
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {
    }
}
