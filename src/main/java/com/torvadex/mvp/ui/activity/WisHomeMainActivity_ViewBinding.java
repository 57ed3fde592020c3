/*
 * Looks up seven home-screen views: divider line, search bar, gift area, pager, tab indicator, red
 * point and top bar. It stores them in the activity's fields. unbind nulls the same seven fields
 * and rejects a second call.
 */
package com.torvadex.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvadex.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class WisHomeMainActivity_ViewBinding implements Unbinder {
  private WisHomeMainActivity target;

  @UiThread
  public WisHomeMainActivity_ViewBinding(WisHomeMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WisHomeMainActivity_ViewBinding(WisHomeMainActivity target, View source) {
    this.target = target;

    // findRequiredView returns a plain View with no class check. The same applies to redPoint
    // below.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", RelativeLayout.class);
    target.rl_gift = Utils.findRequiredViewAsType(source, R.id.rl_gift, "field 'rl_gift'", RelativeLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    // The field name and the id differ here (indicator versus magic_indicator). The message string
    // reports the field name when the view is missing.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'indicator'", MagicIndicator.class);
    target.redPoint = Utils.findRequiredView(source, R.id.red_point, "field 'redPoint'");
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WisHomeMainActivity target = this.target;
    // Guard against a repeated unbind. Because target is cleared right after, a second call always
    // reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line = null;
    target.ll_search = null;
    target.rl_gift = null;
    target.view_pager = null;
    target.indicator = null;
    target.redPoint = null;
    target.ll_top = null;
  }
}
