/*
 * Each click toggles a WisReadCoinsDialog between its two modes and reports one of two stats
 * events.
 */
package app.dialog.listeners;

import android.view.View;

import com.torvadex.mvp.ui.dialog.WisReadCoinsDialog;

import app.readstat.StatsReporter;

public class ReadCoinsBuyListener implements View.OnClickListener {

    public final WisReadCoinsDialog dialog;

    public ReadCoinsBuyListener(WisReadCoinsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // showVip is read before switchMode runs, so the event names the mode the user was in when
        // clicking, not the mode switched to.
        if (!dialog.showVip) {
            StatsReporter.reportEvent("yueduye.goumaijinbitangchuangduiVIP");
        } else {
            StatsReporter.reportEvent("yueduye.duiVIPgouamjijinbianniu");
        }
        dialog.switchMode();
    }
}
