/*
 * Binds the eleven view fields of a ReviewsViewHolder from a review row by id when constructed.
 * unbind sets the same fields back to null so the holder no longer refers to those views.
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

public class InfoReviewsAdapter$ReviewsViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being bound; unbind sets it to null, which marks the binding as cleared.
   */
  public InfoReviewsAdapter.ReviewsViewHolder target;

  @UiThread
  public InfoReviewsAdapter$ReviewsViewHolder_ViewBinding(InfoReviewsAdapter.ReviewsViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view is not of the requested
    // class, and the message names the field. comment_name and is_author must be CustomTextView
    // instances.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.comment_name = Utils.findRequiredViewAsType(source, R.id.comment_name, "field 'comment_name'", CustomTextView.class);
    target.is_author = Utils.findRequiredViewAsType(source, R.id.is_author, "field 'is_author'", CustomTextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.nums_reply = Utils.findRequiredViewAsType(source, R.id.nums_reply, "field 'nums_reply'", TextView.class);
    target.hot_reviews_zan = Utils.findRequiredViewAsType(source, R.id.hot_reviews_zan, "field 'hot_reviews_zan'", TextView.class);
    target.iv_zan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'iv_zan'", ImageView.class);
    target.ll_reviews_zan = Utils.findRequiredViewAsType(source, R.id.ll_reviews_zan, "field 'll_reviews_zan'", LinearLayout.class);
    // The field chapterTitletv is bound to the chaptertitle id, so the two names differ.
    target.chapterTitletv = Utils.findRequiredViewAsType(source, R.id.chaptertitle, "field 'chapterTitletv'", TextView.class);
    target.complain = Utils.findRequiredViewAsType(source, R.id.complain, "field 'complain'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoReviewsAdapter.ReviewsViewHolder target = this.target;
    // Calling unbind twice fails here rather than clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared through the local copy, because this.target is already null.
    target.content = null;
    target.comment_name = null;
    target.is_author = null;
    target.icon = null;
    target.ratingbar = null;
    target.nums_reply = null;
    target.hot_reviews_zan = null;
    target.iv_zan = null;
    target.ll_reviews_zan = null;
    target.chapterTitletv = null;
    target.complain = null;
  }
}
