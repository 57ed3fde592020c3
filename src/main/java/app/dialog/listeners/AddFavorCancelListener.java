/*
 * Click handler for the cancel control of a WisAddFavorDialog. It reports a statistics event and
 * then dismisses the dialog, without calling the dialog's favor listener.
 */
package app.dialog.listeners;

import android.view.View;

import com.torvadex.mvp.ui.dialog.WisAddFavorDialog;

import app.readstat.StatsReporter;

public final class AddFavorCancelListener implements View.OnClickListener{
    public final WisAddFavorDialog dialog;

    public AddFavorCancelListener(WisAddFavorDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        StatsReporter.reportEvent("Yueduye-shifoujiarushujiacancel");
        this.dialog.dismiss();
    }
}
