/*
 * Fills the seven view fields of a WisGoldAdapter.ViewHolder from its row view, and later nulls
 * them. Each lookup is required: a missing id or a view of another type makes the constructor
 * throw. The row layout must therefore contain every one of these ids with the listed widget
 * types.
 */
package com.torvadex.mvp.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvadex.R;

public class WisGoldAdapter$ViewHolder_ViewBinding implements Unbinder {
  public WisGoldAdapter.ViewHolder target;

  @UiThread
  public WisGoldAdapter$ViewHolder_ViewBinding(WisGoldAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_gold_num = Utils.findRequiredViewAsType(source, R.id.tv_gold_num, "field 'tv_gold_num'", TextView.class);
    target.tv_oridinal_price = Utils.findRequiredViewAsType(source, R.id.tv_oridinal_price, "field 'tv_oridinal_price'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    target.rl_discount = Utils.findRequiredViewAsType(source, R.id.rl_discount, "field 'rl_discount'", RelativeLayout.class);
    target.rl_give = Utils.findRequiredViewAsType(source, R.id.rl_give, "field 'rl_give'", RelativeLayout.class);
    target.tv_give = Utils.findRequiredViewAsType(source, R.id.tv_give, "field 'tv_give'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WisGoldAdapter.ViewHolder target = this.target;
    // Reading target and then clearing it means a second unbind throws; once cleared, the fields
    // cannot be restored, and a new binding is needed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_gold_num = null;
    target.tv_oridinal_price = null;
    target.tv_price = null;
    target.tv_discount = null;
    target.rl_discount = null;
    target.rl_give = null;
    target.tv_give = null;
  }
}
