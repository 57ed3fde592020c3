/*
 * Handles the purchase order response for the read-coins dialog. A status of "1" starts the pay
 * activity with the order's payid and productid, plus a bid of "0", in its extras. Any other
 * status shows the response message as a short toast. Errors are only logged.
 */
package app.dialog.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.lzy.okgo.model.Response;
import com.torvadex.mvp.model.beans.PurchaseBean;
import com.torvadex.mvp.ui.activity.WisGPayActivityNew;
import com.torvadex.mvp.ui.dialog.WisReadCoinsDialog;

import app.net.callback.ResponseCallback;
import io.reactivex.disposables.Disposable;

public class PurchasePayCallback implements ResponseCallback<PurchaseBean> {
    public final WisReadCoinsDialog dialog;

    public PurchasePayCallback(WisReadCoinsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onSuccess(Response<PurchaseBean> response) {
        // A parsed body is required here, because getStatus is called on it directly.
        PurchaseBean bean = response.body();
        // The status is compared as a string. Neither branch dismisses the dialog.
        if (bean.getStatus().equals("1")) {
            Intent intent = new Intent(dialog.context, WisGPayActivityNew.class);
            Bundle bundle = new Bundle();
            bundle.putString("payid", bean.getPayid());
            bundle.putString("bid", "0");
            bundle.putString("productid", bean.getProductid());
            intent.putExtras(bundle);
            dialog.context.startActivity(intent);
        } else {
            Toast.makeText(dialog.context, bean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
    }
}
