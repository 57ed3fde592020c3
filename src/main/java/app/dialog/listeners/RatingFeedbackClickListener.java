/*
 * Reports the feedback event and asks the email helper to compose a message from the dialog's
 * email, subject and body fields. It then dismisses the rating dialog.
 */
package app.dialog.listeners;

import android.view.View;

import app.readstat.StatsReporter;
import app.util.IntentUtil;

public class RatingFeedbackClickListener implements View.OnClickListener {
    public final RatingDialog dialog;


    public RatingFeedbackClickListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        StatsReporter.reportEvent("profile_rating_feedback_btn");
        IntentUtil.sendEmail(dialog.context, dialog.email, dialog.subject, dialog.body);
        dialog.dismiss();
    }
}
