/*
 * Closes the share dialog on cancel, first reporting a cancel event when the dialog's nightMode
 * flag is true.
 */
package app.dialog.listeners;

import android.view.View;

import app.readstat.StatsReporter;
import com.torvadex.mvp.ui.dialog.WisShareDialog;

public class ShareCancelListener  implements View.OnClickListener {

    public final WisShareDialog dialog;

    public ShareCancelListener(WisShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if(dialog.nightMode){
            StatsReporter.reportEvent("reading_share_cancel_btn");
        }
        dialog.dismiss();
    }
}
