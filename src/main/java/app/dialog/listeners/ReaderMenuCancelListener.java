/*
 * Click handler for the cancel button of an AutoLockDialog. It checks the callback's activity and
 * then dismisses the dialog.
 */
package app.dialog.listeners;

import android.view.View;

import java.util.Objects;

import app.core.mvp.ui.activity.ReaderMenuActionImpl;

public final class ReaderMenuCancelListener implements View.OnClickListener {
    public final AutoLockDialog dialog;

    public ReaderMenuCancelListener(AutoLockDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View view) {

        AutoLockDialog.Callback callback = this.dialog.callback;
        if (callback != null) {
            // The callback must be a ReaderMenuActionImpl or the cast throws. A null activity
            // throws here, before dismiss runs.
            Objects.requireNonNull(((ReaderMenuActionImpl) callback).activity);
        }
        this.dialog.dismiss();
    }
}
