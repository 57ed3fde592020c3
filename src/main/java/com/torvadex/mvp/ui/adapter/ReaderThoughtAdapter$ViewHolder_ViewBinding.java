/*
 * Fills the views of ReaderThoughtAdapter.ViewHolder. The constructor finds six views by id in the
 * row and casts each to its field type. unbind clears them exactly once.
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

public class ReaderThoughtAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ReaderThoughtAdapter.ViewHolder target;

  @UiThread
  public ReaderThoughtAdapter$ViewHolder_ViewBinding(ReaderThoughtAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, naming the field in its message.
    target.imgReader = Utils.findRequiredViewAsType(source, R.id.reader_img, "field 'imgReader'", ImageView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.ivBookCover = Utils.findRequiredViewAsType(source, R.id.iv_bookcover, "field 'ivBookCover'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvTotalHit = Utils.findRequiredViewAsType(source, R.id.tv_total_hit, "field 'tvTotalHit'", TextView.class);
    target.rlReadNow = Utils.findRequiredViewAsType(source, R.id.rl_read_now, "field 'rlReadNow'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReaderThoughtAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so a later call hits the check above.
    this.target = null;

    target.imgReader = null;
    target.tvIntro = null;
    target.ivBookCover = null;
    target.tvBookName = null;
    target.tvTotalHit = null;
    target.rlReadNow = null;
  }
}
