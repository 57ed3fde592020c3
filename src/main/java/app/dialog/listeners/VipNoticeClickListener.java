/*
 * Sends a tap on the VIP sheet's notice link to the web page route, with the page path passed
 * under "url".
 */
package app.dialog.listeners;

import android.view.View;

import java.util.HashMap;

import app.util.RouteNavigator;

/**
 * Opens the membership notice page from the VIP sheet.
 */
public class VipNoticeClickListener implements View.OnClickListener {
    public final VipMembershipDialog dialog;

    public VipNoticeClickListener(VipMembershipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // A fresh map on every tap, so no earlier call's parameters carry over; the sheet stays
        // open behind the page.
        HashMap<String, String> params = new HashMap<>();
        params.put("url", "vip/notice");
        RouteNavigator.navigate("/web/activity", params);
    }
}
