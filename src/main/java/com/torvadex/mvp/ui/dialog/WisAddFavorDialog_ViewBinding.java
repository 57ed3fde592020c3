/*
 * Copies the six views of a WisAddFavorDialog, including the cancel and confirm buttons, from a
 * source view into its public fields, and nulls them on unbind. Every lookup is typed and
 * required, so the layout must contain each id with the matching class. That includes the custom
 * AddFavTextView for the content id.
 */
package com.torvadex.mvp.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvadex.R;
import com.torvadex.mvp.ui.view.AddFavTextView;

public class WisAddFavorDialog_ViewBinding implements Unbinder {
  public WisAddFavorDialog target;

  @UiThread
  public WisAddFavorDialog_ViewBinding(WisAddFavorDialog target, View source) {
    this.target = target;

    target.book_content = Utils.findRequiredViewAsType(source, R.id.book_content, "field 'book_content'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", AddFavTextView.class);
    target.bookttitle = Utils.findRequiredViewAsType(source, R.id.bookttitle, "field 'bookttitle'", TextView.class);
    target.bookcover = Utils.findRequiredViewAsType(source, R.id.bookcover, "field 'bookcover'", ImageView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.enable = Utils.findRequiredViewAsType(source, R.id.enable, "field 'enable'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WisAddFavorDialog target = this.target;
    // target is cleared before the fields, so unbind can run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.book_content = null;
    target.content = null;
    target.bookttitle = null;
    target.bookcover = null;
    target.cancel = null;
    target.enable = null;
  }
}
