/*
 * Handles the confirm button of a delete-history dialog. It notifies the dialog's listener if one
 * is set, then dismisses the dialog in every case.
 */
package app.dialog.listeners;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
    public final DeleteHistoryDialog dialog;

    public ConfirmClickListener(DeleteHistoryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        DeleteHistoryDialog.DeleteHistoryListener deleteHistoryListener = dialog.listener;
        // A missing listener is skipped, but the dismiss below still runs.
        if (deleteHistoryListener != null) {
            deleteHistoryListener.clickListener();
        }
        dialog.dismiss();
    }
}
