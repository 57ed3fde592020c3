/*
 * Opens the coin shop from the read-coins dialog. Each click reports a stats event and then
 * navigates to the web activity route, with the url parameter set to coin/shop.
 */
package app.dialog.listeners;

import android.view.View;

import com.torvadex.mvp.ui.dialog.WisReadCoinsDialog;

import java.util.HashMap;

import app.readstat.StatsReporter;
import app.util.RouteNavigator;

public class ReadCoinsShopListener implements View.OnClickListener {

    public ReadCoinsShopListener(WisReadCoinsDialog dialog) {
    }

    @Override
    public void onClick(View v) {
        StatsReporter.reportEvent("yueduye.duiVIPgengduomianfeijinbi");
        HashMap<String, String> params = new HashMap<>();
        params.put("url", "coin/shop");
        RouteNavigator.navigate("/web/activity", params);
    }
}
