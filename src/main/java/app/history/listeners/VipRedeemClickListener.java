/*
 * Redeems a VIP package with the user's gold from inside the coins dialog. After logging an event
 * named with the package's gold price, it checks the dialog's canClick flag and compares the
 * user's gold to the price. It then either switches the dialog off the VIP tab or sends the
 * exchange request. canClick is cleared before the request is sent, so later taps on this dialog
 * show a toast instead of sending again.
 */
package app.history.listeners;

import android.view.View;
import android.widget.Toast;

import com.torvadex.R;
import com.torvadex.mvp.model.beans.GeneralResponse;
import com.torvadex.mvp.model.beans.WisVipInfo;
import com.torvadex.mvp.ui.adapter.WisVipAdapter;
import com.torvadex.mvp.ui.dialog.WisReadCoinsDialog;

import app.dialog.listeners.VipAdapterListener;
import app.dialog.listeners.VipRedeemCallback;
import app.net.callback.HttpRequests;
import app.readstat.StatsReporter;

import java.util.HashMap;

/**
 * Handles click events on VIP Redeem button.
 */
public class VipRedeemClickListener implements View.OnClickListener {
    public final WisVipAdapter adapter;
    public final WisVipInfo.VipInfo vipInfo;

    public VipRedeemClickListener(WisVipAdapter adapter, WisVipInfo.VipInfo vipInfo) {
        this.adapter = adapter;
        this.vipInfo = vipInfo;
    }

    @Override
    public void onClick(View v) {
        WisVipAdapter.OnVipItemClickListener listener = adapter.listener;
        if (listener != null) {
            VipAdapterListener vipAdapterListener = (VipAdapterListener) listener;
            StatsReporter.reportEvent("yueduye.duiVIP" + vipInfo.getGold());
            WisReadCoinsDialog dialog = vipAdapterListener.dialog;
            if (dialog.canClick) {
                // Both values are parsed from strings, so non-numeric gold throws
                // NumberFormatException. With 80 gold against a price of 100 the dialog drops to
                // the other tab; with 100 or more the exchange goes ahead.
                if (Integer.valueOf(dialog.userCoinsBean.getUser_gold()).intValue() < Integer.valueOf(vipInfo.getGold()).intValue()) {
                    // not enough gold: switch away from the VIP view
                    WisReadCoinsDialog coinsDialog = vipAdapterListener.dialog;
                    coinsDialog.showVip = false;
                    coinsDialog.refreshTab();
                } else {
                    WisReadCoinsDialog coinsDialog = vipAdapterListener.dialog;
                    coinsDialog.canClick = false;
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", vipInfo.getId());
                    HttpRequests.subscribeOnMainThread(
                            HttpRequests.postFormRequest("http://android.bookhost.example/exchangevip", GeneralResponse.class, map),
                            new VipRedeemCallback(coinsDialog, vipInfo));
                }
            } else {
                // Reached while canClick is false, which this listener sets when it sends a
                // request.
                Toast.makeText(dialog.context, R.string.not_repeat_click, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
