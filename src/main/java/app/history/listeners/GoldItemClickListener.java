/*
 * Starts a gold purchase for the tapped package. When a listener is set, it logs an event named
 * from the package's money value, posts the amount as a form request, and routes the PurchaseBean
 * response to a PurchasePayCallback bound to the coins dialog.
 */
package app.history.listeners;

import android.view.View;

import com.torvadex.mvp.model.beans.PurchaseBean;
import com.torvadex.mvp.model.beans.WisGoldInfo;
import com.torvadex.mvp.ui.adapter.WisGoldAdapter;
import com.torvadex.mvp.ui.dialog.WisReadCoinsDialog;

import app.dialog.listeners.PurchasePayCallback;
import app.dialog.listeners.ReadCoinsGoldListener;
import app.net.callback.HttpRequests;
import app.readstat.StatsReporter;

import java.util.HashMap;

public final class GoldItemClickListener implements View.OnClickListener {
    public final WisGoldAdapter adapter;
    public final WisGoldInfo.GoldInfo goldInfo;

    public GoldItemClickListener(WisGoldAdapter adapter, WisGoldInfo.GoldInfo goldInfo) {
        this.adapter = adapter;
        this.goldInfo = goldInfo;
    }

    @Override
    public final void onClick(View view) {
        WisGoldAdapter.OnGoldItemClickListener listener = this.adapter.listener;
        if (listener != null) {
            // The listener must be a ReadCoinsGoldListener or the cast throws ClassCastException;
            // its dialog is the object the callback receives.
            ReadCoinsGoldListener goldListener = (ReadCoinsGoldListener) listener;
            StatsReporter.reportEvent("yueduye.goumaijinbi" + this.goldInfo.getMoney());
            WisReadCoinsDialog dialog = goldListener.dialog;
            HashMap<String, String> map = new HashMap<>();
            map.put("amount", this.goldInfo.getMoney());
            // The request and its callback are handed off together, and nothing in this method
            // waits for the result.
            HttpRequests.subscribeOnMainThread(
                    HttpRequests.postFormRequest("http://android.bookhost.example/Sdkajax/googlepaynew", PurchaseBean.class, map),
                    new PurchasePayCallback(dialog));
        }
    }
}
