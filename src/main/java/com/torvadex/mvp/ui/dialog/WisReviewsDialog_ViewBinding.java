/*
 * Copies the eight bound views of a WisReviewsDialog out of a view tree into its public fields and
 * clears them on unbind. The constructor resolves each id in source and checks its type, throwing
 * when a required view is absent or has another class. Field names differ from the ids in places,
 * such as editText for edit_reviews and numberTV for coins_number. Fields the dialog sets itself,
 * such as context and reviewListener, are left untouched. unbind() nulls the eight view fields and
 * drops target, and calling it again throws IllegalStateException.
 */
package com.torvadex.mvp.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvadex.R;
import com.torvadex.mvp.ui.view.CustomTextView;

public class WisReviewsDialog_ViewBinding implements Unbinder {
    public WisReviewsDialog target;

    @UiThread
    public WisReviewsDialog_ViewBinding(WisReviewsDialog target, View source) {
        this.target = target;

        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_reviews, "field 'editText'", EditText.class);
        target.numberTV = Utils.findRequiredViewAsType(source, R.id.coins_number, "field 'numberTV'", CustomTextView.class);
        target.number_bottomTV = Utils.findRequiredViewAsType(source, R.id.number_bottom, "field 'number_bottomTV'", CustomTextView.class);
        target.editShowNumber = Utils.findRequiredViewAsType(source, R.id.ed_show_number, "field 'editShowNumber'", TextView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingBar'", RatingBar.class);
        target.no_show = Utils.findRequiredViewAsType(source, R.id.no_show, "field 'no_show'", TextView.class);
        target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WisReviewsDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind fail at the check above.
        this.target = null;

        target.editText = null;
        target.numberTV = null;
        target.number_bottomTV = null;
        target.editShowNumber = null;
        target.ratingBar = null;
        target.no_show = null;
        target.ok = null;
        target.close = null;
    }
}
