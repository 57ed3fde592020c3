/*
 * Re-enables clicks on the four font buttons. FontGroupCheckListener posts it on the dialog's
 * uiHandler 300 ms after locking them.
 */
package app.dialog.listeners;

import com.torvadex.mvp.ui.dialog.WisReadSettingDialog;

public final class FontStyleEnableRunnable implements Runnable {
    public final WisReadSettingDialog dialog;

    public  FontStyleEnableRunnable(WisReadSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        WisReadSettingDialog settingDialog = this.dialog;
        settingDialog.aleo.setClickable(true);
        settingDialog.aileron.setClickable(true);
        settingDialog.lora.setClickable(true);
        settingDialog.roboto.setClickable(true);
    }
}
