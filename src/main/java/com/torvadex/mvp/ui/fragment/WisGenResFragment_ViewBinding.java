/*
 * Looks up the genre screen's toolbar, list, refresh layout, empty and error stubs, progress
 * block, selection row, tip, image and holder inside a given root view and stores them in the
 * target fragment's fields. unbind sets all of them to null again. The constructor must run first,
 * and unbind may run only once, because it clears target and throws on a second call. A missing id
 * or a view of the wrong type makes the lookup fail with the quoted field name.
 */
package com.torvadex.mvp.ui.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvadex.R;

public class WisGenResFragment_ViewBinding implements Unbinder {
  private WisGenResFragment target;

  @UiThread
  public WisGenResFragment_ViewBinding(WisGenResFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.contentRecycler = Utils.findRequiredViewAsType(source, R.id.contentrecyclerview, "field 'contentRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    // nonet and neterror are bound as ViewStubs. The fragment holds the stubs, not the layouts
    // they inflate once shown.
    target.nonet = Utils.findRequiredViewAsType(source, R.id.nonet, "field 'nonet'", ViewStub.class);
    // nobooks is a plain View, so only the presence of the id is checked, not its type.
    target.nobooks = Utils.findRequiredView(source, R.id.nobooks, "field 'nobooks'");
    target.neterror = Utils.findRequiredViewAsType(source, R.id.neterror, "field 'neterror'", ViewStub.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.text_select = Utils.findRequiredViewAsType(source, R.id.text_select, "field 'text_select'", TextView.class);
    target.selected = Utils.findRequiredViewAsType(source, R.id.selected, "field 'selected'", LinearLayout.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    // The popwindow id fills simpleDraweeView, which is typed as an ImageView.
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.popwindow, "field 'simpleDraweeView'", ImageView.class);
    target.holder = Utils.findRequiredViewAsType(source, R.id.holder, "field 'holder'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WisGenResFragment target = this.target;
    // A null target means unbind already ran. Clearing target before the fields makes a repeat
    // call fail here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the old view tree after its view is
    // destroyed.
    target.mToolbar = null;
    target.contentRecycler = null;
    target.refreshLayout = null;
    target.nonet = null;
    target.nobooks = null;
    target.neterror = null;
    target.progress = null;
    target.text_select = null;
    target.selected = null;
    target.tv_tip = null;
    target.simpleDraweeView = null;
    target.holder = null;
  }
}
