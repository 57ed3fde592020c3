/*
 * Closes the book-share dialog on cancel. A stats event is reported only when the dialog's
 * autoShare flag is set; with the flag false, the cancel goes unrecorded.
 */
package app.dialog.listeners;

import android.view.View;

import com.torvadex.mvp.ui.dialog.WIsDetailShareBookDialog;

import app.readstat.StatsReporter;

public class ShareBookCancelListener implements View.OnClickListener {

    public final WIsDetailShareBookDialog dialog;

    public ShareBookCancelListener(WIsDetailShareBookDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.autoShare) {
            StatsReporter.reportEvent("reading_share_cancel_btn");
        }
        dialog.dismiss();
    }
}
