/*
 * Binds the review fragment's RecyclerView from its inflated layout and clears it again on unbind.
 * The constructor must run first, and unbind may run only once for each binding.
 */
package com.torvadex.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvadex.R;

/**
 * Butter Knife binding for the review list fragment's one bound view.
 */
public class WisReviewsFragment_ViewBinding implements Unbinder {
  private WisReviewsFragment target;

  @UiThread
  public WisReviewsFragment_ViewBinding(WisReviewsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no view with this id, so a layout without
    // the list fails at bind time.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WisReviewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes any later unbind call hit the check above.
    this.target = null;

    target.recyclerview = null;
  }
}
