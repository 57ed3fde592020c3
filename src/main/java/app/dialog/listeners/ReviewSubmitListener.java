/*
 * A click listener that reads the dialog's ratingBar, reviewListener and sourceId at the moment of
 * the click.
 */
package app.dialog.listeners;

import android.view.View;

import com.torvadex.mvp.ui.dialog.WisReviewsDialog;

import java.util.HashMap;

import app.util.PrefsHelper;
import app.util.RouteNavigator;
import app.util.TimeUtil;

/**
 * The review prompt's submit: reviews are written on the book's rating page (H5 book/rate), which
 * opens for this book; the chosen rating goes to the prompt's listener, and the prompt is not
 * offered again today.
 */
public final class ReviewSubmitListener implements View.OnClickListener {
    public final WisReviewsDialog dialog;

    public ReviewSubmitListener(WisReviewsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Stored first, under the same key and in the same date format that ReviewsDismissListener
        // uses.
        PrefsHelper.getInstance().putString("reviews_dialog_show", TimeUtil.getTodayDate());
        if (dialog.reviewListener != null) {
            // getRating returns a float and the cast drops the fraction, so 3.5 stars reaches the
            // listener as 3.
            dialog.reviewListener.reviewListener((int) dialog.ratingBar.getRating());
        }
        HashMap<String, String> query = new HashMap<>();
        // For example, sourceId 42 gives the relative path "book/rate?bid=42".
        query.put("url", "book/rate?bid=" + dialog.sourceId);
        RouteNavigator.navigate("/web/activity", query);
        dialog.dismiss();
    }
}
