/*
 * Requires a price CustomTextView in the source view and a non-null target, then the constructor
 * throws after those checks. unbind throws IllegalStateException on every call, so the binding
 * never keeps a reference to the dialog.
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

public class WIsBuyVipDialog_ViewBinding implements Unbinder {
  @UiThread
  public WIsBuyVipDialog_ViewBinding(WIsBuyVipDialog target, View source) {
    CustomTextView priceView = Utils.findRequiredViewAsType(source, R.id.tv_selected_price, "field 'tv_selected_price'", CustomTextView.class);
    // The dialog has no field to receive the view, so binding always fails here
    Objects.requireNonNull(target);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
