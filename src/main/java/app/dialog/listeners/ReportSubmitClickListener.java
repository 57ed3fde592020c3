/*
 * Submit handler for a WisReportDialog. It checks, in order, that a report type is chosen, that
 * type "0" has text, and that the network is up. At the first failure it shows a toast and stops.
 * When all checks pass, it posts a form with the type, device model, book id, chapter id and text,
 * and hands the reply to ReportResultCallback. It then resets the choice and closes the dialog
 * without waiting for the reply.
 */
package app.dialog.listeners;

import android.os.Build;
import android.view.View;

import com.torvadex.R;
import com.torvadex.mvp.ui.dialog.WisReportDialog;

import java.util.HashMap;

import app.net.callback.HttpRequests;
import app.readstat.StatsReporter;
import app.util.NetworkUtil;
import app.util.ResourceUtils;
import app.util.ToastUtil;

public class ReportSubmitClickListener implements View.OnClickListener {

    public final WisReportDialog dialog;

    public ReportSubmitClickListener(WisReportDialog wisReportDialog) {
        this.dialog = wisReportDialog;
    }

    public void onClick(View view) {
        // Logged on every tap, including taps that fail validation.
        StatsReporter.reportEvent("reading_report_report_btn");

        // "-1" marks no selection. It is also the value restored after a submit.
        if (this.dialog.selectedType.equals("-1")) {
            ToastUtil.showToast(ResourceUtils.getString2(R.string.please_select_one));
        } else if (this.dialog.selectedType.equals("0") && this.dialog.other_v.getText().toString().isEmpty()) {
            ToastUtil.showToast(ResourceUtils.getString2(R.string.enter_feedback));
        } else if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showToast(this.dialog.context.getText(R.string.no_network));
        } else {
            WisReportDialog reportDialog = this.dialog;
            HashMap<String, String> params = new HashMap<>();
            params.put("report_type", reportDialog.selectedType);
            params.put("device", Build.MODEL);
            params.put("bid", reportDialog.bookId);
            params.put("chapterid", reportDialog.chapterId);
            params.put("content", reportDialog.other_v.getText().toString());
            HttpRequests.subscribeOnMainThread(HttpRequests.postFormRequest("https://api.bookapp.example/problemreport.do", String.class, params), new ReportResultCallback(reportDialog));
            // Both the stored type and the radio group are cleared before dismiss, so a reopened
            // dialog starts with nothing chosen.
            this.dialog.selectedType = "-1";
            this.dialog.reportGroup.clearCheck();
            this.dialog.dismiss();
        }
    }
}
