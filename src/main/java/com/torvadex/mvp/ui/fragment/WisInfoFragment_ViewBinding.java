/*
 * Finds each required view of the info layout by id in source and stores it in the matching
 * WisInfoFragment field. unbind resets the same fields to null and can succeed only once. Both
 * methods have to list the same fields, so a view added or removed in one must be mirrored in the
 * other.
 */
package com.torvadex.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvadex.R;
import com.torvadex.mvp.ui.view.CustomTextView;
import com.torvadex.mvp.ui.view.flowlayout.NestedRecyclerView;
import com.torvadex.mvp.ui.widget.VerticalDampenScrollView;

public class WisInfoFragment_ViewBinding implements Unbinder {
  private WisInfoFragment target;

  @UiThread
  public WisInfoFragment_ViewBinding(WisInfoFragment target, View source) {
    // target is kept so unbind can clear the fields that are set below.
    this.target = target;

    // Lookups go by resource id, not by field name. Several fields differ from their ids, such as
    // ll_empty_top and ll_empty_review, so a renamed id must be changed here and not in the field.
    target.ll_empty_top = Utils.findRequiredViewAsType(source, R.id.ll_empty_review, "field 'll_empty_top'", LinearLayout.class);
    // Each view is cast to the class given last; the layout must use that class, such as
    // CustomTextView here, or the lookup throws.
    target.tv_chapterNum = Utils.findRequiredViewAsType(source, R.id.chapternum, "field 'tv_chapterNum'", CustomTextView.class);
    target.tv_viewsNum = Utils.findRequiredViewAsType(source, R.id.viewsnum, "field 'tv_viewsNum'", CustomTextView.class);
    target.tv_favorNum = Utils.findRequiredViewAsType(source, R.id.favnum, "field 'tv_favorNum'", CustomTextView.class);
    target.tv_translator = Utils.findRequiredViewAsType(source, R.id.translator, "field 'tv_translator'", TextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'intro'", TextView.class);
    target.wis_moreIntroImg = Utils.findRequiredViewAsType(source, R.id.iv_more_intro, "field 'wis_moreIntroImg'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.like, "field 'tvLike'", CustomTextView.class);
    target.free = Utils.findRequiredViewAsType(source, R.id.free, "field 'free'", LinearLayout.class);
    target.ll_tags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'll_tags'", LinearLayout.class);
    // hour, min and second are three separate CustomTextView fields, each bound to its own id.
    target.hour = Utils.findRequiredViewAsType(source, R.id.hour, "field 'hour'", CustomTextView.class);
    target.min = Utils.findRequiredViewAsType(source, R.id.min, "field 'min'", CustomTextView.class);
    target.second = Utils.findRequiredViewAsType(source, R.id.second, "field 'second'", CustomTextView.class);
    target.tags = Utils.findRequiredViewAsType(source, R.id.tags, "field 'tags'", CustomTextView.class);
    target.vip_txt = Utils.findRequiredViewAsType(source, R.id.vip_txt, "field 'vip_txt'", CustomTextView.class);
    target.top_reviews_recyclerview = Utils.findRequiredViewAsType(source, R.id.top_reviews_recyclerview, "field 'top_reviews_recyclerview'", RecyclerView.class);
    target.ll_more_review = Utils.findRequiredViewAsType(source, R.id.ll_more_review, "field 'll_more_review'", LinearLayout.class);
    target.iv_comment = Utils.findRequiredViewAsType(source, R.id.iv_pinglun, "field 'iv_comment'", ImageView.class);
    // Bound as NestedRecyclerView, so the recycler_tag element in the layout must be that class.
    target.tagRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_tag, "field 'tagRecyclerView'", NestedRecyclerView.class);
    target.tv_translate = Utils.findRequiredViewAsType(source, R.id.tv_fanyi, "field 'tv_translate'", TextView.class);
    target.rl_translate_info = Utils.findRequiredViewAsType(source, R.id.rl_fanyi_info, "field 'rl_translate_info'", RelativeLayout.class);
    // The scroll container must be a VerticalDampenScrollView for this cast to pass.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", VerticalDampenScrollView.class);
    target.recyclerLike = Utils.findRequiredViewAsType(source, R.id.recycler_like, "field 'recyclerLike'", RecyclerView.class);
    target.tv_update_chapter_name = Utils.findRequiredViewAsType(source, R.id.tv_update_chapter_name, "field 'tv_update_chapter_name'", TextView.class);
    target.rl_mulu = Utils.findRequiredViewAsType(source, R.id.rl_mulu, "field 'rl_mulu'", RelativeLayout.class);
    target.tv_update_time = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tv_update_time'", TextView.class);
    target.ll_add_reviews = Utils.findRequiredViewAsType(source, R.id.ll_add_reviews, "field 'll_add_reviews'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WisInfoFragment target = this.target;
    // A second unbind call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference taken in the constructor, the same fields in the same order.
    target.ll_empty_top = null;
    target.tv_chapterNum = null;
    target.tv_viewsNum = null;
    target.tv_favorNum = null;
    target.tv_translator = null;
    target.intro = null;
    target.wis_moreIntroImg = null;
    target.tvLike = null;
    target.free = null;
    target.ll_tags = null;
    target.hour = null;
    target.min = null;
    target.second = null;
    target.tags = null;
    target.vip_txt = null;
    target.top_reviews_recyclerview = null;
    target.ll_more_review = null;
    target.iv_comment = null;
    target.tagRecyclerView = null;
    target.tv_translate = null;
    target.rl_translate_info = null;
    target.scrollView = null;
    target.recyclerLike = null;
    target.tv_update_chapter_name = null;
    target.rl_mulu = null;
    target.tv_update_time = null;
    target.ll_add_reviews = null;
  }
}
