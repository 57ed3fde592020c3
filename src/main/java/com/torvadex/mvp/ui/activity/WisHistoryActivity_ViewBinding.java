/*
 * Binds the history activity's back icon and toolbar fields to views in its layout, and nulls them
 * again in unbind. The one-argument constructor searches from the activity window's decor view.
 */
package com.torvadex.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvadex.R;

public class WisHistoryActivity_ViewBinding implements Unbinder {
  private WisHistoryActivity target;

  @UiThread
  public WisHistoryActivity_ViewBinding(WisHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WisHistoryActivity_ViewBinding(WisHistoryActivity target, View source) {
    this.target = target;

    // Required lookup: this throws if R.id.iv_back is missing or is not an ImageView. The error
    // message names the field.
    target.wisBackImg = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'wisBackImg'", ImageView.class);
    target.mWisToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mWisToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WisHistoryActivity target = this.target;
    // Bindings can be cleared only once. A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wisBackImg = null;
    target.mWisToolbar = null;
  }
}
