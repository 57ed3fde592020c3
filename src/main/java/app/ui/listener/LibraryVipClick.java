/*
 * Opens the VIP page through the web activity route and records a stats event. Rapid repeat taps
 * are dropped before anything else.
 */
package app.ui.listener;

import android.view.View;

import app.readstat.StatsReporter;
import app.util.ClickThrottle;
import app.util.RouteNavigator;

import java.util.HashMap;

// Library vip
public final class LibraryVipClick implements View.OnClickListener {
    public static final LibraryVipClick INSTANCE = new LibraryVipClick();

    @Override
    public final void onClick(View v) {
        // 阻止快速点击
        if (ClickThrottle.isFastClick()) return;
        // This runs only after the throttle check, so a dropped tap neither reports nor navigates.
        HashMap<String, String> params = new HashMap<>();

        // 上报事件
        StatsReporter.reportEvent("library_VIP");

        params.put("url", "vip");
        RouteNavigator.navigate("/web/activity", params);
    }
}
