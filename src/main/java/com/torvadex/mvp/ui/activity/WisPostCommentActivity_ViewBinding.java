/*
 * Binds the comment activity's toolbar field to the appbar_layout_toolbar view and nulls it on
 * unbind. The one-argument constructor searches from the activity window's decor view.
 */
package com.torvadex.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvadex.R;

public class WisPostCommentActivity_ViewBinding implements Unbinder {
  private WisPostCommentActivity target;

  @UiThread
  public WisPostCommentActivity_ViewBinding(WisPostCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WisPostCommentActivity_ViewBinding(WisPostCommentActivity target, View source) {
    this.target = target;

    // Required lookup: this throws if the id is absent or the view is not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.appbar_layout_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WisPostCommentActivity target = this.target;
    // unbind may run only once. A second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
