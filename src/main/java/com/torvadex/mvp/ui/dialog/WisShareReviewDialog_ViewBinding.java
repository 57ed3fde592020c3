/*
 * The constructor requires a tv_reward view of type CustomTextView in source and a non-null
 * target, then always ends by throwing a NullPointerException, so no instance is returned.
 * unbind() always throws IllegalStateException.
 */
package com.torvadex.mvp.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvadex.R;
import com.torvadex.mvp.ui.view.CustomTextView;

import java.util.Objects;

public class WisShareReviewDialog_ViewBinding implements Unbinder {

    @UiThread
    public WisShareReviewDialog_ViewBinding(WisShareReviewDialog target, View source) {
        CustomTextView rewardTV = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'rewardTV'", CustomTextView.class);
        Objects.requireNonNull(target);
        throw null;
    }

    @Override
    @CallSuper
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
