/*
 * Binds the views of the settings screen's layout to the activity's fields and releases them
 * again. The one-argument constructor searches the activity window's decor view, and the
 * two-argument constructor searches any given root view. Each field is filled by id through
 * Utils.findRequiredViewAsType, which fails at once when a view is absent or of the wrong class.
 * unbind may run only once, and afterwards every bound view field of the activity is null.
 */
package com.torvadex.mvp.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvadex.R;
import com.torvadex.mvp.ui.view.CustomTextView;
import com.torvadex.mvp.ui.widget.switchbutton.SwitchButton;

public class WisSettingActivity_ViewBinding implements Unbinder {
  private WisSettingActivity target;

  @UiThread
  public WisSettingActivity_ViewBinding(WisSettingActivity target) {
    // Searching the whole decor view means each id only has to exist somewhere in the window, not
    // under one particular parent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WisSettingActivity_ViewBinding(WisSettingActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switchbutton, "field 'switchButton'", SwitchButton.class);
    target.task_switchbutton = Utils.findRequiredViewAsType(source, R.id.task_switchbutton, "field 'task_switchbutton'", SwitchButton.class);
    target.cachesize = Utils.findRequiredViewAsType(source, R.id.cachesize, "field 'cachesize'", CustomTextView.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", RelativeLayout.class);
    target.openmarket = Utils.findRequiredViewAsType(source, R.id.openmarket, "field 'openmarket'", RelativeLayout.class);
    target.about = Utils.findRequiredViewAsType(source, R.id.about, "field 'about'", RelativeLayout.class);
    target.logout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'logout'", TextView.class);
    target.update_txt = Utils.findRequiredViewAsType(source, R.id.update_txt, "field 'update_txt'", TextView.class);
    target.ver_name = Utils.findRequiredViewAsType(source, R.id.ver_name, "field 'ver_name'", TextView.class);
    target.test = Utils.findRequiredViewAsType(source, R.id.test, "field 'test'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WisSettingActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind hit the guard above, even though the
    // fields are only cleared after this line.
    this.target = null;

    target.toolbar = null;
    target.switchButton = null;
    target.task_switchbutton = null;
    target.cachesize = null;
    target.clear = null;
    target.openmarket = null;
    target.about = null;
    target.logout = null;
    target.update_txt = null;
    target.ver_name = null;
    target.test = null;
  }
}
