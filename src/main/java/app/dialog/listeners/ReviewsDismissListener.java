/*
 * A click listener holding the review dialog it closes.
 */
package app.dialog.listeners;

import android.view.View;

import com.torvadex.mvp.ui.dialog.WisReviewsDialog;

import app.util.PrefsHelper;
import app.util.TimeUtil;

/**
 * The review prompt's "not now": the prompt is not offered again today (pref reviews_dialog_show
 * holds today's date, which the reader checks).
 */
public final class ReviewsDismissListener implements View.OnClickListener {
    public final WisReviewsDialog dialog;

    public ReviewsDismissListener(WisReviewsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Writes TimeUtil's today string under reviews_dialog_show before closing. This is the
        // same write ReviewSubmitListener makes, so both paths mark the day in one format.
        PrefsHelper.getInstance().putString("reviews_dialog_show", TimeUtil.getTodayDate());
        dialog.dismiss();
    }
}
