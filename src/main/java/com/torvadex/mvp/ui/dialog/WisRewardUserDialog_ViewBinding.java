/*
 * Binds two views of a WisRewardUserDialog: ok from the ok id as a RelativeLayout, and
 * timeTextView from the time id as a CustomTextView. Each must exist with that type. unbind()
 * nulls both fields and the target, after which a repeat call throws IllegalStateException.
 */
package com.torvadex.mvp.ui.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvadex.R;
import com.torvadex.mvp.ui.view.CustomTextView;

public class WisRewardUserDialog_ViewBinding implements Unbinder {
    public WisRewardUserDialog target;

    @UiThread
    public WisRewardUserDialog_ViewBinding(WisRewardUserDialog target, View source) {
        this.target = target;

        target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", RelativeLayout.class);
        target.timeTextView = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeTextView'", CustomTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WisRewardUserDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ok = null;
        target.timeTextView = null;
    }
}
