/*
 * A click listener that only dismisses. Unlike the dismiss and submit listeners, it leaves the
 * reviews_dialog_show pref untouched.
 */
package app.dialog.listeners;

import android.view.View;

import com.torvadex.mvp.ui.dialog.WisReviewsDialog;

/**
 * The review prompt's close button.
 */
public final class ReviewsCloseListener implements View.OnClickListener {
    public final WisReviewsDialog dialog;

    public ReviewsCloseListener(WisReviewsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
