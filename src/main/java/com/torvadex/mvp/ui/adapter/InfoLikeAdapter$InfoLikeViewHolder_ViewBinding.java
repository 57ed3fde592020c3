/*
 * Fills an InfoLikeViewHolder's cover and bookname fields from the row view by id, and clears them
 * again on unbind.
 */
package com.torvadex.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvadex.R;

public class InfoLikeAdapter$InfoLikeViewHolder_ViewBinding implements Unbinder {
  public InfoLikeAdapter.InfoLikeViewHolder target;

  @UiThread
  public InfoLikeAdapter$InfoLikeViewHolder_ViewBinding(InfoLikeAdapter.InfoLikeViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type, and the
    // quoted field name appears in that error.
    target.cover = Utils.findRequiredViewAsType(source, R.id.bookcover, "field 'cover'", ImageView.class);
    target.bookname = Utils.findRequiredViewAsType(source, R.id.bookname, "field 'bookname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoLikeAdapter.InfoLikeViewHolder target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.bookname = null;
  }
}
