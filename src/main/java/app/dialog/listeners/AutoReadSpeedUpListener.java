/*
 * Click handler that raises the speed value held by a WisAutoReadSettingDialog by one step, up to
 * 60, and shows the new value in the dialog's speed label.
 */
package app.dialog.listeners;

import android.view.View;
import android.widget.Toast;

import com.torvadex.R;
import com.torvadex.mvp.ui.dialog.WisAutoReadSettingDialog;

import app.readstat.StatsReporter;

public final class AutoReadSpeedUpListener implements View.OnClickListener {
    public final WisAutoReadSettingDialog dialog;

    public AutoReadSpeedUpListener(WisAutoReadSettingDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        WisAutoReadSettingDialog settingDialog = this.dialog;
        // The event is reported on every click, including clicks at the cap.
        StatsReporter.reportEvent("yueduye.zidongyuedusudujia");
        int i = settingDialog.speed;
        // Capped at 60. From 59 the value goes to 60 and the label shows "60". At 60 or above the
        // value is left unchanged and a short toast is shown instead.
        if (i < 60) {
            settingDialog.speed = i + 1;
            settingDialog.tv_speed.setText("" + settingDialog.speed);
        } else {
            Toast.makeText(settingDialog.context, (int) R.string.already_slowest, Toast.LENGTH_SHORT).show();
        }
    }
}
