/*
 * Opens the search page through the web activity route and records a stats event. Rapid repeat
 * taps are dropped first.
 */
package app.ui.listener;

import android.view.View;

import app.readstat.StatsReporter;
import app.util.ClickThrottle;
import app.util.RouteNavigator;

import java.util.HashMap;

// 用户点击图书馆搜索
public final class LibrarySearchClick implements View.OnClickListener {
    /**
     * The listener holds no state, so one shared instance serves every view.
     */
    public static final LibrarySearchClick INSTANCE = new LibrarySearchClick();

    @Override
    public final void onClick(View v) {
        // 阻止快速点击
        if (ClickThrottle.isFastClick()) return;
        // 上报事件
        StatsReporter.reportEvent("library_search_btn");

        HashMap<String, String> params = new HashMap<>();
        params.put("url", "search");
        RouteNavigator.navigate("/web/activity", params);
    }
}
