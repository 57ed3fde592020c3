/*
 * Click handler that reports one fixed stats event and then dismisses its WisRedeemSuccDialog.
 * CloseClickListener only dismisses, but this one records the click first.
 */
package app.dialog.listeners;

import android.view.View;

import com.torvadex.mvp.ui.dialog.WisRedeemSuccDialog;

import app.readstat.StatsReporter;

public final class ReadClickListener implements View.OnClickListener {

    public final WisRedeemSuccDialog dialog;

    public ReadClickListener(WisRedeemSuccDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        StatsReporter.reportEvent("yueduye.duiVIPduichenggong.lijiyuedu");
        dialog.dismiss();
    }
}
