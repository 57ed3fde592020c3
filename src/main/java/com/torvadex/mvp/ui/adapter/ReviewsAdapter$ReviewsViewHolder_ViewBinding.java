/*
 * Fills the seventeen views of ReviewsAdapter.ReviewsViewHolder. The constructor looks each one up
 * by id in the row and assigns it to the holder field of the same name. reply_num is looked up as
 * optional and may be left null when the layout lacks it. Every other field must exist with the
 * stated type or binding throws. unbind drops the target and nulls every field. A second call
 * throws, so one binding can be released only once.
 */
package com.torvadex.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvadex.R;
import com.torvadex.mvp.ui.view.CustomTextView;

public class ReviewsAdapter$ReviewsViewHolder_ViewBinding implements Unbinder {
  public ReviewsAdapter.ReviewsViewHolder target;

  @UiThread
  public ReviewsAdapter$ReviewsViewHolder_ViewBinding(ReviewsAdapter.ReviewsViewHolder target,
      View source) {
    this.target = target;

    // Optional lookup returns null instead of throwing when the id is absent, which matches the
    // @Nullable field in the holder.
    target.reply_num = Utils.findOptionalViewAsType(source, R.id.reply_num, "field 'reply_num'", TextView.class);
    target.reply_two = Utils.findRequiredViewAsType(source, R.id.reply_two, "field 'reply_two'", TextView.class);
    target.reply_one = Utils.findRequiredViewAsType(source, R.id.reply_one, "field 'reply_one'", TextView.class);
    target.zan = Utils.findRequiredViewAsType(source, R.id.zan, "field 'zan'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.from = Utils.findRequiredViewAsType(source, R.id.from, "field 'from'", TextView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
    // comment_name, is_author and chaptertitle are cast to the app's CustomTextView, so those
    // layout entries must use that class.
    target.comment_name = Utils.findRequiredViewAsType(source, R.id.comment_name, "field 'comment_name'", CustomTextView.class);
    target.is_author = Utils.findRequiredViewAsType(source, R.id.is_author, "field 'is_author'", CustomTextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.vip_v = Utils.findRequiredViewAsType(source, R.id.vip_v, "field 'vip_v'", ImageView.class);
    target.hot = Utils.findRequiredViewAsType(source, R.id.hot, "field 'hot'", ImageView.class);
    target.content_reply = Utils.findRequiredViewAsType(source, R.id.content_reply, "field 'content_reply'", LinearLayout.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.complain = Utils.findRequiredViewAsType(source, R.id.complain, "field 'complain'", ImageView.class);
    target.chaptertitle = Utils.findRequiredViewAsType(source, R.id.chaptertitle, "field 'chaptertitle'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewsAdapter.ReviewsViewHolder target = this.target;
    // Guards against a double release of the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reply_num = null;
    target.reply_two = null;
    target.reply_one = null;
    target.zan = null;
    target.content = null;
    target.from = null;
    target.day = null;
    target.delete = null;
    target.comment_name = null;
    target.is_author = null;
    target.icon = null;
    target.vip_v = null;
    target.hot = null;
    target.content_reply = null;
    target.ratingbar = null;
    target.complain = null;
    target.chaptertitle = null;
  }
}
