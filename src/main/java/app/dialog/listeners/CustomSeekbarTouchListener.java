/*
 * Keeps a reference to the read-settings dialog and implements a marker interface, but adds no
 * behavior of its own.
 */
package app.dialog.listeners;

import com.torvadex.mvp.ui.dialog.WisReadSettingDialog;

import app.ui.contract.MarkerInterface;

public class CustomSeekbarTouchListener implements MarkerInterface {
    public final WisReadSettingDialog dialog;

    public CustomSeekbarTouchListener(WisReadSettingDialog dialog) {
        this.dialog = dialog;
    }
}
