/*
 * Dismisses the transfer input dialog on click, unless the shared click throttle reports the click
 * as coming too soon after the previous one.
 */
package app.dialog.listeners;

import android.view.View;

import app.util.ClickThrottle;

public final class SecondDialogDismissListener implements View.OnClickListener {
    public final TransferInputDialog dialog;

    public SecondDialogDismissListener(TransferInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (!ClickThrottle.isFastClick()) {
            dialog.dismiss();
        }
    }
}
