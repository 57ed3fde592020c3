/*
 * Finds the reader screen's views and assigns them to the activity's fields. These include the
 * toolbar, bottom menu, drawer, page and book progress bars, banner containers, reading-time
 * views, mode and settings buttons, and the list views with their progress and no-network states.
 * Every lookup is required, so a layout lacking any of these ids fails binding. unbind nulls the
 * same fields and throws if called twice.
 */
package com.torvadex.mvp.ui.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvadex.R;
import com.torvadex.mvp.ui.widget.IndicatorSeekBar;
import com.torvadex.mvp.ui.widget.scroll.FastScrollRecyclerView;

public class WisReadNovelActivity_ViewBinding implements Unbinder {
  private WisReadNovelActivity target;

  @UiThread
  public WisReadNovelActivity_ViewBinding(WisReadNovelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WisReadNovelActivity_ViewBinding(WisReadNovelActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws when its id is missing or the view has a different class.
    // Every id below must therefore exist, with that type, in the layout the activity inflates.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'mBottomLayout'", LinearLayout.class);
    target.bottom_content = Utils.findRequiredViewAsType(source, R.id.bottom_content, "field 'bottom_content'", LinearLayout.class);
    target.drawerlayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerlayout'", DrawerLayout.class);
    // pageProgress is the custom IndicatorSeekBar on progress_bar. progress_book on the next line
    // is a plain ProgressBar, so the two ids must not be swapped.
    target.pageProgress = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'pageProgress'", IndicatorSeekBar.class);
    target.progress_book = Utils.findRequiredViewAsType(source, R.id.progress_book, "field 'progress_book'", ProgressBar.class);
    target.img_low = Utils.findRequiredViewAsType(source, R.id.img_low, "field 'img_low'", ImageView.class);
    target.img_big = Utils.findRequiredViewAsType(source, R.id.img_big, "field 'img_big'", ImageView.class);
    target.chapters = Utils.findRequiredViewAsType(source, R.id.chapters, "field 'chapters'", TextView.class);
    // holder is bound to the ViewStub itself. After the stub is inflated it leaves the hierarchy,
    // so this field still refers to the stub rather than the inflated view.
    target.holder = Utils.findRequiredViewAsType(source, R.id.holder, "field 'holder'", ViewStub.class);
    // From here on, several field names differ from their ids: ad_view_group is bannerView and
    // ad_view_line is bannerView_line. Search by id, not by field name, when editing the layout.
    target.ad_view_group = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'ad_view_group'", LinearLayout.class);
    target.ad_view_line = Utils.findRequiredViewAsType(source, R.id.bannerView_line, "field 'ad_view_line'", LinearLayout.class);
    // view_shown uses findRequiredView, so the shown view may be any View subclass.
    target.view_shown = Utils.findRequiredView(source, R.id.shown, "field 'view_shown'");
    target.rl_ad_group = Utils.findRequiredViewAsType(source, R.id.rl_ad_group, "field 'rl_ad_group'", RelativeLayout.class);
    target.readContent = Utils.findRequiredViewAsType(source, R.id.readContent, "field 'readContent'", RelativeLayout.class);
    // add_fav_rt is bound to add_rt, and bannerViewZheZhao to bannerview_zhezhao, whose
    // capitalisation differs from the field name.
    target.add_fav_rt = Utils.findRequiredViewAsType(source, R.id.add_rt, "field 'add_fav_rt'", RelativeLayout.class);
    target.bannerViewZheZhao = Utils.findRequiredViewAsType(source, R.id.bannerview_zhezhao, "field 'bannerViewZheZhao'", LinearLayout.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.rl_read_time = Utils.findRequiredViewAsType(source, R.id.rl_read_time, "field 'rl_read_time'", RelativeLayout.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.rl_ad_free = Utils.findRequiredViewAsType(source, R.id.rl_ad_free, "field 'rl_ad_free'", RelativeLayout.class);
    target.tv_read_erward = Utils.findRequiredViewAsType(source, R.id.tv_read_erward, "field 'tv_read_erward'", TextView.class);
    target.readtime_pg = Utils.findRequiredViewAsType(source, R.id.readtime_pg, "field 'readtime_pg'", ProgressBar.class);
    target.changemode = Utils.findRequiredViewAsType(source, R.id.changemode, "field 'changemode'", TextView.class);
    target.iv_changemode = Utils.findRequiredViewAsType(source, R.id.iv_changemode, "field 'iv_changemode'", ImageView.class);
    target.category_content = Utils.findRequiredViewAsType(source, R.id.category_content, "field 'category_content'", RelativeLayout.class);
    target.ll_open_category = Utils.findRequiredViewAsType(source, R.id.ll_open_category, "field 'll_open_category'", LinearLayout.class);
    target.ll_changemode = Utils.findRequiredViewAsType(source, R.id.ll_changemode, "field 'll_changemode'", LinearLayout.class);
    target.ll_setting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'll_setting'", LinearLayout.class);
    target.ll_auto_read = Utils.findRequiredViewAsType(source, R.id.ll_auto_read, "field 'll_auto_read'", LinearLayout.class);
    target.ll_chaptercomment = Utils.findRequiredViewAsType(source, R.id.ll_chaptercomment, "field 'll_chaptercomment'", LinearLayout.class);
    // The lookup checks for FastScrollRecyclerView. A plain RecyclerView under this id would fail
    // the class check.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", FastScrollRecyclerView.class);
    // progress_mulu and nonet_mulu use the generic ids progress and liner. Renaming those ids in
    // the layout breaks these lookups.
    target.progress_mulu = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress_mulu'", ProgressBar.class);
    target.nonet_mulu = Utils.findRequiredViewAsType(source, R.id.liner, "field 'nonet_mulu'", LinearLayout.class);
    target.order_img = Utils.findRequiredViewAsType(source, R.id.order_img, "field 'order_img'", ImageView.class);
    target.img_nonet = Utils.findRequiredViewAsType(source, R.id.img_nonet, "field 'img_nonet'", ImageView.class);
    target.nonet_txt = Utils.findRequiredViewAsType(source, R.id.nonet_txt, "field 'nonet_txt'", TextView.class);
    // snakeText is bound to vip_show, the last of the required views.
    target.snakeText = Utils.findRequiredViewAsType(source, R.id.vip_show, "field 'snakeText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WisReadNovelActivity target = this.target;
    // Guard: because target is cleared on the next line, any repeated unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, every listed field is null. Activity code that still touches these views
    // afterwards would get a NullPointerException.
    target.mToolbar = null;
    target.mBottomLayout = null;
    target.bottom_content = null;
    target.drawerlayout = null;
    target.pageProgress = null;
    target.progress_book = null;
    target.img_low = null;
    target.img_big = null;
    target.chapters = null;
    target.holder = null;
    target.ad_view_group = null;
    target.ad_view_line = null;
    target.view_shown = null;
    target.rl_ad_group = null;
    target.readContent = null;
    target.add_fav_rt = null;
    target.bannerViewZheZhao = null;
    target.rl_content = null;
    target.rl_read_time = null;
    target.tv_progress = null;
    target.rl_ad_free = null;
    target.tv_read_erward = null;
    target.readtime_pg = null;
    target.changemode = null;
    target.iv_changemode = null;
    target.category_content = null;
    target.ll_open_category = null;
    target.ll_changemode = null;
    target.ll_setting = null;
    target.ll_auto_read = null;
    target.ll_chaptercomment = null;
    target.recyclerview = null;
    target.progress_mulu = null;
    target.nonet_mulu = null;
    target.order_img = null;
    target.img_nonet = null;
    target.nonet_txt = null;
    target.snakeText = null;
  }
}
