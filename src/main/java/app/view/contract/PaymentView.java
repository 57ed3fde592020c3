/*
 * A single callback that receives an order id together with its original JSON.
 */
package app.view.contract;

import com.torvadex.base.BaseContract;

public interface PaymentView extends BaseContract.BaseView {
    void verifyPaymentResult(String orderId, String origJson);
}
