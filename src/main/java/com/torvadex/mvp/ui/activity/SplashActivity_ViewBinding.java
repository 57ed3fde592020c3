/*
 * Binds the four views that SplashActivity marks with @BindView, looking each up by id in a view
 * tree and assigning it to the activity's public field, and clears them all again on unbind.
 */
package com.torvadex.mvp.ui.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvadex.R;

/**
 * Holds the activity only until unbind, which sets it back to null.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Binds against the window's decor view, so setContentView must already have run;
    // SplashActivity calls ButterKnife.bind right after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a wrong view type throws with the field name in
    // the message; go_setting is not bound here.
    target.not_give = Utils.findRequiredViewAsType(source, R.id.not_give, "field 'not_give'", ViewStub.class);
    target.splish_img = Utils.findRequiredViewAsType(source, R.id.splish_img, "field 'splish_img'", ImageView.class);
    target.splish_holder = Utils.findRequiredViewAsType(source, R.id.splish_holder, "field 'splish_holder'", RelativeLayout.class);
    target.skip_btn = Utils.findRequiredViewAsType(source, R.id.skip_btn, "field 'skip_btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.not_give = null;
    target.splish_img = null;
    target.splish_holder = null;
    target.skip_btn = null;
  }
}
