/*
 * Copies the four share rows of a WIsDetailShareBookDialog from a source view into its public
 * fields, and nulls them on unbind. Every lookup is typed and required, so each id must exist as a
 * LinearLayout.
 */
package com.torvadex.mvp.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvadex.R;

public class WIsDetailShareBookDialog_ViewBinding implements Unbinder {
  public WIsDetailShareBookDialog target;

  @UiThread
  public WIsDetailShareBookDialog_ViewBinding(WIsDetailShareBookDialog target, View source) {
    this.target = target;

    target.share_fb = Utils.findRequiredViewAsType(source, R.id.share_fb, "field 'share_fb'", LinearLayout.class);
    // share_tw is filled from the share_qq id, matching its annotation in the dialog.
    target.share_tw = Utils.findRequiredViewAsType(source, R.id.share_qq, "field 'share_tw'", LinearLayout.class);
    target.share_ins = Utils.findRequiredViewAsType(source, R.id.share_ins, "field 'share_ins'", LinearLayout.class);
    target.share_snap = Utils.findRequiredViewAsType(source, R.id.share_snap, "field 'share_snap'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WIsDetailShareBookDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws instead of nulling the fields twice.
    this.target = null;

    target.share_fb = null;
    target.share_tw = null;
    target.share_ins = null;
    target.share_snap = null;
  }
}
