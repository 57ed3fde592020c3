/*
 * Error consumer for the comment presenter. It prints the stack trace, then, if the view is
 * attached, reports the fixed message "network error" as a points-view data error, whatever the
 * Throwable was.
 */
package app.book.presenter;

import com.torvadex.base.RxPresenter;

import app.view.contract.PointsView;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class NetworkErrorConsumer implements Consumer<Object> {
    public final CommentPresenter presenter;

    public NetworkErrorConsumer(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        RxPresenter rxPresenter = this.presenter;
        Throwable error = (Throwable) value;
        Objects.requireNonNull(rxPresenter);
        error.printStackTrace();
        if (rxPresenter.mView != null) {
            ((PointsView) rxPresenter.mView).getDataError("network error");
        }

    }
}
