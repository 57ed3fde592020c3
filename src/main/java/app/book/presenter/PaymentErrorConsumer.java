/*
 * Error side of payment verification: the view's verifyPaymentResult receives a null result with
 * the order id. The null is what sets this path apart from PaymentResultConsumer, which passes the
 * body text.
 */
package app.book.presenter;

import com.torvadex.base.RxPresenter;

import app.view.contract.PaymentView;

import io.reactivex.functions.Consumer;

public final class PaymentErrorConsumer implements Consumer {
    public final ApiPresenter presenter;
    public final String orderId;

    /**
     * The order id is captured per request, so the callback can name the order whose verification
     * failed.
     */
    public PaymentErrorConsumer(ApiPresenter presenter, String orderId) {
        this.presenter = presenter;
        this.orderId = orderId;
    }

    @Override
    public final void accept(Object value) {
        RxPresenter rxPresenter = this.presenter;
        String order = this.orderId;
        Throwable error = (Throwable) value;
        if (rxPresenter.mView != null) {
            ((PaymentView) rxPresenter.mView).verifyPaymentResult(null, order);
        }

    }
}
