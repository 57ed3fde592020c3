/*
 * Looks up the collect screen's toolbar, menu icons, tab bar, pager and container views inside a
 * given root view and stores them in the target fragment's fields, then clears them again in
 * unbind. The constructor must run before unbind, and unbind may run only once. Each lookup fails
 * with the quoted field name in its message when the id is missing or the view has a different
 * type.
 */
package com.torvadex.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.torvadex.R;
import com.torvadex.mvp.ui.widget.collection.CustomRela;
import com.torvadex.mvp.ui.widget.collection.NoScrollViewPager;

public class WisCollectFragment_ViewBinding implements Unbinder {
  private WisCollectFragment target;

  @UiThread
  public WisCollectFragment_ViewBinding(WisCollectFragment target, View source) {
    this.target = target;

    // Layout ids and field names need not match: popwindow fills wis_simpleDrawView, vip_book
    // fills wis_menuItem0, and action_point is a TextView, not an icon.
    target.wis_simpleDrawView = Utils.findRequiredViewAsType(source, R.id.popwindow, "field 'wis_simpleDrawView'", ImageView.class);
    target.mWisToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mWisToolbar'", Toolbar.class);
    target.wis_menuItem0 = Utils.findRequiredViewAsType(source, R.id.vip_book, "field 'wis_menuItem0'", ImageView.class);
    target.wis_menuItem_2 = Utils.findRequiredViewAsType(source, R.id.action_search, "field 'wis_menuItem_2'", ImageView.class);
    target.wis_menuItem_3 = Utils.findRequiredViewAsType(source, R.id.action_point, "field 'wis_menuItem_3'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NoScrollViewPager.class);
    target.relativelayout = Utils.findRequiredViewAsType(source, R.id.relativelayout, "field 'relativelayout'", CustomRela.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WisCollectFragment target = this.target;
    // A null target means unbind already ran. Clearing target before the fields makes any second
    // call reach this check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the old view tree once its view is
    // gone.
    target.wis_simpleDrawView = null;
    target.mWisToolbar = null;
    target.wis_menuItem0 = null;
    target.wis_menuItem_2 = null;
    target.wis_menuItem_3 = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.relativelayout = null;
  }
}
