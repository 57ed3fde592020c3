/*
 * Connects the settings dialog's fields to the views inside a given root: the constructor looks up
 * each view by id and casts it to the field's type, and unbind later clears them all.
 * Utils.findRequiredViewAsType throws an exception naming the field when an id is missing or the
 * view has another type, so the layout must contain every id listed. The binding keeps the dialog
 * in target until unbind, which may run only once.
 */
package com.torvadex.mvp.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvadex.R;
import com.torvadex.mvp.ui.view.CustomSeekbar;
import com.torvadex.mvp.ui.widget.IndicatorSeekBar;

public class WisReadSettingDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields are filled; unbind sets it to null, and that null also marks the binding
   * as already cleared.
   */
  public WisReadSettingDialog target;

  @UiThread
  public WisReadSettingDialog_ViewBinding(WisReadSettingDialog target, View source) {
    this.target = target;

    target.custom = Utils.findRequiredViewAsType(source, R.id.custom, "field 'custom'", CustomSeekbar.class);
    target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", LinearLayout.class);
    target.liner_anim = Utils.findRequiredViewAsType(source, R.id.liner_anim, "field 'liner_anim'", LinearLayout.class);
    target.paging = Utils.findRequiredViewAsType(source, R.id.paging, "field 'paging'", LinearLayout.class);
    target.scrolling = Utils.findRequiredViewAsType(source, R.id.scrolling, "field 'scrolling'", LinearLayout.class);
    target.font_group = Utils.findRequiredViewAsType(source, R.id.font_group, "field 'font_group'", RadioGroup.class);
    target.bg_group = Utils.findRequiredViewAsType(source, R.id.bg_group, "field 'bg_group'", RadioGroup.class);
    target.aleo = Utils.findRequiredViewAsType(source, R.id.aleo, "field 'aleo'", RadioButton.class);
    target.lora = Utils.findRequiredViewAsType(source, R.id.lora, "field 'lora'", RadioButton.class);
    target.aileron = Utils.findRequiredViewAsType(source, R.id.aileron, "field 'aileron'", RadioButton.class);
    target.roboto = Utils.findRequiredViewAsType(source, R.id.roboto, "field 'roboto'", RadioButton.class);
    target.bg_one = Utils.findRequiredViewAsType(source, R.id.bg_one, "field 'bg_one'", RadioButton.class);
    target.bg_two = Utils.findRequiredViewAsType(source, R.id.bg_two, "field 'bg_two'", RadioButton.class);
    target.bg_three = Utils.findRequiredViewAsType(source, R.id.bg_three, "field 'bg_three'", RadioButton.class);
    target.bg_four = Utils.findRequiredViewAsType(source, R.id.bg_four, "field 'bg_four'", RadioButton.class);
    target.system_light = Utils.findRequiredViewAsType(source, R.id.system_light, "field 'system_light'", TextView.class);
    target.text_scroll = Utils.findRequiredViewAsType(source, R.id.text_scroll, "field 'text_scroll'", TextView.class);
    target.text_paging = Utils.findRequiredViewAsType(source, R.id.text_paging, "field 'text_paging'", TextView.class);
    target.default_font = Utils.findRequiredViewAsType(source, R.id.default_font, "field 'default_font'", TextView.class);
    target.light_progress = Utils.findRequiredViewAsType(source, R.id.light_progress, "field 'light_progress'", IndicatorSeekBar.class);
    target.font_progress = Utils.findRequiredViewAsType(source, R.id.font_progress, "field 'font_progress'", IndicatorSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WisReadSettingDialog target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the dialog's fields are nulled, which marks the binding as used.
    this.target = null;

    // Dropping every view reference lets the layout be collected while the dialog object lives on;
    // after this, the dialog's apply methods would meet null fields.
    target.custom = null;
    target.rootview = null;
    target.liner_anim = null;
    target.paging = null;
    target.scrolling = null;
    target.font_group = null;
    target.bg_group = null;
    target.aleo = null;
    target.lora = null;
    target.aileron = null;
    target.roboto = null;
    target.bg_one = null;
    target.bg_two = null;
    target.bg_three = null;
    target.bg_four = null;
    target.system_light = null;
    target.text_scroll = null;
    target.text_paging = null;
    target.default_font = null;
    target.light_progress = null;
    target.font_progress = null;
  }
}
