/*
 * Fills the six view fields of a FavAdapter.Holder from a row's view tree and clears them again on
 * unbind, following ButterKnife's Unbinder contract. The constructor looks up each view by id and
 * expected class, and unbind may run only once per binding.
 */
package com.torvadex.mvp.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvadex.R;
import com.torvadex.mvp.ui.view.CustomTextView;

public class FavAdapter$Holder_ViewBinding implements Unbinder {
    public FavAdapter.Holder target;

    @UiThread
    public FavAdapter$Holder_ViewBinding(FavAdapter.Holder target, View source) {
        // Kept so unbind can reach the holder later; setting it to null is what marks this binding
        // as cleared.
        this.target = target;

        // findRequiredViewAsType fails if the id is absent under source or the view is not of the
        // given class, and the quoted field name appears in that failure message.
        target.holder = Utils.findRequiredViewAsType(source, R.id.holder, "field 'holder'", ImageView.class);
        target.bookcover = Utils.findRequiredViewAsType(source, R.id.bookcover, "field 'bookcover'", ImageView.class);
        target.bookname = Utils.findRequiredViewAsType(source, R.id.bookname, "field 'bookname'", CustomTextView.class);
        target.update = Utils.findRequiredViewAsType(source, R.id.update, "field 'update'", TextView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
        target.ll_update = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'll_update'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FavAdapter.Holder target = this.target;
        // A second unbind call throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.holder = null;
        target.bookcover = null;
        target.bookname = null;
        target.update = null;
        target.checkBox = null;
        target.ll_update = null;
    }
}
