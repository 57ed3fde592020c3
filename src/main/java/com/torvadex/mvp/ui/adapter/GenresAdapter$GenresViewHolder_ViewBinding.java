/*
 * Fills the six view fields of a GenresAdapter.GenresViewHolder from a row's view tree and clears
 * them on unbind, following ButterKnife's Unbinder contract. Each lookup checks the view's id and
 * class, and unbind may run only once.
 */
package com.torvadex.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvadex.R;
import com.torvadex.mvp.ui.view.CustomTextView;

public class GenresAdapter$GenresViewHolder_ViewBinding implements Unbinder {
    public GenresAdapter.GenresViewHolder target;

    @UiThread
    public GenresAdapter$GenresViewHolder_ViewBinding(GenresAdapter.GenresViewHolder target, View source) {
        // Kept for unbind; null afterwards marks the binding as cleared.
        this.target = target;

        target.bookcover = Utils.findRequiredViewAsType(source, R.id.bookcover, "field 'bookcover'", ImageView.class);
        target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
        target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
        target.rating_text = Utils.findRequiredViewAsType(source, R.id.rating_text, "field 'rating_text'", TextView.class);
        target.bookname = Utils.findRequiredViewAsType(source, R.id.bookname, "field 'bookname'", CustomTextView.class);
        // The inLibrary field is bound to the addLibrary id, so the field and id names differ.
        target.inLibrary = Utils.findRequiredViewAsType(source, R.id.addLibrary, "field 'inLibrary'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GenresAdapter.GenresViewHolder target = this.target;
        // A second unbind throws here because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bookcover = null;
        target.ratingbar = null;
        target.author = null;
        target.rating_text = null;
        target.bookname = null;
        target.inLibrary = null;
    }
}
