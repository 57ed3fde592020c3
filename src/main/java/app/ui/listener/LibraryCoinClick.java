/*
 * Opens the coin shop page through the web activity route, then records a stats event.
 */
package app.ui.listener;

import android.view.View;

import app.readstat.StatsReporter;
import app.util.RouteNavigator;

import java.util.HashMap;

// Library coin
public final class LibraryCoinClick implements View.OnClickListener {
    /**
     * The listener holds no state, so one shared instance serves every view.
     */
    public static final LibraryCoinClick INSTANCE = new LibraryCoinClick();

    @Override
    public final void onClick(View v) {
        HashMap<String, String> params = new HashMap<>();
        params.put("url", "coin/shop");
        RouteNavigator.navigate("/web/activity", params);
        // 上报事件
        StatsReporter.reportEvent("Library_VIP");
    }
}
