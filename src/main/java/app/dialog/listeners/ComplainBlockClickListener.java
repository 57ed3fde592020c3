/*
 * Click handler for the block action of a ComplainBottomDialog. Unless the dialog's theme value
 * equals the current user id, it reports a statistics event and submits a report through
 * ComplainBottomDialog.submitReport.
 */
package app.dialog.listeners;

import android.view.View;

import com.torvadex.application.BaseApplication;
import com.torvadex.mvp.ui.dialog.ComplainBottomDialog;

import app.readstat.StatsReporter;

public class ComplainBlockClickListener implements View.OnClickListener {
    public final ComplainBottomDialog dialog;

    public ComplainBlockClickListener(ComplainBottomDialog complainBottomDialog) {
        this.dialog = complainBottomDialog;
    }

    public void onClick(View view) {
        if (!this.dialog.theme.equals(BaseApplication.userId)) {
            StatsReporter.reportEvent("fengmianye.pinglungengduo.pingbicipinglun");
            // A reportType that is null, empty or the literal text "null" counts as absent, and
            // then targetId is submitted with kind "2". Otherwise reportType itself is sent with
            // kind "3".
            if (this.dialog.reportType == null || this.dialog.reportType.isEmpty() || this.dialog.reportType.equals("null")) {
                ComplainBottomDialog bottomDialog = this.dialog;
                ComplainBottomDialog.submitReport(bottomDialog, bottomDialog.targetId, "2");
                return;
            }
            ComplainBottomDialog bottomDialog2 = this.dialog;
            ComplainBottomDialog.submitReport(bottomDialog2, bottomDialog2.reportType, "3");
        }
    }
}
