/*
 * Looks up the four views of the auto-read speed dialog in source and stores them in the dialog's
 * fields; unbind sets them back to null. Binding must happen before the dialog uses those fields.
 * unbind may run only once per binding.
 */
package com.torvadex.mvp.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvadex.R;

/**
 * Binds the four views of the auto-read speed dialog. Any missing id throws while binding.
 */
public class WisAutoReadSettingDialog_ViewBinding implements Unbinder {
  public WisAutoReadSettingDialog target;

  @UiThread
  public WisAutoReadSettingDialog_ViewBinding(WisAutoReadSettingDialog target, View source) {
    this.target = target;

    target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tv_speed'", TextView.class);
    target.ll_close = Utils.findRequiredViewAsType(source, R.id.ll_close, "field 'll_close'", LinearLayout.class);
    target.ll_speed_add = Utils.findRequiredViewAsType(source, R.id.ll_speed_add, "field 'll_speed_add'", LinearLayout.class);
    target.ll_speed_subtract = Utils.findRequiredViewAsType(source, R.id.ll_speed_subtract, "field 'll_speed_subtract'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WisAutoReadSettingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind finds null and throws instead of
    // silently unbinding again.
    this.target = null;

    target.tv_speed = null;
    target.ll_close = null;
    target.ll_speed_add = null;
    target.ll_speed_subtract = null;
  }
}
