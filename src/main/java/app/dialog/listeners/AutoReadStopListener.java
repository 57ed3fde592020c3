/*
 * A click listener on the auto-read dialog that reaches the reader through dialog.readerManager.
 */
package app.dialog.listeners;

import android.view.View;

import com.torvadex.mvp.ui.dialog.WisAutoReadSettingDialog;

/**
 * The auto-read speed dialog's stop: auto-read ends and the dialog closes.
 */
public final class AutoReadStopListener implements View.OnClickListener {
    public final WisAutoReadSettingDialog dialog;

    public AutoReadStopListener(WisAutoReadSettingDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        // readerManager may be null. Auto-read is then not stopped, but the dialog still closes.
        if (dialog.readerManager != null) {
            dialog.readerManager.stopAutoRead();
        }
        dialog.dismiss();
    }
}
