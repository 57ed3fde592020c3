/*
 * Opens the web login page with the andsign flag, reports the claim-click event and dismisses the
 * sign-in dialog.
 */
package app.dialog.listeners;

import android.view.View;

import java.util.HashMap;

import app.readstat.StatsReporter;
import app.util.RouteNavigator;

public class SignInClaimClickListener implements View.OnClickListener {
    public final SignInDialog dialog;

    public SignInClaimClickListener(SignInDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The button is disabled first to block repeat taps. The dialog's dismiss below makes it
        // clickable again.
        dialog.signInButton.setClickable(false);
        HashMap<String, String> params = new HashMap<>();
        params.put("url", "login?andsign=1");
        RouteNavigator.navigate("/web/activity", params);
        StatsReporter.reportEvent("nosignin_signintoclaim_click");
        dialog.dismiss();
    }
}
