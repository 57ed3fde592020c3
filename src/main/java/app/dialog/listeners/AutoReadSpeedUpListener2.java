/*
 * A click listener that edits the auto-read dialog's speed field and tv_speed label in place.
 */
package app.dialog.listeners;

import android.view.View;
import android.widget.Toast;

import com.torvadex.R;
import com.torvadex.mvp.ui.dialog.WisAutoReadSettingDialog;

/**
 * The auto-read speed dialog's "-": one second less per page, down to 1; at 1 it only toasts.
 */
public final class AutoReadSpeedUpListener2 implements View.OnClickListener {
    public final WisAutoReadSettingDialog dialog;

    public AutoReadSpeedUpListener2(WisAutoReadSettingDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        WisAutoReadSettingDialog settingDialog = this.dialog;
        int i = settingDialog.speed;
        // 1 is the floor. For example, speed 3 becomes 2 and shows "2"; at 1 nothing changes and
        // the already_fastest toast appears.
        if (i > 1) {
            settingDialog.speed = i - 1;
            // Concatenating with "" makes a String, so setText does not treat the int as a
            // resource id.
            settingDialog.tv_speed.setText("" + settingDialog.speed);
        } else {
            Toast.makeText(settingDialog.context, R.string.already_fastest, Toast.LENGTH_SHORT).show();
        }
    }
}
