/*
 * Copies the four views of a ComplainBottomDialog from a source view into its public fields, and
 * nulls them again on unbind. Every lookup is required and typed, so a missing id or a wrong view
 * class fails at bind time rather than later.
 */
package com.torvadex.mvp.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvadex.R;
import com.torvadex.mvp.ui.view.CustomTextView;

public class ComplainBottomDialog_ViewBinding implements Unbinder {
  public ComplainBottomDialog target;

  @UiThread
  public ComplainBottomDialog_ViewBinding(ComplainBottomDialog target, View source) {
    this.target = target;

    target.complaints = Utils.findRequiredViewAsType(source, R.id.complaints, "field 'complaints'", CustomTextView.class);
    target.block_comment = Utils.findRequiredViewAsType(source, R.id.block_comment, "field 'block_comment'", CustomTextView.class);
    target.block_user = Utils.findRequiredViewAsType(source, R.id.block_user, "field 'block_user'", CustomTextView.class);
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplainBottomDialog target = this.target;
    // Unbind may run only once: target is cleared before the fields are nulled, so a repeated call
    // finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.complaints = null;
    target.block_comment = null;
    target.block_user = null;
    target.view_line = null;
  }
}
