/*
 * A TextWatcher that writes into the dialog's editShowNumber after each edit; the two earlier
 * hooks are left empty.
 */
package app.dialog.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.torvadex.mvp.ui.dialog.WisReviewsDialog;

/**
 * Shows how many characters the review has.
 */
public final class ReviewTextWatcher implements TextWatcher {
    public final WisReviewsDialog dialog;

    public ReviewTextWatcher(WisReviewsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // afterTextChanged sees the final text, so a paste or a block delete updates the count at
        // once. length counts UTF-16 units, so one emoji can count as 2.
        dialog.editShowNumber.setText(String.valueOf(s.length()));
    }
}
