/*
 * Fills the duration and coin price texts, the hot marker image and the redeem container of a
 * WisVipAdapter.ViewHolder from its row view, and nulls them on unbind.
 */
package com.torvadex.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvadex.R;

public class WisVipAdapter$ViewHolder_ViewBinding implements Unbinder {
  public WisVipAdapter.ViewHolder target;

  @UiThread
  public WisVipAdapter$ViewHolder_ViewBinding(WisVipAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or the view has another type, so the item
    // layout must define all four.
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.tv_coin_price = Utils.findRequiredViewAsType(source, R.id.tv_coin_price, "field 'tv_coin_price'", TextView.class);
    target.iv_hot = Utils.findRequiredViewAsType(source, R.id.iv_hot, "field 'iv_hot'", ImageView.class);
    target.rl_redeem = Utils.findRequiredViewAsType(source, R.id.rl_redeem, "field 'rl_redeem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WisVipAdapter.ViewHolder target = this.target;
    // Target is cleared before the fields, so a repeat unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_duration = null;
    target.tv_coin_price = null;
    target.iv_hot = null;
    target.rl_redeem = null;
  }
}
