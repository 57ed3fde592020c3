/*
 * Text watcher that dims the report button of a WisReportDialog to half opacity while the dialog's
 * other_v field is empty, and restores full opacity once it has text.
 */
package app.dialog.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.torvadex.mvp.ui.dialog.WisReportDialog;

public class ReportTextWatcher implements TextWatcher {

    public final WisReportDialog dialog;

    public ReportTextWatcher(WisReportDialog wisReportDialog) {
        this.dialog = wisReportDialog;
    }

    public void afterTextChanged(Editable editable) {
        // Only the alpha changes here. The empty-text check for type "0" is in
        // ReportSubmitClickListener.
        if (this.dialog.other_v.getText().toString().isEmpty()) {
            this.dialog.report.setAlpha(0.5f);
        } else {
            this.dialog.report.setAlpha(1.0f);
        }
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
