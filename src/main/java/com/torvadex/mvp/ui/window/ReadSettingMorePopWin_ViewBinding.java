/*
 * Implements the ButterKnife Unbinder that ButterKnife.bind(this, view) uses to fill
 * ReadSettingMorePopWin's annotated view fields. The constructor looks up each id in the inflated
 * source view and assigns it to the matching field. Each lookup goes through a "required" helper,
 * so a missing view fails at bind time with the quoted field name. unbind clears those fields and
 * the target again.
 */
package com.torvadex.mvp.ui.window;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvadex.R;
import com.torvadex.mvp.ui.widget.switchbutton.SwitchButton;

public class ReadSettingMorePopWin_ViewBinding implements Unbinder {
  public ReadSettingMorePopWin target;

  @UiThread
  public ReadSettingMorePopWin_ViewBinding(ReadSettingMorePopWin target, View source) {
    this.target = target;

    // The AsType variant also casts the view to its declared class, so a layout id on the wrong
    // widget type fails here, not at first use.
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switchbutton, "field 'switchButton'", SwitchButton.class);
    target.about_book = Utils.findRequiredViewAsType(source, R.id.about_book, "field 'about_book'", TextView.class);
    target.report = Utils.findRequiredViewAsType(source, R.id.report, "field 'report'", TextView.class);
    target.auto = Utils.findRequiredViewAsType(source, R.id.auto, "field 'auto'", TextView.class);
    target.be_a_patron = Utils.findRequiredViewAsType(source, R.id.be_a_patron, "field 'be_a_patron'", TextView.class);
    // The divider and arrow fields are plain View, so no cast check is needed.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.view_sanjiao = Utils.findRequiredView(source, R.id.view_sanjiao, "field 'view_sanjiao'");
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.reader_top_more_menu = Utils.findRequiredViewAsType(source, R.id.reader_top_more_menu, "field 'reader_top_more_menu'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadSettingMorePopWin target = this.target;
    // Calling unbind a second time throws, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the popup's references to the view hierarchy; the later null checks
    // in destory depend on this.
    target.switchButton = null;
    target.about_book = null;
    target.report = null;
    target.auto = null;
    target.be_a_patron = null;
    target.line1 = null;
    target.line2 = null;
    target.view_sanjiao = null;
    target.line3 = null;
    target.reader_top_more_menu = null;
  }
}
