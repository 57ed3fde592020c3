/*
 * Error consumer for the chapter presenter. It prints the stack trace and, when the read page view
 * is attached, signals orderError; the Throwable itself is not passed to the view.
 */
package app.book.presenter;

import com.torvadex.base.RxPresenter;

import app.view.contract.ReadPageView;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class OrderErrorConsumer implements Consumer {
    public final ChapterPresenter presenter;

    public OrderErrorConsumer(ChapterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        RxPresenter rxPresenter = this.presenter;
        Throwable error = (Throwable) value;
        Objects.requireNonNull(rxPresenter);
        error.printStackTrace();
        if (rxPresenter.mView != null) {
            ((ReadPageView) rxPresenter.mView).orderError();
        }

    }
}
