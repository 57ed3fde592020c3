/*
 * Success side of payment verification: reads the whole response body as a string and passes it to
 * the payment view, together with the order id captured at construction.
 */
package app.book.presenter;

import com.torvadex.base.RxPresenter;

import app.view.contract.PaymentView;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.Objects;

import okhttp3.ResponseBody;

public final class PaymentResultConsumer implements Consumer {
    public final ApiPresenter presenter;
    public final String orderId;

    public PaymentResultConsumer(ApiPresenter presenter, String orderId) {
        this.presenter = presenter;
        this.orderId = orderId;
    }

    @Override
    public final void accept(Object value) throws IOException {
        RxPresenter rxPresenter = this.presenter;
        String order = this.orderId;
        ResponseBody body = (ResponseBody) value;
        Objects.requireNonNull(rxPresenter);
        // The body is read before the view check, so it is consumed even when the view is
        // detached. An IOException from reading propagates out of accept.
        String result = body.string();
        if (rxPresenter.mView != null) {
            ((PaymentView) rxPresenter.mView).verifyPaymentResult(result, order);
        }

    }
}
