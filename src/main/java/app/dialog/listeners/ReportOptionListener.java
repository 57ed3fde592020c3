/*
 * Reacts to changes in the report dialog's reason radio group. The option with id seven shows the
 * other_v text field and sets selectedType to "0"; any other option hides that field. Every change
 * reports a stats event and sets the report button's opacity.
 */
package app.dialog.listeners;

import android.view.View;
import android.widget.RadioGroup;

import com.torvadex.R;
import com.torvadex.mvp.ui.dialog.WisReportDialog;

import app.readstat.StatsReporter;

public final class ReportOptionListener implements RadioGroup.OnCheckedChangeListener {

    public final WisReportDialog dialog;

    public ReportOptionListener(WisReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.seven) {
            // With the free-text option chosen, the report button is dimmed to half opacity while
            // other_v is empty and shown fully opaque once it has text.
            if (dialog.other_v.getText()
              .toString()
              .isEmpty()) {
                dialog.report.setAlpha(0.5f);
            } else {
                dialog.report.setAlpha(1.0f);
            }
            StatsReporter.reportEvent("reading_report_other_btn");
            dialog.selectedType = "0";
            dialog.other_v.setVisibility(View.VISIBLE);
        } else {
            dialog.report.setAlpha(1.0f);
            // The event name holds the raw view id, so an id of 42 gives reading_report_q42_btn.
            StatsReporter.reportEvent("reading_report_q" + checkedId + "_btn");
            dialog.other_v.setVisibility(View.GONE);
        }
    }


}
