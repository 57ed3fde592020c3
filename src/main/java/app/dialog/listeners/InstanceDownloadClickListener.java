/*
 * Opens the transfer download page in the web activity, passing its path as the "url" parameter.
 * Throttled clicks are ignored.
 */
package app.dialog.listeners;

import android.view.View;

import java.util.HashMap;

import app.util.ClickThrottle;
import app.util.RouteNavigator;

public final class InstanceDownloadClickListener implements View.OnClickListener {
    /**
     * One shared instance is enough because the listener keeps no state.
     */
    public static final InstanceDownloadClickListener instance = new InstanceDownloadClickListener();

    @Override
    public final void onClick(View v) {
        if (!ClickThrottle.isFastClick()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("url", "transfer/download");
            RouteNavigator.navigate("/web/activity", params);
        }
    }
}
