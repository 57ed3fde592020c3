/*
 * Finds the close region, the read region and the time label in the given view by id and stores
 * them in the dialog, throwing if any id is absent or belongs to a different view type; unbind
 * sets them back to null.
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

public class WisRedeemSuccDialog_ViewBinding implements Unbinder {
  public WisRedeemSuccDialog target;

  @UiThread
  public WisRedeemSuccDialog_ViewBinding(WisRedeemSuccDialog target, View source) {
    // Holds the dialog until unbind, where the null value also marks the binding as cleared.
    this.target = target;

    target.rl_close = Utils.findRequiredViewAsType(source, R.id.rl_close, "field 'rl_close'", RelativeLayout.class);
    target.rl_read = Utils.findRequiredViewAsType(source, R.id.rl_read, "field 'rl_read'", RelativeLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WisRedeemSuccDialog target = this.target;
    // Throws on a second call because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_close = null;
    target.rl_read = null;
    target.tv_time = null;
  }
}
