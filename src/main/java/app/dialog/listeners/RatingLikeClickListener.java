/*
 * Reports the like event and opens the market listing for this app's own package name, taken from
 * the application context. It then dismisses the rating dialog.
 */
package app.dialog.listeners;

import android.view.View;

import app.readstat.StatsReporter;
import app.util.IntentUtil;
import app.util.ResourceUtils;

public class RatingLikeClickListener implements View.OnClickListener {
    public final RatingDialog dialog;

    public RatingLikeClickListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        StatsReporter.reportEvent("profile_rating_like_btn");
        IntentUtil.openMarket(dialog.context, ResourceUtils.getContext().getPackageName());
        dialog.dismiss();
    }
}
