/*
 * Dismisses the delete-history dialog on any click, without notifying its listener and without
 * click throttling.
 */
package app.dialog.listeners;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final DeleteHistoryDialog dialog;

    public DismissClickListener(DeleteHistoryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
