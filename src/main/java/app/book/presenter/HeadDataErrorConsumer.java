/*
 * Error side of the genre head-data request. It prints the stack trace and, if the view is
 * attached, reports the same head-data error HeadDataConsumer shows for a status other than 1.
 */
package app.book.presenter;

import com.torvadex.base.RxPresenter;

import app.view.contract.GenresView;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class HeadDataErrorConsumer implements Consumer {
    public final GenresContentPresenter presenter;

    public HeadDataErrorConsumer(GenresContentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        RxPresenter rxPresenter = this.presenter;
        Throwable error = (Throwable) value;
        Objects.requireNonNull(rxPresenter);
        error.printStackTrace();
        if (rxPresenter.mView != null) {
            ((GenresView) rxPresenter.mView).getHeadDataError();
        }

    }
}
