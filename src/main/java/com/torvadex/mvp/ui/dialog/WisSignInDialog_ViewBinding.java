/*
 * Fills the two view fields of WisSignInDialog from a source view and clears them again. Each
 * lookup throws if the id is missing or the view has another type, and unbind may succeed only
 * once, because a second call throws.
 */
package com.torvadex.mvp.ui.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvadex.R;

public class WisSignInDialog_ViewBinding implements Unbinder {
  public WisSignInDialog target;

  @UiThread
  public WisSignInDialog_ViewBinding(WisSignInDialog target, View source) {
    this.target = target;

    target.cancle = Utils.findRequiredViewAsType(source, R.id.cancle, "field 'cancle'", RelativeLayout.class);
    target.bangding = Utils.findRequiredViewAsType(source, R.id.bangding, "field 'bangding'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WisSignInDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are nulled, so any later unbind call
    // fails.
    this.target = null;

    target.cancle = null;
    target.bangding = null;
  }
}
