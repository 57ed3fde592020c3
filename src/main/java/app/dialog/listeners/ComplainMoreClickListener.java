/*
 * Click handler for the report action of a ComplainBottomDialog. Unless the dialog's theme equals
 * the current user id, it logs an event, closes the bottom sheet and opens a ComplainDialog that
 * carries the sheet's bookId, targetId and reportType.
 */
package app.dialog.listeners;

import android.content.Context;
import android.view.View;

import com.torvadex.application.BaseApplication;
import com.torvadex.mvp.ui.dialog.ComplainBottomDialog;

import app.readstat.StatsReporter;

public class ComplainMoreClickListener implements View.OnClickListener {
    public final ComplainBottomDialog dialog;
    /**
     * Context used to build the new ComplainDialog; it is held apart from the sheet.
     */
    public final Context context;

    public ComplainMoreClickListener(ComplainBottomDialog bottomDialog, Context context) {
        this.dialog = bottomDialog;
        this.context = context;
    }

    public void onClick(View view) {
        if (!this.dialog.theme.equals(BaseApplication.userId)) {
            StatsReporter.reportEvent("fengmianye.pinglungengduo.jubaoanniu");
            this.dialog.dismiss();
            new ComplainDialog(this.context, this.dialog.bookId, this.dialog.targetId, this.dialog.reportType).show();
        }
    }
}
