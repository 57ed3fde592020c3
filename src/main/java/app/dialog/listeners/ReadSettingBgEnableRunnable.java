/*
 * Re-enables clicks on the four background buttons. BgGroupCheckListener posts it on the dialog's
 * uiHandler 300 ms after locking them.
 */
package app.dialog.listeners;

import com.torvadex.mvp.ui.dialog.WisReadSettingDialog;

public final class ReadSettingBgEnableRunnable implements Runnable {
    public final WisReadSettingDialog dialog;

    public  ReadSettingBgEnableRunnable(WisReadSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        WisReadSettingDialog settingDialog = this.dialog;
        settingDialog.bg_one.setClickable(true);
        settingDialog.bg_two.setClickable(true);
        settingDialog.bg_three.setClickable(true);
        settingDialog.bg_four.setClickable(true);
    }
}
