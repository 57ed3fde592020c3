/*
 * Binds the one text view of a GenresTagViewHolder to the tag_tv id and clears it on unbind,
 * following ButterKnife's Unbinder contract; unbind may run only once.
 */
package com.torvadex.mvp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvadex.R;

public class GenresTagAdapter$GenresTagViewHolder_ViewBinding implements Unbinder {
    public GenresTagAdapter.GenresTagViewHolder target;

    @UiThread
    public GenresTagAdapter$GenresTagViewHolder_ViewBinding(GenresTagAdapter.GenresTagViewHolder target,
                                                            View source) {
        this.target = target;

        target.textView = Utils.findRequiredViewAsType(source, R.id.tag_tv, "field 'textView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GenresTagAdapter.GenresTagViewHolder target = this.target;
        // A second unbind throws here, since the first set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
    }
}
