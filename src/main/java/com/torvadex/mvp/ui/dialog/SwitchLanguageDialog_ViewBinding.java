/*
 * Fills the six public view fields of a SwitchLanguageDialog from a source view and nulls them on
 * unbind. Every lookup is typed and required, so the layout must contain each id with a matching
 * view class or binding fails at once. The fields keep their existing names, including the
 * differing spellings of the English image and row fields, so the dialog and this class must use
 * the same names.
 */
package com.torvadex.mvp.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvadex.R;
import com.torvadex.mvp.ui.view.CustomTextView;

public class SwitchLanguageDialog_ViewBinding implements Unbinder {
  public SwitchLanguageDialog target;

  @UiThread
  public SwitchLanguageDialog_ViewBinding(SwitchLanguageDialog target, View source) {
    this.target = target;

    target.tv_english = Utils.findRequiredViewAsType(source, R.id.tv_english, "field 'tv_english'", CustomTextView.class);
    target.tv_español = Utils.findRequiredViewAsType(source, R.id.tv_español, "field 'tv_español'", CustomTextView.class);
    target.iv_engish = Utils.findRequiredViewAsType(source, R.id.iv_engish, "field 'iv_engish'", ImageView.class);
    target.iv_español = Utils.findRequiredViewAsType(source, R.id.iv_español, "field 'iv_español'", ImageView.class);
    target.ll_engish = Utils.findRequiredViewAsType(source, R.id.ll_engish, "field 'll_engish'", RelativeLayout.class);
    target.ll_español = Utils.findRequiredViewAsType(source, R.id.ll_español, "field 'll_español'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchLanguageDialog target = this.target;
    // Unbind may run only once: target is cleared first, so a second call finds null and throws
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_english = null;
    target.tv_español = null;
    target.iv_engish = null;
    target.iv_español = null;
    target.ll_engish = null;
    target.ll_español = null;
  }
}
