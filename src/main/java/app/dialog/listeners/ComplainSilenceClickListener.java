/*
 * Click handler for the silence action of a ComplainBottomDialog. Unless the dialog's theme equals
 * the current user id, it logs an event and submits a report of kind "1" whose target is the theme
 * value itself.
 */
package app.dialog.listeners;

import android.view.View;

import com.torvadex.application.BaseApplication;
import com.torvadex.mvp.ui.dialog.ComplainBottomDialog;

import app.readstat.StatsReporter;

public class ComplainSilenceClickListener implements View.OnClickListener {
    public final ComplainBottomDialog dialog;

    public ComplainSilenceClickListener(ComplainBottomDialog complainBottomDialog) {
        this.dialog = complainBottomDialog;
    }

    public void onClick(View view) {
        if (!this.dialog.theme.equals(BaseApplication.userId)) {
            StatsReporter.reportEvent("fengmianye.pinglungengduo.pinbiciren");
            ComplainBottomDialog bottomDialog = this.dialog;
            ComplainBottomDialog.submitReport(bottomDialog, bottomDialog.theme, "1");
        }
    }
}
