/*
 * Closes the rating dialog when its close button is clicked. The close event is reported to stats
 * before the dialog is dismissed.
 */
package app.dialog.listeners;

import android.view.View;

import app.readstat.StatsReporter;

public class RatingCloseClickListener implements View.OnClickListener {
    public final RatingDialog dialog;

    public RatingCloseClickListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        StatsReporter.reportEvent("profile_rating_close_btn");
        dialog.dismiss();
    }
}
