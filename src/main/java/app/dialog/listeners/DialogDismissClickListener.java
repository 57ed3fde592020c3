/*
 * Dismisses the transfer code dialog on click. It ignores any click that the shared throttle
 * reports as too soon after the previous one.
 */
package app.dialog.listeners;

import android.view.View;

import app.util.ClickThrottle;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final TransferCodeDialog dialog;

    public DialogDismissClickListener(TransferCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (!ClickThrottle.isFastClick()) {
            dialog.dismiss();
        }
    }
}
