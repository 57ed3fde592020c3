/*
 * Looks up the favourites screen's stub, list, refresh layout, divider and cancel controls inside
 * a given root view and stores them in the target's fields; unbind clears them again. unbind may
 * run only once, after the constructor. A missing id or a view of the wrong type makes the lookup
 * fail with the quoted field name.
 */
package com.torvadex.mvp.ui.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvadex.R;

public class WisFavorFragment_ViewBinding implements Unbinder {
  private WisFavorFragment target;

  @UiThread
  public WisFavorFragment_ViewBinding(WisFavorFragment target, View source) {
    this.target = target;

    // push is bound as the ViewStub itself, not the layout it inflates once it is shown.
    target.push = Utils.findRequiredViewAsType(source, R.id.push, "field 'push'", ViewStub.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // line is kept as a plain View, so findRequiredView checks only that the id exists and does no
    // type check.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.rl_cancel = Utils.findRequiredViewAsType(source, R.id.rl_cancel, "field 'rl_cancel'", RelativeLayout.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WisFavorFragment target = this.target;
    // A null target means unbind already ran. target is cleared before the fields, so a second
    // call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.push = null;
    target.mRecyclerView = null;
    target.smartRefreshLayout = null;
    target.line = null;
    target.rl_cancel = null;
    target.tv_cancel = null;
  }
}
