/*
 * Fills the three @BindView fields of WisUpdateTipDialog from its root view when the dialog calls
 * ButterKnife.bind. The cancel field is read from the view with id cancle. A missing id or a view
 * of the wrong type throws at once. unbind detaches the dialog and nulls all three fields, and
 * calling it a second time throws.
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

public class WisUpdateTipDialog_ViewBinding implements Unbinder {
  public WisUpdateTipDialog target;

  @UiThread
  public WisUpdateTipDialog_ViewBinding(WisUpdateTipDialog target, View source) {
    this.target = target;

    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancle, "field 'cancel'", RelativeLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.ver_name = Utils.findRequiredViewAsType(source, R.id.ver_name, "field 'ver_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WisUpdateTipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.content = null;
    target.ver_name = null;
  }
}
