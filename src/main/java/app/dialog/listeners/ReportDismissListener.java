/*
 * Click handler that only closes the WisReportDialog given at construction, with no stats report
 * or state change.
 */
package app.dialog.listeners;

import android.view.View;

import com.torvadex.mvp.ui.dialog.WisReportDialog;

public final class ReportDismissListener implements View.OnClickListener {

    public final WisReportDialog dialog;

    public ReportDismissListener(WisReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
