/*
 * Shows a book in a paged ReaderView, one chapter at a time, and handles everything around
 * reading: the chapter catalogue drawer, ads, unlocking, buying chapters, auto reading, theme and
 * brightness. ChapterPresenter loads the chapter list, and results come back through the
 * ReadPageView callbacks. Chapter bodies are fetched by the adapter's downLoad when the reader
 * asks for them. Each outcome is reported to onReaderWatcherListener, which stores it as the
 * reader's last TurnStatus and posts UI work to mHandler. dispatchTouchEvent reads that status,
 * together with hit areas from NewReaderResolve, to pick the action for each tap. Ads, coins or
 * purchases end in wisUnlockChapter or orderSuccess, which record the unlocked chapters and
 * redraw. initWisView must run before initWisData, because initWisData reads mReaderView, which
 * setReaderView creates.
 */
package com.torvadex.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.db.CacheManager;
import com.torvadex.R;
import com.torvadex.application.BaseApplication;
import com.torvadex.base.BaseActivity;
import com.torvadex.base.BaseActivity_MembersInjector;
import com.torvadex.mvp.model.beans.WisBookCharge;
import com.torvadex.mvp.model.beans.WisChapterBean;
import com.torvadex.mvp.model.beans.WisChaptersBean;
import com.torvadex.mvp.model.beans.WisCheckInBean;
import com.torvadex.mvp.model.beans.WisOutPopBean;
import com.torvadex.mvp.model.beans.WisOutReadBean;
import com.torvadex.mvp.model.beans.WisReadTimeBean;
import com.torvadex.mvp.model.beans.WisUserCoinsBean;
import com.torvadex.mvp.model.config.ReadConfig;
import com.torvadex.mvp.model.entity.Book;
import com.torvadex.mvp.model.entity.BookOut;
import com.torvadex.mvp.model.entity.ReadHistory;
import com.torvadex.mvp.ui.adapter.ReadContentAdapter;
import com.torvadex.mvp.ui.dialog.WIsAdPageDialog;
import com.torvadex.mvp.ui.dialog.WisAddFavorDialog;
import com.torvadex.mvp.ui.dialog.WisAutoReadSettingDialog;
import com.torvadex.mvp.ui.dialog.WisReadBottomRecommendDialog;
import com.torvadex.mvp.ui.dialog.WisReadCoinsDialog;
import com.torvadex.mvp.ui.dialog.WisReadSettingDialog;
import com.torvadex.mvp.ui.dialog.WisRedeemSuccDialog;
import com.torvadex.mvp.ui.dialog.WisReportDialog;
import com.torvadex.mvp.ui.dialog.WisReviewsDialog;
import com.torvadex.mvp.ui.dialog.WisShareDialog;
import com.torvadex.mvp.ui.view.pageview.anim.EffectOfCover;
import com.torvadex.mvp.ui.view.pageview.anim.EffectScroll;
import com.torvadex.mvp.ui.view.pageview.listener.OnReaderWatcherListener;
import com.torvadex.mvp.ui.view.pageview.status.TurnStatus;
import com.torvadex.mvp.ui.view.pageview.widget.NewReaderResolve;
import com.torvadex.mvp.ui.view.pageview.widget.ReaderView;
import com.torvadex.mvp.ui.view.style.AnimStyle;
import com.torvadex.mvp.ui.view.style.FontStyle;
import com.torvadex.mvp.ui.view.style.PageStyle;
import com.torvadex.mvp.ui.widget.IndicatorSeekBar;
import com.torvadex.mvp.ui.widget.scroll.FastScrollRecyclerView;
import com.torvadex.mvp.ui.window.ReadSettingMorePopWin;

import app.di.component.ActivityComponentBuilder;
import app.di.component.ActivityComponent;
import app.common.event.AnimChangeEvent;
import app.model.holder.AutoReadChangeEvent;
import app.common.event.FontStyleChangeEvent;
import app.common.event.FontSizeChangeEvent;
import app.event.EventBus;
import app.model.holder.LoginSuccessEvent;
import app.model.holder.LoginSuccessWithSignEvent;
import app.common.event.PageStyleChangeEvent;
import app.core.event.PayEvent;
import app.novel.event.RedeemSuccessEvent;
import app.common.event.RefreshCoinEvent;
import app.model.holder.TopDialogMessage;
import app.common.event.VipTimeOverEvent;
import app.novel.event.VipTimeStartEvent;
import app.view.contract.ReadPageView;
import app.network.api.ApiClient;
import app.book.presenter.BaseEntityConsumer;
import app.book.presenter.BookChargeConsumer;
import app.book.presenter.BookChargeConsumer2;
import app.book.presenter.ChapterPresenter;
import app.book.presenter.ErrorIgnoringConsumer;
import app.book.presenter.OutPopIgnoreConsumer;
import app.book.presenter.OutReadConsumer;
import app.book.presenter.OutReadNoOpConsumer;
import app.book.presenter.ReviewSuccessConsumer;
import app.book.presenter.SchedulerTransformer;
import app.novel.mvp.presenter.SignStatusConsumer;
import app.novel.mvp.presenter.SignStatusErrorConsumer;
import app.book.presenter.StringNoOpConsumer;
import app.book.presenter.SignResultConsumer;
import app.core.mvp.ui.activity.ReaderMenuActionImpl;
import app.novel.mvp.ui.activity.ChangeModeClickAction;
import app.novel.mvp.ui.activity.ChapterChangedTask;
import app.reader.listeners.ReadContentItemListener;
import app.novel.mvp.ui.activity.ChapterReplaceTask;
import app.novel.mvp.ui.activity.DownloadErrorTask;
import app.novel.mvp.ui.activity.DownloadStartTask;
import app.novel.mvp.ui.activity.DownloadSuccessTask;
import app.novel.mvp.ui.activity.FirstPageTask;
import app.novel.mvp.ui.activity.MenuItemClickListener;
import app.novel.mvp.ui.activity.NavigationClickListener;
import app.novel.mvp.ui.activity.OpenCategoryClickAction;
import app.novel.mvp.ui.activity.PageChangedTask;
import app.dialog.listeners.FavorGoBookListener;
import app.dialog.listeners.AutoLockDialog;
import app.novel.mvp.ui.dialog.VipDialog;
import app.widget.seekbar.OnSeekChangeListener;
import app.widget.seekbar.SeekParams;
import app.net.callback.HttpRequests;
import app.readstat.StatsReporter;
import app.popup.RewardDialogCallback;
import app.popup.RewardDialogHolder;
import app.navigation.ActivityStack;
import app.sync.AppDataStore;
import app.sync.BookSyncManager;
import app.util.ChapterDecoder;
import app.util.ClickThrottle;
import app.util.FontManager;
import app.util.Md5HexUtil;
import app.util.NetworkUtil;
import app.util.PrefsHelper;
import app.util.ResourceUtils;
import app.util.RouteNavigator;
import app.util.ScreenBrightnessUtils;
import app.util.ScreenUtils;
import app.util.TimeUtil;
import app.util.ToastUtil;
import d.q.m.image.ImageLoader;
import d.q.m.cache.JsonUtils;
import d.q.m.notch.NotchManager;
import app.novel.util.notch.screen.StatusBarHelper;
import app.rx.binding.view.RxViewUtils;

import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

@Route(path = "/reader/activity")
public class WisReadNovelActivity extends BaseActivity<ChapterPresenter> implements ReadPageView, StatsReporter.ReadTimeListener {

    /**
     * ButterKnife binds the fields below from the reader_core layout returned by wisLayoutViewId;
     * they stay null until that binding has run.
     */
    @BindView(R.id.recyclerview)
    public FastScrollRecyclerView recyclerview;
    @BindView(R.id.bottom)
    public LinearLayout mBottomLayout;
    @BindView(R.id.bottom_content)
    public LinearLayout bottom_content;
    @BindView(R.id.drawerlayout)
    public DrawerLayout drawerlayout;
    @BindView(R.id.readContent)
    public RelativeLayout readContent;
    @BindView(R.id.category_content)
    public RelativeLayout category_content;
    @BindView(R.id.img_low)
    public ImageView img_low;
    @BindView(R.id.img_big)
    public ImageView img_big;
    @BindView(R.id.ll_changemode)
    public LinearLayout ll_changemode;
    @BindView(R.id.ll_auto_read)
    public LinearLayout ll_auto_read;
    @BindView(R.id.ll_setting)
    public LinearLayout ll_setting;
    @BindView(R.id.ll_chaptercomment)
    public LinearLayout ll_chaptercomment;
    @BindView(R.id.ll_open_category)
    public LinearLayout ll_open_category;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.changemode)
    public TextView changemode;
    @BindView(R.id.chapters)
    public TextView chapters;
    @BindView(R.id.order_img)
    public ImageView order_img;
    @BindView(R.id.progress_bar)
    public IndicatorSeekBar pageProgress;
    @BindView(R.id.img_nonet)
    public ImageView img_nonet;
    @BindView(R.id.nonet_txt)
    public TextView nonet_txt;
    /**
     * Guide overlay stub, made visible only while the "reader_holder" preference is still true;
     * its card and gotit button are looked up after inflation in initWisData.
     */
    @BindView(R.id.holder)
    public ViewStub holder;
    @BindView(R.id.liner)
    public LinearLayout nonet_mulu;
    /**
     * Container that receives the AdView once a banner loads; loadGoogleBannerAd clears it before
     * each add and when no banner unit id is configured.
     */
    @BindView(R.id.bannerView)
    public LinearLayout ad_view_group;
    @BindView(R.id.bannerView_line)
    public LinearLayout ad_view_line;
    @BindView(R.id.vip_show)
    public TextView snakeText;
    @BindView(R.id.rl_ad_group)
    public RelativeLayout rl_ad_group;
    @BindView(R.id.rl_content)
    public RelativeLayout rl_content;
    @BindView(R.id.iv_changemode)
    public ImageView iv_changemode;
    @BindView(R.id.shown)
    public View view_shown;
    /**
     * Dark overlay over the banner, shown only when the page style is NIGHT at the moment a banner
     * loads.
     */
    @BindView(R.id.bannerview_zhezhao)
    public LinearLayout bannerViewZheZhao;
    /**
     * progress_mulu covers the catalogue while the chapter list request runs; progress_book covers
     * the page during reloads, orders and auto-subscribe calls, and while it is visible
     * dispatchTouchEvent skips all hit-area actions.
     */
    @BindView(R.id.progress)
    public ProgressBar progress_mulu;
    @BindView(R.id.progress_book)
    public ProgressBar progress_book;
    /**
     * Add-to-shelf button, shown only when the book is not yet in bookDao; onAddFavoriteClick
     * hides it after recording progress.
     */
    @BindView(R.id.add_rt)
    public RelativeLayout add_fav_rt;
    @BindView(R.id.rl_ad_free)
    public RelativeLayout rl_ad_free;
    @BindView(R.id.rl_read_time)
    public RelativeLayout rl_read_time;
    @Autowired(name = "bookname")
    public String bookname;
    @Autowired(name = "origin")
    public String origin;
    @BindView(R.id.tv_read_erward)
    public TextView tv_read_erward;
    @BindView(R.id.tv_progress)
    public TextView tv_progress;
    @BindView(R.id.readtime_pg)
    public ProgressBar readtime_pg;
    /**
     * Book id and requested chapter id; a chpid that is empty or "0" means no chapter was asked
     * for, so getDataSuccess restores the position from the saved ReadHistory instead.
     */
    @Autowired(name = "bid")
    public String bid = "1";
    @Autowired(name = "cid")
    public String chpid = "0";
    /**
     * When this extra is non-empty, getDataSuccess still opens the requested chapter but skips the
     * saved page or character position inside it.
     */
    @Autowired(name = "isOpen")
    public String ipopen = null;
    public TextView gotit;
    public LinearLayout card;
    public RelativeLayout holder_content;
    public ReadContentAdapter readContentAdapter;
    public NewReaderResolve resolve;
    public StatsReporter mReport;
    /**
     * Bridges the catalogue entries (ListBean) and downloaded chapters (WisChapterBean) to
     * ReaderView. Its cache key is the lower-case MD5 hex of the chapter id, the same key
     * orderSuccess uses when it stores a bought chapter, so the reader finds that chapter without
     * downloading it again.
     */
    public ReaderView.Adapter<WisChaptersBean.ListBean, WisChapterBean> mAdapter = new ReaderView.Adapter<WisChaptersBean.ListBean, WisChapterBean>() {
        @Override
        public String obtainChapterName(WisChaptersBean.ListBean entity) {
            return entity.getTitle();
        }

        @Override
        public String obtainCacheKey(WisChaptersBean.ListBean entity) {
            return Md5HexUtil.md5LowerHex(entity.getChapterid());
        }

        @Override
        public String obtainSpeak(WisChaptersBean.ListBean chaptersBean) {
            return chaptersBean.getAuthor_memo();
        }

        @Override
        public String obtainChapterContent(WisChapterBean bookDetailEntity) {
            return bookDetailEntity.getContent();
        }

        @Override
        public String obtainChapterId(WisChapterBean wisChapterBean) {
            return wisChapterBean.getChapter_ID();
        }

        // Prefetches the chapters on either side of position cur when they are missing from the
        // reader cache. Both checks need 0 < cur < size-1, so the first and last chapters prefetch
        // nothing; with 10 chapters and cur 5, entries 4 and 6 are checked. The previous chapter
        // is fetched when it is free (isvip "0"), or when it is VIP and already ordered. The next
        // chapter is fetched only when it is not VIP.
        @Override
        public void cacheNearList(int cur) {
            if (mPresenter != null) {

                if (cur > 0 && cur < getChapterList().size() - 1) {
                    WisChaptersBean.ListBean preChapter = getChapterList().get(cur - 1);
                    if (preChapter.getIsvip().equals("0") && mReaderManager.getCache().get(obtainCacheKey(preChapter)) == null) {
                        mPresenter.downloadChapter(bid, preChapter.getChapterid());
                    } else if (preChapter.getIsvip().equals("1") && preChapter.getIsOrder().equals("1") && mReaderManager.getCache().get(obtainCacheKey(preChapter)) == null) {
                        mPresenter.downloadChapter(bid, preChapter.getChapterid());
                    }
                }

                if (cur > 0 && cur < getChapterList().size() - 1) {
                    WisChaptersBean.ListBean nextChapter = getChapterList().get(cur + 1);
                    if (mReaderManager.getCache().get(obtainCacheKey(nextChapter)) == null && !nextChapter.getIsvip().equals("1")) {
                        mPresenter.downloadChapter(bid, nextChapter.getChapterid());
                    }
                }

            }
        }

        // Fetches one chapter through postDownloadChapter, which returns the body and status
        // directly rather than through a callback. Every failure is reported through
        // onChapterDownloadInStatus with a matching TurnStatus, and the method then returns null.
        // The reader draws the status screen that dispatchTouchEvent later turns into retry, login
        // or purchase actions.
        @Override
        public WisChapterBean downLoad(WisChaptersBean.ListBean chapterList, int position) {
            try {
                WisChapterBean result;
                // Without a network connection the failure is reported at once and no request is
                // made; this early exit happens only while the listener is still set, and
                // onDestroy clears it.
                if (!NetworkUtil.isNetworkConnected() && onReaderWatcherListener != null) {
                    onReaderWatcherListener.onChapterDownloadInStatus(position, TurnStatus.LOAD_FAILURE_CHAPTER, "faild");
                    return null;
                }
                ChapterPresenter.DownloadResult resp = mPresenter.postDownloadChapter(bid, chapterList.getChapterid());
                String jsonStr = resp.body;
                String error = resp.hsStatus;
                // A non-empty hsStatus is an error code: "5" means login is needed, "3" book not
                // found, "4" chapter not found, and "6" or "7" a chapter that is not free. Any
                // other code becomes a generic load failure.
                if (!TextUtils.isEmpty(error)) {
                    if (error.equals("5")) {
                        onReaderWatcherListener.onChapterDownloadInStatus(position, TurnStatus.LOAD_FAILURE_NEEDLOGIN, error);
                        return null;
                    }
                    if (error.equals("3")) {
                        onReaderWatcherListener.onChapterDownloadInStatus(position, TurnStatus.BOOK_NOT_FIND, error);
                        return null;
                    }
                    if (error.equals("4")) {
                        onReaderWatcherListener.onChapterDownloadInStatus(position, TurnStatus.CHAPTER_NOT_FOUNT, error);
                        return null;
                    }
                    // For a chapter that is not free, the body is decoded into order details and
                    // passed on as JSON, so the reader can draw the price or subscribe page;
                    // result stays null and is returned below.
                    if (error.equals("6") || error.equals("7")) {
                        result = null;
                        onReaderWatcherListener.onChapterDownloadInStatus(position, TurnStatus.CHAPTER_NOTFREE, JsonUtils.toJson(ChapterDecoder.decodeChapterOrder(jsonStr)));
                    } else {
                        onReaderWatcherListener.onChapterDownloadInStatus(position, TurnStatus.LOAD_FAILURE_CHAPTER, "faild");
                        return null;
                    }
                } else {
                    // On success, a chapter that the server reports as just unlocked is added to
                    // BookSyncManager's unlocked set, so later lock checks let the reader turn
                    // into it.
                    result = JsonUtils.fromJson(jsonStr, WisChapterBean.class);
                    if (result.getDownloadajax_hasUnlocked() == 1) {
                        BookSyncManager.InstanceHolder.INSTANCE.addUnlockedChapters(bid, result.getChapter_ID());
                    }

                    // A top message appears at most once per local calendar day for each message
                    // type. The time it was last shown is stored under "bookorder_<type>". The
                    // message is posted on the "ShowReadTopDialog" channel, whose observer shows
                    // it as the sliding bar.
                    if (result.getTop_message() != null && result.getTop_message().getMessage_type() != 0) {
                        if (!isSameDay(PrefsHelper.getInstance().getLong("bookorder_" + result.getTop_message().getMessage_type(), 0l), System.currentTimeMillis(), TimeZone.getDefault())) {
                            PrefsHelper.getInstance().putLong("bookorder_" + result.getTop_message().getMessage_type(), System.currentTimeMillis());

                            TopDialogMessage message = new TopDialogMessage(result.getTop_message().getMessage_tips());
                            EventBus.BusHolder.INSTANCE.with("ShowReadTopDialog").postValue(message);
                        }
                    }
                    // Finds the returned chapter in the catalogue and marks it ordered, so
                    // cacheNearList will prefetch it as an ordered VIP neighbour. When no id
                    // matches, p keeps 0.
                    int p = 0;
                    for (int i = 0; i < getChapterList().size(); i++) {
                        if (getChapterList().get(i).getChapterid().equals(result.getChapter_ID())) {
                            getChapterList().get(i).setIsOrder("1");
                            p = i;
                            break;
                        }
                    }

                    // Keeps the cached chapter list in step with the in-memory flag, so a list
                    // loaded from cache later still shows the chapter as ordered; -1 leaves the
                    // auto-subscribe flag alone. ChapterReplaceTask then runs on the main thread.
                    wis_replaceChp(p, -1);

                    mHandler.post(new ChapterReplaceTask(WisReadNovelActivity.this, p));

                }
                return result;
            } catch (Exception e) {
                e.printStackTrace();

                if (onReaderWatcherListener != null) {
                    onReaderWatcherListener.onChapterDownloadInStatus(position, TurnStatus.LOAD_FAILURE_CHAPTER, "faild");
                }
                return null;
            }
        }

        // Turns UTC milliseconds into a local day number by adding the zone offset and dividing by
        // 86,400,000. With a +8h offset (28,800,000 ms), 57,600,000 ms, which is 16:00 UTC on day
        // 0, becomes 86,400,000, so local day 1.
        private long millis2Days(long millis, TimeZone tz) {
            return (tz.getOffset(millis) + millis) / (1000L * 3600 * 24);
        }

        // First rejects gaps of a full day or more in either direction, then compares local day
        // numbers. Shown at 23:50 and checked at 00:10, the gap is under a day but the day numbers
        // differ, so it returns false and the message shows again.
        public boolean isSameDay(long lastTime, long time, TimeZone tz) {
            long delta = time - lastTime;
            long timeTemp = 1000L * 3600 * 24;
            boolean ret = delta < timeTemp && delta > -timeTemp;
            return ret && millis2Days(time, tz) == millis2Days(lastTime, tz);
        }
    };
    /**
     * Whether the current chapter may be turned through freely. onChapterChanged recomputes it
     * from BookSyncManager's lock state, and onPageChanged sets it back to true after each
     * successful load.
     */
    public boolean canTurn = true;
    private boolean seted = false;
    private int space = 0;
    private int adShowNum = 0;
    /**
     * Icons for the day/night toggle: the sun is shown while the page style is NIGHT (tap for
     * daytime), the moon otherwise; setBounds gives each its intrinsic size.
     */
    private Drawable sun, moon;
    /**
     * Index of the previously shown page within its chapter, -1 before the first page;
     * onPageChanged subtracts it from the new index to tell forward turns from backward jumps.
     */
    private int pageIndexTemp = -1;
    /**
     * True while the catalogue drawer is open; dispatchTouchEvent then passes every touch straight
     * through, and the menu toggle is blocked.
     */
    private boolean isOpen = false;
    /**
     * Forwards the battery level from ACTION_BATTERY_CHANGED to the reader manager. It is
     * registered in initWisData and unregistered in onDestroy; the level defaults to 0 when the
     * extra is missing.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
                //获取当前电量
                int level = intent.getIntExtra("level", 0);
                if (mReaderManager != null)
                    mReaderManager.updateBattery(level);
            }
        }
    };
    private WisReadSettingDialog wisReadSettingDialog;
    private VipDialog vipdialog;
    public WisAutoReadSettingDialog wisAutoReadSettingDialog;
    private WisRedeemSuccDialog wisRedeemSuccDialog;
    private WisReadCoinsDialog wisReadCoinsDialog;
    private int notchScreenHeight = 0;
    private int statusBar = 0;
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;
    private AdView mAdView;
    private boolean canFinish = false;
    private long requestadtime = 0;
    private boolean isGetReward = false;
    /**
     * How many chapters one ad unlock opens, starting at the current one. It comes from
     * preferences (default 3) and is replaced by gold_coin_unlock when book charge data arrives.
     */
    private int unlock_chapter_nums = 0;
    /**
     * Count of full-screen ad impressions, raised by both the rewarded and the interstitial
     * callbacks; showReadAd uses it to choose the next ad type and resets it at the end of each
     * cycle.
     */
    private int show_number = 0;
    /**
     * Taken from preferences once, when the activity is constructed (default 5); onPageChanged
     * wraps pageCount back to 0 whenever it reaches a multiple of this value.
     */
    private int chaPingCount = PrefsHelper.getInstance().prefs.getInt("read_chaping_count", 5);
    /**
     * 1 means the user is ad-free: the banner is hidden and the ad-free badge shown. It is read
     * again from the "isAdVip" preference in several places, and the VIP start and end events set
     * it directly.
     */
    private int isAdVip = 0;
    /**
     * System settings watched by mBrightObserver; the third is read by its raw key
     * "screen_auto_brightness_adj", because Settings.System has no constant for it.
     */
    private final Uri BRIGHTNESS_MODE_URI = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);
    private final Uri BRIGHTNESS_URI = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
    private final Uri BRIGHTNESS_ADJ_URI = Settings.System.getUriFor("screen_auto_brightness_adj");
    /**
     * Keeps the window brightness following system changes while the user has set a reader
     * brightness (getLightSize() != -1). In manual mode a system brightness change is copied to
     * the window. In automatic mode an adjustment change resets the window override to -1. Changes
     * to the brightness mode itself, and self-changes, are ignored.
     */
    private ContentObserver mBrightObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // The one-argument form passes a null Uri, which matches none of the watched Uris, so
            // old-style notifications have no effect.
            onChange(selfChange, null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange);
            if (!selfChange && ReadConfig.getInstance().getLightSize() != -1 && !BRIGHTNESS_MODE_URI.equals(uri)) {
                if (BRIGHTNESS_URI.equals(uri) && !ScreenBrightnessUtils.isAutoBrightness(WisReadNovelActivity.this)) {
                    WisReadNovelActivity activity = WisReadNovelActivity.this;
                    ScreenBrightnessUtils.setBrightness(activity, ScreenBrightnessUtils.getBrightness(activity));
                } else if (BRIGHTNESS_ADJ_URI.equals(uri) && ScreenBrightnessUtils.isAutoBrightness(WisReadNovelActivity.this)) {
                    Activity activity = WisReadNovelActivity.this;
                    try {
                        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                        // -1 is the window override value that means "no override", so the screen
                        // goes back to the system's automatic brightness.
                        attributes.screenBrightness = -1.0F;
                        activity.getWindow().setAttributes(attributes);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };
    /**
     * Whether mBrightObserver is registered; it pairs registration in onStart with unregistration
     * in onStop, so neither runs twice in a row.
     */
    private boolean isRegistered = false;
    private boolean isNotchScreen = false;
    private Animation toolbarOpenAnim;
    private Animation toolbarCloseAnim;
    private Animation bottomOpenAnim;
    private Animation bottomCloseAnim;
    private Animation snakeBarclose;
    private Animation snakeBaropen;
    /**
     * True while the toolbar and bottom bar are shown. toggleMenu sets it and also switches off
     * reader touches, so taps go only to the menu.
     */
    private boolean isMenuShow = false;
    /**
     * Stays true from ACTION_DOWN to ACTION_UP unless the finger moved more than minScroll on
     * either axis, so a drag never triggers a tap region or a menu toggle.
     */
    private boolean isClick = true;
    /**
     * Tap regions in reader coordinates, built the first time they are needed in
     * dispatchTouchEvent from the screen size stored by initWisBundle.
     */
    private RectF mCenter, mCenterRect;
    private int mViewWidth, mViewHeight;
    /**
     * Latest touch position, already shifted by the notch height and the banner height, plus the
     * ACTION_DOWN position used for the drag test.
     */
    private int x, y, lastX, lastY;
    private int minScroll = 0;


    /**
     * Created in setReaderView with the book id; it owns the reader cache, the last TurnStatus,
     * page navigation and auto reading.
     */
    ReaderView.ReaderManager mReaderManager;
    private ReaderView mReaderView;
    /**
     * Extra delivered under the name "#landmine"; when present, wis_initCategory reports it with
     * the "devicePush_click_6_" prefix.
     */
    @Autowired(name = "#landmine")
    public String landmine;
    /**
     * Whether the chapter list last accepted by getDataSuccess came from cache. A retry tap on a
     * failed chapter reloads the whole list in that case, and otherwise only asks the reader to
     * download again.
     */
    private boolean isFromCache = false;

    /**
     * Catalogue shown newest-first when true. Only the copy in data is reversed, so
     * onChapterSelected maps row positions back to reader chapter indices.
     */
    @Autowired(name = "reverselayout")
    public boolean reverselayout = false;
    /**
     * Screen-dim wake lock, acquired in onResume and released in onPause, so the screen stays on
     * only while the reader is in the foreground.
     */
    private PowerManager.WakeLock mWakeLock;
    private AutoLockDialog wisAutoLockDialog;
    /**
     * Rows behind the catalogue RecyclerView. getDataSuccess fills it with a copy of the chapter
     * list, and that copy is reversed in place when reverselayout is true.
     */
    private List<WisChaptersBean.ListBean> data;
    private WisChaptersBean chaptersData;
    /**
     * Last saved reading position for this book, loaded in initWisData before the chapter list
     * request starts, so getDataSuccess can restore from it.
     */
    private ReadHistory history;
    private ReadSettingMorePopWin settingtopMoreMenu;
    private WisUserCoinsBean mUserCoinsEntity;
    private WisBookCharge mWisBookCharge;
    /**
     * True while a chapter list request is in flight; it blocks repeated retry taps on the
     * catalogue and on the failed-list page until getDataSuccess or getDataError clears it.
     */
    private boolean isInNet = false;
    private Long startVideo = Long.valueOf(0);
    /**
     * Fallback that unlocks without an ad. It is posted TIME ms after a retry tap, and the show
     * methods remove it when an ad actually opens.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            wisUnlockChapter();
        }
    };
    /**
     * Posted TIME ms after each show attempt; it sets the unlock label to the retry text and
     * redraws both pages, so the next tap on the unlock area arms the fallback unlock.
     */
    private Runnable updateAdState = new Runnable() {
        @Override
        public void run() {
            txt = getString(R.string.load_fail_retry);
            mReaderView.invalidateBothPage();
        }
    };
    /**
     * Stop repeated taps from opening the login or purchase web page more than once; onResume
     * clears them when the user comes back.
     */
    private boolean openLogin = false;
    private boolean openRecharge = false;
    private String author_button = null;
    /**
     * Screen rectangle of the guide card's gotit button, measured on first use; while the card is
     * visible, only touches inside it reach the views.
     */
    private Rect outRect;
    private WisShareDialog dialog;
    private WisAddFavorDialog dialig;
    private WisOutPopBean mWisOutPopBean;
    /**
     * Whether auto reading is active. It is static, so every instance shares it; onDestroy clears
     * it and wisUnlockChapter checks it to resume auto reading after an unlock.
     */
    public static boolean isauto = false;
    /**
     * mHandler runs UI tasks posted from reader callbacks. The separate handler carries only the
     * ad timeout and fallback runnables, so removeCallbacks on it does not cancel unrelated UI
     * tasks.
     */
    private static Handler mHandler = new Handler();
    private static Handler handler = new Handler();
    private static final Integer TIME = 3000;
    private WisReportDialog wisReportDialog;
    public WIsAdPageDialog WIsAdPageDialog;
    /**
     * Shared label for the unlock button, set to the loading or retry text during ad attempts;
     * onChapterChanged clears it, and dispatchTouchEvent compares it with the retry string.
     */
    public static String txt = "";
    public static String check_text;
    /**
     * Start, in milliseconds, of the current read-time interval. It stays 0 until the first page
     * is shown, which makes onPageChanged send the opening report and onDestroy skip the closing
     * one.
     */
    private long time = 0;
    /**
     * Makes the last-page handling in goFinal run once per visit; onRestart clears it when the
     * user returns from the last-page screen.
     */
    private boolean isGofinal = false;

    /**
     * ARouter injection happens here, so the autowired fields such as bid hold their launch values
     * only after BaseActivity has asked for the layout.
     */
    @Override
    public int wisLayoutViewId() {
        ARouter.getInstance().inject(this);
        return R.layout.reader_core;
    }

    /**
     * Builds ChapterPresenter by hand from the component's remote and local ApiClient and its
     * Context, and injects it as mPresenter. Each dependency must be non-null, or a
     * NullPointerException with the given message is thrown before any presenter exists.
     */
    @Override
    public void setWisActivityComponent(ActivityComponent appComponent) {
        ActivityComponentBuilder builder = new ActivityComponentBuilder(null);
        Objects.requireNonNull(appComponent);
        builder.component = appComponent;
        Preconditions.checkBuilderRequirement(appComponent, ActivityComponent.class);
        ActivityComponent component = builder.component;
        ApiClient remoteDataManager = component.getRemoteDataManager();
        Objects.requireNonNull(remoteDataManager, "Cannot return null from a non-@Nullable component method");
        ApiClient localDataManager = component.getLocalDataManager();
        Objects.requireNonNull(localDataManager, "Cannot return null from a non-@Nullable component method");
        Context context = component.getContext();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        BaseActivity_MembersInjector.injectMPresenter(this, new ChapterPresenter(remoteDataManager, localDataManager, context));
    }

    @Override
    public void initWindow() {
        super.initWindow();
        // FLAG_SECURE keeps the window's content out of screenshots, screen recordings and
        // non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    @SuppressLint("InvalidWakeLockTag")
    public void initWisData() {
        // Starts the banner state, the three ad types, battery updates, the wake lock, catalogue
        // loading, the night chrome and the first-run guide card. The first catalogue request goes
        // out from wis_initCategory here.
        isAdVip = PrefsHelper.getInstance().prefs.getInt("isAdVip", 0);
        showBannerView(isAdVip == 0);
        loadRewardAd();
        loadAdmobChaPin();
        loadGoogleBannerAd();


        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(mReceiver, filter);
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        mWakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "keep bright");
        // Needs mReaderView, which setReaderView creates from initWisView; the capacity read here
        // is kept only in a local variable.
        BatteryManager batteryManager = (BatteryManager) mReaderView.getContext().getSystemService(BATTERY_SERVICE);
        if (batteryManager != null) {
            int l = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        }

        sun = ResourceUtils.getDrawable(R.drawable.ic_readercore_bigsun);
        sun.setBounds(0, 0, sun.getIntrinsicWidth(), sun.getIntrinsicHeight());
        moon = ResourceUtils.getDrawable(R.drawable.ic_readercore_nightmode);
        moon.setBounds(0, 0, moon.getIntrinsicWidth(), moon.getIntrinsicHeight());
        // Loaded before wis_initCategory starts the chapter list request, so history is already
        // set when getDataSuccess restores the position.
        history = AppDataStore.getInstance().historyDao.getHistory(bid);
        wis_initCategory();
        setNightView();

        try {
            // The guide card shows while "reader_holder" is true, the default on first launch.
            // wis_goneCard writes false, and any failure while setting the card up hides it the
            // same way.
            if (PrefsHelper.getInstance().prefs.getBoolean("reader_holder", true)) {
                holder.setVisibility(View.VISIBLE);
                gotit = findViewById(R.id.gotit);
                holder_content = findViewById(R.id.holder_content);
                card = findViewById(R.id.card);
                card.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_anim_dialog_in));
                gotit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickThrottle.isFastClick())
                            return;
                        holder_content.setBackgroundColor(ResourceUtils.getColor(android.R.color.transparent));
                        wis_goneCard();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            wis_goneCard();
        }

        if (TextUtils.isEmpty(bid))
            ToastUtil.showShortMessage("bid is null");

        // A launch with origin "ad" asks the server for the new-user check, and
        // RewardDialogCallback handles the result.
        if (origin != null && origin.equals("ad")) {
            RewardDialogHolder rewardDialogHolder = RewardDialogHolder.getInstance();
            HttpRequests.subscribeOnMainThread(HttpRequests.getRequest("http://api.reader.example/checkNewUserCode", String.class, new HashMap<>()), new RewardDialogCallback(rewardDialogHolder));
        }
    }

    /**
     * Loads one interstitial for the unit id in "read_chaping_google_id2" and does nothing when no
     * id is set. The field is cleared as soon as the ad shows, so it is never shown twice. On
     * dismissal the current chapters are unlocked and the next ad is loaded. A load failure clears
     * the field, and showAdmobChaPin then reloads.
     */
    private void loadAdmobChaPin() {
        String google_id = PrefsHelper.getInstance().prefs.getString("read_chaping_google_id2", null);
        if (TextUtils.isEmpty(google_id)) return;

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, google_id, adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;

                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                adError.toString();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                wisUnlockChapter();
                                loadAdmobChaPin();
                            }

                            @Override
                            public void onAdImpression() {
                                super.onAdImpression();
                                // Impressions from both ad types add to show_number, which
                                // showReadAd uses to pick the next type.
                                show_number++;
                                Log.e("hello", "展示广告2");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Loads one rewarded ad for the unit id in "read_chaping_google_id1". isGetReward is cleared
     * before each load, so a dismissal unlocks only when the user earned the reward while this ad
     * was shown. A new ad is loaded after every dismissal.
     */
    private void loadRewardAd() {
        isGetReward = false;
        String google_id = PrefsHelper.getInstance().prefs.getString("read_chaping_google_id1", null);
        if (TextUtils.isEmpty(google_id)) return;
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(this, google_id,
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        super.onAdLoaded(rewardedAd);
                        mRewardedAd = rewardedAd;
                        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                if (isGetReward) {
                                    wisUnlockChapter();
                                }
                                loadRewardAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                            }

                            @Override
                            public void onAdImpression() {
                                super.onAdImpression();
                                show_number++;
                                Log.e("hello", "展示广告1");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent();
                            }
                        });
                    }
                });
    }

    @Override
    public void initWisBundle() {
        // Drops the window background, because the reader and layouts paint the whole screen. The
        // stored screen size later sets the tap regions in dispatchTouchEvent.
        getWindow().setBackgroundDrawable(null);
        mViewHeight = ScreenUtils.getScreenHeight(this);
        mViewWidth = ScreenUtils.getScreenWidth(this);
    }

    @Override
    public void initWisView() {
        // The add-to-shelf button is wired only when the book is not yet on the shelf;
        // throttleFirst drops further clicks within 500 ms.
        if (AppDataStore.getInstance().bookDao.getBook(bid) == null) {
            add_fav_rt.setVisibility(View.VISIBLE);
            RxViewUtils.clicks(add_fav_rt)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(this::onAddFavoriteClick);

        }
        pageProgress.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            // Jumps to the chosen page only when the last chapter load succeeded. The lock check
            // uses BookSyncManager with the book's is_charge value, which is 0 until charge data
            // arrives. A locked result puts the bar back to 0 and shows a toast instead of moving.
            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                if (mReaderManager != null && mReaderManager.getmLastTurnStatus() == TurnStatus.LOAD_SUCCESS) {
                    seekBar.getProgress();
                    resolve.getPageSum();
                    resolve.getPageIndex();

                    int isCharge = 0;
                    if (mWisBookCharge != null) {
                        isCharge = mWisBookCharge.getData().getIs_charge();
                    }
                    boolean isLocked = BookSyncManager.InstanceHolder.INSTANCE.isChapterLocked(bid, chpid, isCharge);
                    if (isLocked) {
                        seekBar.setProgress(0.0f);
                        ToastUtil.showShortMessage("Need to unlock");
                        return;
                    }
                    mReaderManager.toPage(seekBar.getProgress());
                    mReaderView.invalidateBothPage();
                }
            }
        });

        try {
            // Opening a shelf book resets its updat field to 0 and saves it; failures are only
            // logged.
            Book book = AppDataStore.getInstance().bookDao.getBook(bid);
            if (book != null) {
                book.setUpdat(0);
                AppDataStore.getInstance().bookDao.update(book);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Must run before the click handlers and the auto-read dialog below, since they use
        // mReaderManager and mReaderView.
        setReaderView();

        RxViewUtils.clicks(ll_open_category)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new OpenCategoryClickAction(this));
        RxViewUtils.clicks(ll_chaptercomment)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    StatsReporter.reportEvent("Yueduye-chaptercomments");
                    HashMap<String, String> query = new HashMap<>();
                    // Opens chapter comments in the web activity for the current chapter, or for
                    // the launch chapter id when no list has loaded yet.
                    query.put("url", "book/chapter?bid=" + bid + "&chapterid=" + ((mAdapter.getChapterList() != null && mAdapter.getChapterList().size() != 0) ? mAdapter.getChapterList().get(resolve.getChapterIndex()).getChapterid() : chpid));
                    RouteNavigator.navigate("/web/activity", query);

                });
        RxViewUtils.clicks(img_big)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // Chapter jumps are ignored while a download is running, so a second request
                    // is not started over the first.
                    if (mReaderManager.getmLastTurnStatus() == TurnStatus.DOWNLOADING) {
                        return;
                    }
                    mReaderManager.toNextChapter(0, true);
                    mReaderView.invalidateBothPage();
                });
        RxViewUtils.clicks(img_low)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    if (mReaderManager.getmLastTurnStatus() == TurnStatus.DOWNLOADING) {
                        return;
                    }
                    mReaderManager.toPrevChapter(0);
                    mReaderView.invalidateBothPage();
                });

        RxViewUtils.clicks(ll_changemode)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new ChangeModeClickAction(this));
        RxViewUtils.clicks(ll_setting)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    StatsReporter.reportEvent("Yueduye-setting");
                    showSettingDialog();
                });
        RxViewUtils.clicks(ll_auto_read)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onAutoReadClick);
        RxViewUtils.clicks(rl_read_time)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    StatsReporter.reportEvent("yueduye.youshangjiaoshichangjindu");
                    showReadCoinDoalog();
                });

        RxViewUtils.clicks(rl_ad_free)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    StatsReporter.reportEvent("yueduye.youshangjiaoshichangjindu");
                    showReadCoinDoalog();
                });

        // Opening the drawer hides the reading menu 100 ms later if it is shown, and sets isOpen
        // so dispatchTouchEvent passes touches straight to the drawer.
        drawerlayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isMenuShow) {
                            toggleMenu();
                        }
                    }
                }, 100);
                isOpen = true;
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                isOpen = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        wis_initToolbar();
        // System paging touch slop in pixels; a move beyond it on either axis turns a tap into a
        // drag.
        minScroll = ViewConfiguration.get(this).getScaledPagingTouchSlop();
        initRxBus();

        // Flips the menu away from its state in the layout when the screen first opens.
        toggleMenu();
        unlock_chapter_nums = PrefsHelper.getInstance().prefs.getInt("read_chapter_unlock_nums", 3);
        wisAutoReadSettingDialog = new WisAutoReadSettingDialog(this, mReaderManager);
        // When the settings dialog closes while auto reading is paused and a page image exists,
        // the chosen speed is applied and saved, with 0 treated as 15, and auto reading restarts.
        // In every other case the shared auto flag is cleared.
        wisAutoReadSettingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!mReaderManager.isRunning() && mReaderView.getAutoBitmap() != null) {
                    mReaderManager.setAutoPlayTime(wisAutoReadSettingDialog.speed == 0 ? 15 : wisAutoReadSettingDialog.speed);
                    ReadConfig.getInstance().setAutoPlayTime(wisAutoReadSettingDialog.speed == 0 ? 15 : wisAutoReadSettingDialog.speed);
                    mReaderManager.restartAutoRead();
                } else
                    isauto = false;
            }
        });
        mReport = new StatsReporter();
        // The listener is a static field, so the most recently created reader screen receives
        // read-time task updates.
        StatsReporter.readTimeListener = this::ontimeBack;
        AppEventsLogger.newLogger(this).logEvent("readBook");
    }

    /**
     * Wires the reader: the manager gets the watcher listener, the view gets the manager, and
     * resolve is taken from the manager before the adapter is attached. Brightness is applied
     * last.
     */
    public void setReaderView() {
        mReaderView = findViewById(R.id.pageview);
        mReaderManager = new ReaderView.ReaderManager(bid);
        mReaderManager.setOnReaderWatcherListener(onReaderWatcherListener);
        mReaderView.setReaderManager(mReaderManager);
        resolve = mReaderManager.getReaderResolve();
        mReaderView.setAdapter(mAdapter);
        setLightViewInit();
    }

    /**
     * A stored brightness of -1 means follow the system, so the current system value is applied;
     * any other value is applied as set.
     */
    private void setLightViewInit() {
        int brightness = ReadConfig.getInstance().getLightSize();
        if (brightness == -1) {
            ScreenBrightnessUtils.setBrightness(this, ScreenBrightnessUtils.getBrightness(this));
        } else {
            ScreenBrightnessUtils.setBrightness(this, brightness);
        }
    }

    /**
     * Colours the catalogue with the page style background. Only the NIGHT style recolours the
     * toolbar, bottom bar and progress track; the day branch keeps the layout colours and changes
     * only the toggle icon and label.
     */
    private void setNightView() {
        int bgColor = ResourceUtils.getColor(ReadConfig.getInstance().getPageStyle().getBgColor());
        category_content.setBackgroundColor(bgColor);

        if (ReadConfig.getInstance().getPageStyle() == PageStyle.NIGHT) {
            iv_changemode.setImageDrawable(sun);
            changemode.setText(ResourceUtils.getString(R.string.daytime));
            mToolbar.setBackgroundColor(ResourceUtils.getColor(R.color.color_141414));
            bottom_content.setBackgroundColor(ResourceUtils.getColor(R.color.color_141414));
            pageProgress.setmBackgroundTrackColor(ResourceUtils.getColor(R.color.color_3b3b3d));
        } else {
            iv_changemode.setImageDrawable(moon);
            changemode.setText(ResourceUtils.getString(R.string.night_mode));
        }
    }

    private void initRxBus() {
        // Each observer is bound to this activity as lifecycle owner, and each named channel maps
        // to one handler. Coin refreshes and payments re-request the user's coins for this book.
        EventBus.BusHolder.INSTANCE.with("refreshCoin").observe(this, new Observer<RefreshCoinEvent>() {
            @Override
            public void onChanged(RefreshCoinEvent refreshCoinEvent) {
                mPresenter.requestUserCoins(bid);
            }
        });
        EventBus.BusHolder.INSTANCE.with("ShowRedeemSuccess").observe(this, new Observer<RedeemSuccessEvent>() {
            @Override
            public void onChanged(RedeemSuccessEvent redeemSuccessEvent) {
                // The redeem dialog is created once and reused; when its views already exist the
                // new time text is set directly before it is shown again.
                if (wisRedeemSuccDialog == null) {
                    wisRedeemSuccDialog = new WisRedeemSuccDialog(mContext, redeemSuccessEvent.time);
                }
                wisRedeemSuccDialog.time = redeemSuccessEvent.time;
                if (wisRedeemSuccDialog.tv_time != null) {
                    wisRedeemSuccDialog.tv_time.setText(wisRedeemSuccDialog.time);
                }
                wisRedeemSuccDialog.show();
            }
        });
        EventBus.BusHolder.INSTANCE.with("VipTimeOver").observe(this, new Observer<VipTimeOverEvent>() {
            @Override
            public void onChanged(VipTimeOverEvent vipTimeOverEvent) {
                onVipTimeOver(vipTimeOverEvent);
            }
        });
        EventBus.BusHolder.INSTANCE.with("VipTimeStart").observe(this, new Observer<VipTimeStartEvent>() {
            @Override
            public void onChanged(VipTimeStartEvent vipTimeStartEvent) {
                onVipTimeStart(vipTimeStartEvent);
            }
        });

        EventBus.BusHolder.INSTANCE.with("ChangePageStyle").observe(this, new Observer<PageStyleChangeEvent>() {
            @Override
            public void onChanged(PageStyleChangeEvent pageStyleChangeEvent) {
                changeView(pageStyleChangeEvent.nightMode, pageStyleChangeEvent.updateChrome);
            }
        });
        EventBus.BusHolder.INSTANCE.with("AutoChange").observe(this, new Observer<AutoReadChangeEvent>() {
            @Override
            public void onChanged(AutoReadChangeEvent autoChangeEvent) {
                onAutoChange(autoChangeEvent);
            }
        });
        EventBus.BusHolder.INSTANCE.with("AnimChange").observe(this, new Observer<AnimChangeEvent>() {
            @Override
            public void onChanged(AnimChangeEvent animChangeEvent) {
                onAnimChange(animChangeEvent);
            }
        });
        // After a login the chapter list is fetched again with progress shown, so lock and order
        // flags reflect the new account.
        EventBus.BusHolder.INSTANCE.with("LoginSuccess").observe(this, new Observer<LoginSuccessEvent>() {
            @Override
            public void onChanged(LoginSuccessEvent loginSuccessEvent) {
                if (mAdapter != null) {
                    progress_book.setVisibility(View.VISIBLE);
                    mPresenter.loadChapterList(bid);
                }
            }
        });
        EventBus.BusHolder.INSTANCE.with("LoginSuccessWithSign").observe(this, new Observer<LoginSuccessWithSignEvent>() {
            @Override
            public void onChanged(LoginSuccessWithSignEvent loginSuccessEvent) {
                onLoginSuccessWithSign(loginSuccessEvent);
            }
        });
        // A completed payment refreshes the coin balance and closes the coin dialog if it is open.
        EventBus.BusHolder.INSTANCE.with("PaySuccess").observe(this, new Observer<PayEvent>() {
            @Override
            public void onChanged(PayEvent paySuccessEvent) {
                mPresenter.requestUserCoins(bid);
                if (wisReadCoinsDialog != null && wisReadCoinsDialog.isShowing()) {
                    wisReadCoinsDialog.dismiss();
                }
            }
        });
        EventBus.BusHolder.INSTANCE.with("FontChangeStyle").observe(this, new Observer<FontStyleChangeEvent>() {
            @Override
            public void onChanged(FontStyleChangeEvent fontChangeEvent) {
                onFontChangeStyle(fontChangeEvent);
            }
        });
        EventBus.BusHolder.INSTANCE.with("FontSizeChange").observe(this, new Observer<FontSizeChangeEvent>() {
            @Override
            public void onChanged(FontSizeChangeEvent fontSizeChangeEvent) {
                mReaderView.setTextSize(fontSizeChangeEvent.size);
            }
        });
        // Messages posted here by downLoad when a chapter carries a top message are shown as the
        // sliding bar.
        EventBus.BusHolder.INSTANCE.with("ShowReadTopDialog").observe(this, new Observer<TopDialogMessage>() {
            @Override
            public void onChanged(final TopDialogMessage topDialogMessage) {
                wis_showSnackBar(topDialogMessage.text);
            }
        });
        EventBus.BusHolder.INSTANCE.with("ShowReadTopDialog").observe(this, new Observer<TopDialogMessage>() {
            @Override
            public void onChanged(final TopDialogMessage topDialogMessage) {
                wis_showSnackBar(topDialogMessage.text);
            }
        });
    }

    /**
     * Compares the event's style with the ordinal of each FontStyle. A style matching none keeps
     * the current font, but the layout is still reloaded and both pages redrawn.
     */
    public void onFontChangeStyle(FontStyleChangeEvent fontChangeEvent) {
        if (fontChangeEvent.style == FontStyle.LORA.ordinal()) {
            resolve.setFont(FontManager.FontHolder.INSTANCE.getLora());
        }
        if (fontChangeEvent.style == FontStyle.ALEO.ordinal()) {
            resolve.setFont(FontManager.FontHolder.INSTANCE.getAleo());
        }
        if (fontChangeEvent.style == FontStyle.ROBOTO.ordinal()) {
            resolve.setFont(FontManager.FontHolder.INSTANCE.getRoboto());
        }
        if (fontChangeEvent.style == FontStyle.AILERON.ordinal()) {
            resolve.setFont(FontManager.FontHolder.INSTANCE.getAileron());
        }
        resolve.reload();
        mReaderView.invalidateBothPage();
    }

    /**
     * First brings the banner slot in line with isAdVip; when it changes, the reader area is
     * resized by the 50 dp banner height. For example, a hidden slot with isAdVip 0 is shown and
     * the page height shrinks by 50 dp. Then, for non-VIP users, the request time is saved so
     * onPageChanged can refresh after 60 s, and a new AdView banner is loaded.
     */
    public void loadGoogleBannerAd() {
        isAdVip = PrefsHelper.getInstance().prefs.getInt("isAdVip", 0);
        if ((rl_ad_group.getVisibility() == View.VISIBLE && isAdVip == 1)
                ||
                (rl_ad_group.getVisibility() == View.GONE && isAdVip == 0)) {
            showBannerView(isAdVip == 0);
            if (isAdVip == 0)
                mReaderView.getReaderManager().onAreaChanged(readContent.getMeasuredWidth(), readContent.getMeasuredHeight() - ScreenUtils.dp2px(mContext, 50));
            else
                mReaderView.getReaderManager().onAreaChanged(readContent.getMeasuredWidth(), readContent.getMeasuredHeight());
        }
        if (isAdVip == 0) {
            requestadtime = System.currentTimeMillis();

            String google_id = PrefsHelper.getInstance().prefs.getString("read_banner_google_id", null);
            requestadtime = System.currentTimeMillis();
            // Without a banner unit id, the slot is hidden and emptied on the main thread, and the
            // page layout reloads to take back the space.
            if (TextUtils.isEmpty(google_id) || isAdVip == 1) {
                if (ad_view_group != null) {
                    Runnable task = new Runnable() {
                        @Override
                        public void run() {
                            showBannerView(false);
                            ad_view_group.removeAllViews();
                            try {
                                if (resolve != null)
                                    resolve.reload();
                            } catch (Exception e) {

                            }
                        }
                    };
                    ResourceUtils.mainHandler.post(task);
                }

                return;
            }
            mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(google_id);

            AdRequest adRequest = new AdRequest.Builder().build();

            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Log.e("", "google 横幅 onAdClosed ");
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Log.e("", "google 横幅 onAdFailedToLoad with error:" + String.format("domain: %s, code: %d, message: %s",
                            loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage()));
                    // A failed load hides the line above the banner; the slot keeps its size until
                    // the next visibility check.
                    ad_view_line.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("hellopageview", "google 横幅 谷歌广告加载成功");
                    try {
                        Runnable task = new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Any previous AdView is removed before the new one is added,
                                    // so repeated refreshes leave only one banner. The colours and
                                    // the overlay follow the page style current at load time.
                                    ad_view_group.removeAllViews();
                                } catch (Exception e) {
                                }
                                if (ReadConfig.getInstance().getPageStyle() != PageStyle.NIGHT) {
                                    ad_view_group.setBackgroundColor(getResources().getColor(R.color.bg_f6f6f6));
                                    view_shown.setBackgroundColor(Color.parseColor("#a19984"));
                                    bannerViewZheZhao.setVisibility(View.GONE);
                                } else {
                                    ad_view_group.setBackgroundColor(Color.parseColor("#4e4e4e"));
                                    view_shown.setBackgroundColor(Color.parseColor("#4e4e4e"));
                                    bannerViewZheZhao.setVisibility(View.VISIBLE);
                                }
                                ad_view_group.addView(mAdView);
                            }
                        };
                        ResourceUtils.mainHandler.post(task);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    Log.e("", "google 横幅 onAdOpened ");
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves progress with a 1-based page number, the first character index of the page, the
        // chapter index and the chapter count. Without a chapter list it saves the launch chapter
        // id with zeros.
        if (mAdapter.getChapterList() != null && mAdapter.getChapterList().size() > 0)
            BookSyncManager.InstanceHolder.INSTANCE.recordReadProgress(bid, mAdapter.getChapterList().get(resolve.getChapterIndex()).getChapterid(), "" + (resolve.getPageIndex() + 1), "" + resolve.getCurrPageFirstCharIndex(), resolve.getChapterIndex(), mAdapter.getChapterList().size());
        else
            BookSyncManager.InstanceHolder.INSTANCE.recordReadProgress(bid, chpid, "0", "0", resolve.getChapterIndex(), 0);

        if (mWakeLock != null)
            mWakeLock.release();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Coming back from the last-page screen lets goFinal run again.
        isGofinal = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the login or purchase page allows those pages to be opened again. Coins
        // are re-requested, and the ad-free badge follows isAdVip.
        openLogin = false;
        openRecharge = false;
        if (mWakeLock != null)
            mWakeLock.acquire();
        if (mPresenter != null)
            mPresenter.requestUserCoins(bid);
        if (isAdVip == 1)
            rl_ad_free.setVisibility(View.VISIBLE);
        else
            rl_ad_free.setVisibility(View.GONE);

    }

    /**
     * The auto-lock dialog is created once, with ReaderMenuActionImpl as its action callback; each
     * dismissal refreshes the more-menu from chaptersData so its switch matches the current
     * auto-subscribe flag.
     */
    private void showAutoLockDialog() {
        if (wisAutoLockDialog == null) {
            wisAutoLockDialog = new AutoLockDialog(this);
            wisAutoLockDialog.callback = new ReaderMenuActionImpl(this);
            wisAutoLockDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (settingtopMoreMenu != null)
                        settingtopMoreMenu.setData(chaptersData);
                }
            });
        }
        wisAutoLockDialog.show();
    }

    /**
     * Dialogs are created on first use and shown only when not already showing; the settings
     * dialog is also skipped after destruction.
     */
    private void showVipDialog() {
        if (vipdialog == null)
            vipdialog = new VipDialog(this);
        if (vipdialog.isShowing()) return;
        vipdialog.show();
    }

    private void showSettingDialog() {
        if (wisReadSettingDialog == null) {
            wisReadSettingDialog = new WisReadSettingDialog(this);
        }
        if (!isDestroyed() && !wisReadSettingDialog.isShowing()) {
            wisReadSettingDialog.show();
        }
    }

    private void toast(String msg) {
        Snackbar.make(mToolbar, msg, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Writes "reader_holder" = false with commit, so the guide never returns. It then slides the
     * card out and, at the end of the animation, hides it and clears card, which stops
     * dispatchTouchEvent from filtering touches.
     */
    private void wis_goneCard() {
        if (card == null)
            return;

        PrefsHelper prefsHelper = PrefsHelper.getInstance();
        prefsHelper.editor.putBoolean("reader_holder", false);
        prefsHelper.editor.commit();
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bottom_anim_dialog_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (card == null) return;
                card.setVisibility(View.GONE);
                card = null;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        card.startAnimation(animation);
    }

    /**
     * Sets up the catalogue list with an order icon that matches the page style and reverselayout.
     * It then starts four requests: the chapter list, the WisReviewsDialog data, the user's coins
     * and the book charge data.
     */
    private void wis_initCategory() {
        data = new ArrayList<>();
        if (ReadConfig.getInstance().getPageStyle() == PageStyle.NIGHT) {
            chapters.setTextColor(ResourceUtils.getColor(R.color.color_878787));
            if (reverselayout)
                order_img.setImageDrawable(ResourceUtils.getDrawable(R.drawable.bookdetail_daoxu_black));
            else
                order_img.setImageDrawable(ResourceUtils.getDrawable(R.drawable.bookdetail_zhengxu_black));
        } else {
            chapters.setTextColor(ResourceUtils.getColor(R.color.color_222222));
            if (reverselayout)
                order_img.setImageDrawable(ResourceUtils.getDrawable(R.drawable.bookdetail_daoxu));
            else
                order_img.setImageDrawable(ResourceUtils.getDrawable(R.drawable.bookdetail_zhengxu));
        }

        readContentAdapter = new ReadContentAdapter(R.layout.readercore_content_item, data);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(readContentAdapter);
        readContentAdapter.listener = new ReadContentItemListener(this);
        // Tapping the empty-catalogue message retries the list only when no request is in flight.
        RxViewUtils.clicks(nonet_mulu)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    Log.e("isInNet", "" + isInNet);
                    if (!isInNet)
                        wis_getCategory();
                });
        // Reverses the catalogue copy in place and flips reverselayout, which onChapterSelected
        // relies on for position mapping; does nothing while the list is empty.
        RxViewUtils.clicks(order_img)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    if (data.size() > 0) {
                        reverselayout = !reverselayout;
                        Collections.reverse(data);
                        if (ReadConfig.getInstance().getPageStyle() == PageStyle.NIGHT) {
                            chapters.setTextColor(ResourceUtils.getColor(R.color.color_878787));
                            if (reverselayout)
                                order_img.setImageDrawable(ResourceUtils.getDrawable(R.drawable.bookdetail_daoxu_black));
                            else
                                order_img.setImageDrawable(ResourceUtils.getDrawable(R.drawable.bookdetail_zhengxu_black));
                        } else {
                            chapters.setTextColor(ResourceUtils.getColor(R.color.color_222222));
                            if (reverselayout)
                                order_img.setImageDrawable(ResourceUtils.getDrawable(R.drawable.bookdetail_daoxu));
                            else
                                order_img.setImageDrawable(ResourceUtils.getDrawable(R.drawable.bookdetail_zhengxu));
                        }
                        readContentAdapter.notifyDataSetChanged();
                    }
                });
        wis_getCategory();
        if (!TextUtils.isEmpty(landmine)) {
            StatsReporter.reportLandmine("devicePush_click_6_" + landmine);
        }
        ChapterPresenter presenter = mPresenter;
        new HashMap<>().put("bid", bid);
        presenter.addDisposable(presenter.api.readService.requestReviewsInfo(bid)
                .doOnSuccess(new OutPopIgnoreConsumer(presenter))
                .compose(SchedulerTransformer.INSTANCE)
                .subscribe(new ReviewSuccessConsumer(presenter), Throwable::printStackTrace));
        mPresenter.requestUserCoins(bid);
        ChapterPresenter chargePresenter = mPresenter;
        chargePresenter.addDisposable(chargePresenter.api.readService.getBookCharge(bid)
                .doOnSuccess(new BookChargeConsumer(chargePresenter))
                .compose(SchedulerTransformer.INSTANCE)
                .subscribe(value -> new BookChargeConsumer2(chargePresenter).accept((WisBookCharge) value), Throwable::printStackTrace));
    }

    /**
     * Marks the request as in flight and shows the catalogue spinner before loading;
     * getDataSuccess or getDataError clear both.
     */
    private void wis_getCategory() {
        isInNet = true;
        progress_mulu.setVisibility(View.VISIBLE);
        nonet_mulu.setVisibility(View.GONE);
        mPresenter.loadChapterList(bid);
    }

    private void wis_initToolbar() {
        mToolbar.setOverflowIcon(getResources().getDrawable(R.drawable.readercore_v));
        setSupportActionBar(mToolbar);
        if (!TextUtils.isEmpty(bookname))
            getSupportActionBar().setTitle(bookname);
        mToolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        mToolbar.setOnMenuItemClickListener(new MenuItemClickListener(this));
    }

    /**
     * Maps a catalogue row to a reader chapter. With reverselayout and 10 chapters, row 0 is
     * chapter 10 - 0 - 1 = 9. It then hides the menu and reports the read time since the last mark
     * with type 3.
     */
    public void onChapterSelected(int position) {
        drawerlayout.closeDrawers();
        if (!reverselayout)
            mReaderManager.toSpecifiedChapter(position, 0);
        else
            mReaderManager.toSpecifiedChapter(mAdapter.getChapterList().size() - position - 1, 0);
        if (isMenuShow)
            toggleMenu();
        mReaderView.invalidateBothPage();
        try {
            StatsReporter.reportReadTime(3, bid, mAdapter.getChapterList().get(resolve.getChapterIndex()).getChapterid(), System.currentTimeMillis() - time, false, resolve.getPageIndex());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the more-menu once, then toggles it. It shows at the top right, offset 20 px from
     * the edge and down by the action bar height, notch height and status bar height minus 40 px.
     * Errors are only logged.
     */
    private void showTopMoreMenu() {
        try {
            if (settingtopMoreMenu == null) {
                settingtopMoreMenu = new ReadSettingMorePopWin(this);
                settingtopMoreMenu.setData(chaptersData);
                settingtopMoreMenu.setOnClickListener(new ReadSettingMorePopWin.MorePopWinListener() {
                    @Override
                    public void autoLock(boolean isChecked) {
                        // Turning auto-lock on asks for confirmation in AutoLockDialog first;
                        // turning it off calls autoSubscribe("del") at once.
                        if (isChecked)
                            showAutoLockDialog();
                        else
                            mPresenter.autoSubscribe("del", bid);
                    }

                    @Override
                    public void goBookDetail() {
                        StatsReporter.reportEvent("Yueduye-gengduoanniu-aboutthisbook");
                        HashMap<String, String> query = new HashMap<>();
                        query.put("bid", bid);
                        RouteNavigator.navigate("/bookdetail/activity", query);
                        settingtopMoreMenu.dismiss();
                    }

                    @Override
                    public void reportError() {
                        StatsReporter.reportEvent("Yueduye-gengduoanniu-reportanissue");
                        settingtopMoreMenu.dismiss();
                        showReportDialog();
                    }
                });
            }
            settingtopMoreMenu.setAuthor_button(author_button);
            if (settingtopMoreMenu.isShowing())
                settingtopMoreMenu.dismiss();
            else {
                settingtopMoreMenu.setAnimationStyle(R.style.menu_anim_topmoremenu);
                settingtopMoreMenu.showAtLocation(mToolbar, Gravity.RIGHT | Gravity.TOP, 20, getSupportActionBar().getHeight() + notchScreenHeight + statusBar - 40);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showReportDialog() {
        if (wisReportDialog == null) {
            wisReportDialog = new WisReportDialog(this);
        }

        // The report targets the current chapter, or the launch chapter id when no list has
        // loaded.
        if (mAdapter.getChapterList() != null && mAdapter.getChapterList().size() > 0) {
            mAdapter.getChapterList().get(resolve.getChapterIndex()).toString();
            wisReportDialog.bookId = bid;
            wisReportDialog.chapterId = mAdapter.getChapterList().get(resolve.getChapterIndex()).getChapterid();
        } else {
            wisReportDialog.bookId = bid;
            wisReportDialog.chapterId = chpid;
        }
        if (isDestroyed()) return;
        if (wisReportDialog.isShowing()) return;
        wisReportDialog.show();
    }

    private void wis_lastPageShowReviewsDialog() {
        WisReviewsDialog dialog = new WisReviewsDialog(this, R.style.dialog1, bid, mWisOutPopBean);
        dialog.show();
    }

    /**
     * Offered when leaving a book that is not on the shelf. Both buttons and the dismissal call
     * finish(). finish set canFinish before showing this dialog, so that second pass ends the
     * activity unless the WisReviewsDialog branch in finish applies.
     */
    private void showBottomRecommendDialog() {
        WisReadBottomRecommendDialog wisReadBottomRecommendDialog = new WisReadBottomRecommendDialog(this, bid);
        wisReadBottomRecommendDialog.listener = new WisReadBottomRecommendDialog.ActionListener() {
            @Override
            public void clickAdd() {
                StatsReporter.reportEvent("Yueduye-shifoujiarushujiaadd");

                if (mAdapter.getChapterList() != null && mAdapter.getChapterList().size() > 0)
                    BookSyncManager.InstanceHolder.INSTANCE.recordFavoriteProgress(bid, mAdapter.getChapterList().get(resolve.getChapterIndex()).getChapterid(), "" + resolve.getPageIndex(), "" + resolve.getCurrPageFirstCharIndex(), resolve.getChapterIndex(), mAdapter.getChapterList().size());
                else
                    BookSyncManager.InstanceHolder.INSTANCE.recordFavoriteProgress(bid, chpid, "0", "0", resolve.getChapterIndex(), 0);

                wisReadBottomRecommendDialog.dismiss();
                finish();
            }

            @Override
            public void clickClose() {
                wisReadBottomRecommendDialog.dismiss();
                finish();
            }
        };
        wisReadBottomRecommendDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        wisReadBottomRecommendDialog.show();
    }

    /**
     * Shows the add-to-shelf dialog and starts the outread request, whose result getOutReadSuccess
     * puts into the dialog. The BookOut row with pid "1" is reset to empty ids and the current
     * time when its stored time is not today. Closing the dialog ends the activity.
     */
    private void wis_showFavorDialog() {
        if (dialig == null) {
            dialig = new WisAddFavorDialog(this);
            dialig.listener = new WisAddFavorDialog.FavorListener() {
                @Override
                public void clickListener() {
                    StatsReporter.reportEvent("Yueduye-shifoujiarushujiaadd");

                    if (mAdapter.getChapterList() != null && mAdapter.getChapterList().size() > 0)
                        BookSyncManager.InstanceHolder.INSTANCE.recordFavoriteProgress(bid, mAdapter.getChapterList().get(resolve.getChapterIndex()).getChapterid(), "" + resolve.getPageIndex(), "" + resolve.getCurrPageFirstCharIndex(), resolve.getChapterIndex(), mAdapter.getChapterList().size());
                    else
                        BookSyncManager.InstanceHolder.INSTANCE.recordFavoriteProgress(bid, chpid, "0", "0", resolve.getChapterIndex(), 0);
                }

                @Override
                public void goOtherBook() {
                    // Going to another book clears canFinish, so the next finish shows the
                    // recommend dialog again.
                    canFinish = false;
                }
            };
        }
        ChapterPresenter presenter = mPresenter;
        StringBuffer buffer = new StringBuffer(bid);
        buffer.append(",");
        BookOut bookOut = AppDataStore.getInstance().chapterDao.get("1");
        if (bookOut != null) {
            if (TimeUtil.isSameDay(bookOut.getTime(), System.currentTimeMillis(), TimeZone.getDefault())) {
                buffer.append(bookOut.getBids());
            } else {
                bookOut.setBids("");
                bookOut.setTime(System.currentTimeMillis());
                AppDataStore.getInstance().chapterDao.save(bookOut);
            }
        } else {
            BookOut newBookOut = new BookOut();
            newBookOut.setPid("1");
            newBookOut.setTime(System.currentTimeMillis());
            newBookOut.setBids("");
            AppDataStore.getInstance().chapterDao.save(newBookOut);
        }
        List<Book> books = AppDataStore.getInstance().bookDao.getAll();
        if (books != null && books.size() > 0) {
            for (Book book : books) {
                buffer.append(book.getBid());
                buffer.append(",");
            }
        }
        new HashMap<>().put("no_book", buffer.toString());
        presenter.addDisposable(presenter.api.readService.outread()
                .doOnSuccess(new OutReadNoOpConsumer(presenter))
                .compose(SchedulerTransformer.INSTANCE)
                .subscribe(new OutReadConsumer(presenter), ErrorIgnoringConsumer.INSTANCE));
        dialig.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        try {
            dialig.show();
        } catch (Exception e) {
        }
    }

    /**
     * Shows WisReviewsDialog when leaving a shelf book. On dismissal the popup data is cleared, so
     * it appears once. The activity ends unless the listener reported a sent result of 1, in which
     * case the user stays on the page.
     */
    private void wis_showReviewsDialog() {
        WisReviewsDialog dialog = new WisReviewsDialog(this, R.style.dialog1, bid, mWisOutPopBean);
        dialog.show();
        dialog.reviewListener = new WisReviewsDialog.ReviewListener() {
            @Override
            public void reviewListener(int sendReviewSuccessful) {
                mReviewsResult = sendReviewSuccessful;
            }
        };
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mReviewsResult == 1) {
                    mWisOutPopBean = null;
                } else {
                    mWisOutPopBean = null;
                    finish();
                }
            }
        });
    }

    public boolean onToolbarMenuItem(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_share) {
            wis_showShare();
        } else if (itemId == R.id.action_menu) {
            showTopMoreMenu();
        }
        // Returns false, so the item is not marked as consumed here.
        return false;
    }

    private void wis_showShare() {
        StatsReporter.reportEvent("Yueduye-fenxiang");
        if (dialog == null)
            dialog = new WisShareDialog(this, bid, true);
        dialog.show();
    }

    @Override
    public void addCidsToDb(String cids) {
        wisUnlockChapter();
    }

    /**
     * Unlocks chapters starting at the current index, as a comma-terminated id string. Out of 10
     * chapters at index 7 with 3 per unlock, chapters 7, 8 and 9 are unlocked; at index 8 only 8
     * and 9, since index 10 is past the end; at the last index only that chapter. Both pages are
     * redrawn. When auto reading, it restarts 500 ms later, from a fresh start state. Any
     * exception is swallowed.
     */
    private void wisUnlockChapter() {
        if (!isDestroyed() && mReaderManager != null && mReaderView != null) {
            if (mAdapter != null && mAdapter.getChapterList() != null && mAdapter.getChapterList().size() != 0) {
                try {
                    int chapterIndex = mReaderManager.getReaderResolve().getChapterIndex();
                    int lastIndex = mReaderView.getAdapter().getChapterList().size() - 1;
                    if (chapterIndex >= lastIndex) {
                        BookSyncManager.InstanceHolder.INSTANCE.addUnlockedChapters(bid, mAdapter.getChapterList().get(chapterIndex).getChapterid() + ",");
                    } else {
                        StringBuffer buffer = new StringBuffer();
                        for (int i = 0; i < unlock_chapter_nums; i++) {
                            int index = chapterIndex + i;
                            if (index <= lastIndex) {
                                buffer.append(mAdapter.getChapterList().get(index).getChapterid());
                                buffer.append(",");
                            }
                        }
                        buffer.toString();
                        BookSyncManager.InstanceHolder.INSTANCE.addUnlockedChapters(bid, buffer.toString());
                    }
                    mReaderView.invalidateBothPage();
                    if (isauto) {
                        Runnable task = new Runnable() {
                            @Override
                            public void run() {
                                mReaderManager.mNextPage = false;
                                mReaderManager.isFirstStartAuto = true;
                                Log.e("hello", "restartAutoRead restartAutoRead");
                                mReaderManager.restartAutoRead();
                            }
                        };
                        ResourceUtils.mainHandler.postDelayed(task, 500L);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On a notch screen the notch and status bar heights are stored for menu placement and
        // touch shifting, and the drawer gets a top margin equal to the notch height.
        try {
            if (NotchManager.getInstance().hasNotch(getWindow())) {
                isNotchScreen = true;
                notchScreenHeight = NotchManager.getInstance().getNotchHeight(getWindow());
                statusBar = StatusBarHelper.getStatusBarHeight(getWindow().getContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (isNotchScreen) {
                DrawerLayout drawerLayout = findViewById(R.id.drawerlayout);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) drawerLayout.getLayoutParams();
                layoutParams.setMargins(0, NotchManager.getInstance().getNotchHeight(getWindow()), 0, 0);
            }

            // Without a notch the status bar gets dark icons and the toolbar is padded as a title
            // bar; with a notch, light icons and no padding.
            if (!isNotchScreen) {
                ImmersionBar.with(this)
                        .keyboardEnable(false)
                        .statusBarDarkFont(true)
                        .navigationBarEnable(false)
                        .init();
                ImmersionBar.setTitleBar(this, mToolbar);
            } else {
                ImmersionBar.with(this)
                        .keyboardEnable(false)
                        .statusBarDarkFont(false)
                        .navigationBarEnable(false)
                        .init();
            }
            ImmersionBar.showStatusBar(getWindow());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters before registering so the observer is never attached twice. Each Uri is watched
     * without descendants. Failures are caught.
     */
    private void registerBrightObserver() {
        try {
            if (mBrightObserver != null && !isRegistered) {
                final ContentResolver cr = getContentResolver();
                cr.unregisterContentObserver(mBrightObserver);
                cr.registerContentObserver(BRIGHTNESS_MODE_URI, false, mBrightObserver);
                cr.registerContentObserver(BRIGHTNESS_URI, false, mBrightObserver);
                cr.registerContentObserver(BRIGHTNESS_ADJ_URI, false, mBrightObserver);
                isRegistered = true;
            }
        } catch (Exception e) {
            String err = "register mBrightObserver error! " + e;
        }
    }

    private void unregisterBrightObserver() {
        try {
            if (mBrightObserver != null && isRegistered) {
                final ContentResolver cr = getContentResolver();
                cr.unregisterContentObserver(mBrightObserver);
                isRegistered = false;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.readcore_menu, menu);
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        registerBrightObserver();
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterBrightObserver();
    }

    /**
     * Stops auto reading and sends the final read-time report (type 2) when any page was shown. It
     * then cancels the menu animations, disposes the throttled click streams and drops the
     * listener, adapter, ads and dialogs it holds. The receiver is unregistered inside try, since
     * unregistering one that is not registered throws.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isauto)
            mReaderManager.stopAutoRead();
        isauto = false;
        try {
            if (time != 0)
                StatsReporter.reportReadTime(2, bid, mAdapter.getChapterList().get(resolve.getChapterIndex()).getChapterid(), System.currentTimeMillis() - time, false, resolve.getPageIndex());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bottomOpenAnim != null) {
            bottomOpenAnim.cancel();
            bottomOpenAnim = null;
        }
        if (bottomCloseAnim != null) {
            bottomCloseAnim.cancel();
            bottomCloseAnim = null;
        }
        if (toolbarOpenAnim != null) {
            toolbarOpenAnim.cancel();
            toolbarOpenAnim = null;
        }
        if (toolbarCloseAnim != null) {
            toolbarCloseAnim.cancel();
            toolbarCloseAnim = null;
        }
        if (ll_open_category != null)
            RxViewUtils.dispose(ll_open_category);
        if (ll_chaptercomment != null)
            RxViewUtils.dispose(ll_chaptercomment);
        if (ll_changemode != null)
            RxViewUtils.dispose(ll_changemode);
        if (ll_setting != null)
            RxViewUtils.dispose(ll_setting);
        if (ll_auto_read != null)
            RxViewUtils.dispose(ll_auto_read);
        if (nonet_mulu != null)
            RxViewUtils.dispose(nonet_mulu);
        if (order_img != null)
            RxViewUtils.dispose(order_img);
        if (settingtopMoreMenu != null) {
            settingtopMoreMenu.destory();
            settingtopMoreMenu = null;
        }

        if (img_low != null)
            RxViewUtils.dispose(img_low);
        if (img_big != null)
            RxViewUtils.dispose(img_big);
        onReaderWatcherListener = null;
        mAdapter = null;
        mInterstitialAd = null;
        mRewardedAd = null;
        wisReadCoinsDialog = null;
        mReport = null;
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        // Back first closes an open drawer and keeps the activity.
        if (drawerlayout.isDrawerOpen(Gravity.LEFT)) {
            drawerlayout.closeDrawer(Gravity.LEFT);
            return;
        }
        String time = TimeUtil.getTodayDate();
        String value = PrefsHelper.getInstance().prefs.getString("reviews_dialog_show", "");


        // For a shelf book whose popup status is 1, WisReviewsDialog is shown instead of leaving.
        // The check compares the stored "reviews_dialog_show" date with today, so the dialog
        // appears at most once a day. If showing it fails, the activity ends.
        if (AppDataStore.getInstance().bookDao.getBook(bid) != null) {
            if (mWisOutPopBean != null && mWisOutPopBean.getStatus() == 1 && !time.equals(value)) {
                try {
                    wis_showReviewsDialog();
                } catch (Exception e) {
                    super.finish();
                }
                return;
            }
        }

        // For a book not on the shelf, the first exit shows the recommend dialog and sets
        // canFinish, so the next call ends the activity.
        if (!canFinish && AppDataStore.getInstance().bookDao.getBook(bid) == null) {
            canFinish = true;
            showBottomRecommendDialog();
        } else {
            super.finish();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        x = (int) ev.getX();
        y = (int) ev.getY();
        // While the guide card is visible, only touches inside its gotit button are dispatched;
        // all others are swallowed.
        if (card != null && card.getVisibility() == View.VISIBLE) {
            if (outRect == null) {
                outRect = new Rect();
                gotit.getGlobalVisibleRect(outRect);
            }
            if (outRect.contains(x, y)) {
                return super.dispatchTouchEvent(ev);
            }
            return false;
        }

        if (isOpen)
            return super.dispatchTouchEvent(ev);


        // Shifts y into reader coordinates by removing the notch height and, when the banner
        // shows, 50 dp. With an 80 px notch and 150 px banner (50 dp at density 3), a raw y of
        // 1000 becomes 770.
        if (isNotchScreen)
            y = y - notchScreenHeight;

        if (isAdVip == 0 && rl_ad_group.getVisibility() == View.VISIBLE)
            y = y - ScreenUtils.dp2px(mContext, 50);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                isClick = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(x - lastX) > minScroll || Math.abs(y - lastY) > minScroll) {
                    isClick = false;
                }
                break;
            case MotionEvent.ACTION_UP:

                // Tap regions are handled only when no reload or order is in progress; each
                // handled tap returns false so the reader does not also treat it as a page turn.
                if (progress_book.getVisibility() != View.VISIBLE) {

                    // Retry on a failed or stuck chapter: with a list from the network the adapter
                    // is notified, so the reader downloads again; with a cached list the whole
                    // chapter list is reloaded.
                    if ((mReaderManager.getmLastTurnStatus() == TurnStatus.LOAD_FAILURE_CHAPTER || mReaderManager.getmLastTurnStatus() == TurnStatus.DOWNLOADING)
                            && resolve.isInReplyRect(x, y) && isClick) {
                        if (!isFromCache) {
                            progress_book.setVisibility(View.VISIBLE);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            progress_book.setVisibility(View.VISIBLE);
                            mPresenter.loadChapterList(bid);
                        }
                        return false;
                    }
                    // Retry for a failed chapter list is ignored while a list request is already
                    // in flight.
                    if (mReaderManager.getmLastTurnStatus() == TurnStatus.LOAD_FAILURE && resolve.isInReplyRect(x, y) && isClick) {
                        if (!isInNet) {
                            progress_book.setVisibility(View.VISIBLE);
                            mPresenter.loadChapterList(bid);
                        }
                        return false;
                    }
                    // A chapter that needs login opens the login page once, until onResume clears
                    // openLogin.
                    if (mReaderManager.getmLastTurnStatus() == TurnStatus.LOAD_FAILURE_NEEDLOGIN && resolve.isInReplyRect(x, y) && isClick) {
                        if (openLogin == false) {
                            openLogin = true;
                            HashMap<String, String> query = new HashMap<>();
                            query.put("url", "login?andsign=1");
                            RouteNavigator.navigate("/web/activity", query);
                        }
                        return false;
                    }
                    // Pages for chapters that are not free have four areas. The main button sends
                    // the user to login or the purchase page when the order needs a charge.
                    // Otherwise it orders the chapter with the current auto-subscribe flag, or
                    // asks for login first. The VIP area opens login or the VIP dialog. The check
                    // area turns auto-subscribe on. The help area opens the help page.
                    if (mReaderManager.getmLastTurnStatus() == TurnStatus.CHAPTER_NOTFREE && isClick) {
                        if (resolve.isInReplyRect(x, y)) {
                            if (resolve.getOrder().isNeed_charge()) {
                                if (TextUtils.isEmpty(BaseApplication.userCode)) {
                                    openRecharge = true;
                                    HashMap<String, String> query = new HashMap<>();
                                    query.put("url", "login?andsign=1");
                                    RouteNavigator.navigate("/web/activity", query);
                                } else {
                                    if (!openRecharge) {
                                        openRecharge = true;
                                        HashMap<String, String> query = new HashMap<>();
                                        query.put("url", "user/purchase?bid=" + bid);
                                        RouteNavigator.navigate("/web/activity", query);
                                    }
                                }
                            } else {
                                if (TextUtils.isEmpty(BaseApplication.userCode)) {
                                    if (!openRecharge) {
                                        openRecharge = true;
                                        HashMap<String, String> query = new HashMap<>();
                                        query.put("url", "login?andsign=1");
                                        RouteNavigator.navigate("/web/activity", query);
                                    }
                                } else {
                                    progress_book.setVisibility(View.VISIBLE);
                                    mPresenter.orderChapter(bid, mAdapter.getChapterList().get(resolve.getChapterIndex()).getChapterid(), resolve.isAuto());
                                }
                            }
                            return false;
                        } else if (resolve.isInBecomeVip(x, y)) {
                            if (TextUtils.isEmpty(BaseApplication.userCode)) {
                                if (!openRecharge) {
                                    openRecharge = true;
                                    HashMap<String, String> query = new HashMap<>();
                                    query.put("url", "login?andsign=1");
                                    RouteNavigator.navigate("/web/activity", query);
                                }
                            } else {
                                showVipDialog();
                            }
                            return false;
                        } else if (resolve.isInCheck(x, y)) {
                            progress_book.setVisibility(View.VISIBLE);
                            mPresenter.autoSubscribe("save", bid);
                            return false;
                        } else if (resolve.isInHelp(x, y)) {
                            openRecharge = true;
                            HashMap<String, String> query = new HashMap<>();
                            query.put("url", "user/help");
                            RouteNavigator.navigate("/web/activity", query);
                            return false;
                        }
                    }

                    // Unlock page, handled only while the menu is hidden. The unlock area shows an
                    // ad; the skip area spends coins when the balance covers the unlock price, and
                    // otherwise opens the coin dialog and consumes the tap.
                    if (mReaderManager.getmLastTurnStatus() == TurnStatus.NO_JIESUO && isClick && !isMenuShow) {
                        if (resolve.isInJieSuoRect(x, y)) {//点解锁
                            StatsReporter.reportEvent("yueduye.kanguanggaojiesuo");
                            // A tap after the retry label appeared schedules the fallback unlock
                            // TIME ms later. The label then switches to loading, and
                            // showAdmobChaPin or showRewardAd removes that fallback when an ad
                            // really opens.
                            if (txt.equals(getString(R.string.load_fail_retry)))
                                handler.postDelayed(runnable, TIME);
                            txt = getString(R.string.loading);
                            mReaderView.invalidateBothPage();
                            startVideo = System.currentTimeMillis();
                            showReadAd();
                            return false;
                        } else if (resolve.isInSkipAdRect(x, y)) {
                            StatsReporter.reportEvent("yueduye.jinbijiesuoxiayizhang");
                            // Without coin data yet, the skip tap does nothing but is still
                            // treated as handled.
                            if (mUserCoinsEntity != null) {
                                if (mUserCoinsEntity.getUser_gold() >= mUserCoinsEntity.getUnlock_gold()) {
                                    try {
                                        String chapid = mAdapter.getChapterList().get(resolve.getChapterIndex()).getChapterid();
                                        ChapterPresenter presenter = mPresenter;
                                        presenter.addDisposable(presenter.api.readService.unlockChapter(bid, chapid)
                                                .doOnSuccess(new BaseEntityConsumer(presenter))
                                                .compose(SchedulerTransformer.INSTANCE)
                                                .subscribe(new SignResultConsumer(presenter, chapid, bid), Throwable::printStackTrace));
                                    } catch (Exception ignored) {
                                    }
                                } else {
                                    mReaderView.getReaderManager().stopAutoRead();
                                    showReadCoinDoalog();
                                    return true;
                                }
                            }
                            return false;
                        }
                    }
                    String value = "状态：" + mReaderManager.getmLastTurnStatus();
                }

                // While auto reading, every tap is consumed. If reading is paused and not waiting
                // for a load, the settings dialog opens with the saved speed.
                if (mReaderView.ismAutoRead()) {
                    if (!mReaderManager.isRunning() && !mReaderManager.autowaitload) {
                        wisAutoReadSettingDialog.show();
                        wisAutoReadSettingDialog.speed = ReadConfig.getInstance().getAutoPlayTime();
                        wisAutoReadSettingDialog.tv_speed.setText("" + wisAutoReadSettingDialog.speed);
                    }
                    return false;
                }

                // Central tap area spanning x from 1/5 to 4/5 of the width and y from 1/3 of the
                // height to 220 dp above the bottom. On a 1080×2340 screen at density 3 that is x
                // 216–864, y 780–1680. A clean tap there toggles the menu.
                if (mCenterRect == null)
                    mCenterRect = new RectF(mViewWidth / 5, mViewHeight / 3, mViewWidth * 4 / 5, mViewHeight - ScreenUtils.dp2px(ResourceUtils.getContext(), 220));
                if (mCenterRect.contains(x, y)) {
                    if (isClick && !isOpen) {
                        toggleMenu();
                        return false;
                    }
                } else {
                    // Outside the central area, a tap in the full-width band from 1/5 of the
                    // height to 220 dp above the bottom only closes an open menu.
                    if (mCenter == null)
                        mCenter = new RectF(0, mViewHeight / 5, mViewWidth, mViewHeight - ScreenUtils.dp2px(ResourceUtils.getContext(), 220));
                    if (isMenuShow && mCenter.contains(x, y)) {
                        toggleMenu();
                        return false;
                    }
                }

                break;
        }

        return super.dispatchTouchEvent(ev);
    }


    /**
     * Runs on the main thread, so it may be called from the event channel at any time. It slides
     * the bar in over 200 ms and starts the slide-out 5 s later; errors are dropped.
     */
    private void wis_showSnackBar(final String msg) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    snakeText.setText(msg);
                    if (snakeBaropen == null) {
                        snakeBaropen = AnimationUtils.loadAnimation(WisReadNovelActivity.this, R.anim.slide_top_in);
                        snakeBaropen.setDuration(200l);
                    }
                    snakeText.setVisibility(View.VISIBLE);
                    snakeText.startAnimation(snakeBaropen);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            wis_toggleSnackBar();
                        }
                    }, 5000l);
                } catch (Exception e) {
                }
            }
        };
        ResourceUtils.mainHandler.post(task);
    }

    /**
     * Slides the bar out when visible, hiding it at the end of the animation, or slides it back in
     * when hidden; both animations are loaded once and take 200 ms.
     */
    private void wis_toggleSnackBar() {
        if (snakeText.getVisibility() == View.VISIBLE) {
            if (snakeBarclose == null) {
                snakeBarclose = AnimationUtils.loadAnimation(WisReadNovelActivity.this, R.anim.slide_top_out);
                snakeBarclose.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        try {
                            snakeText.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                snakeBarclose.setDuration(200l);
            }
            snakeText.startAnimation(snakeBarclose);
        } else {
            if (snakeBaropen == null) {
                snakeBaropen = AnimationUtils.loadAnimation(WisReadNovelActivity.this, R.anim.slide_top_in);
                snakeBaropen.setDuration(200l);
            }
            snakeText.setVisibility(View.VISIBLE);
            snakeText.startAnimation(snakeBaropen);
        }
    }

    /**
     * Uses the toolbar's visibility as the menu state. Hiding gives touches back to the reader,
     * sets both bars GONE after the slide-out and hides the status bar 30 ms later. Showing makes
     * both bars visible before animating them in, blocks reader touches and shows the status bar
     * 30 ms after the slide-in.
     */
    private void toggleMenu() {
        if (mToolbar.getVisibility() == View.VISIBLE) {
            isMenuShow = false;
            mReaderView.setCanTouch(true);
            if (toolbarCloseAnim == null) {
                toolbarCloseAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
                toolbarCloseAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        try {
                            mToolbar.setVisibility(View.GONE);
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ImmersionBar.hideStatusBar(getWindow());
                                }
                            }, 30);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                toolbarCloseAnim.setDuration(200l);
            }
            if (bottomCloseAnim == null) {
                bottomCloseAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);
                bottomCloseAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mBottomLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                bottomCloseAnim.setDuration(200l);
            }
            mToolbar.startAnimation(toolbarCloseAnim);
            mBottomLayout.startAnimation(bottomCloseAnim);
        } else {
            isMenuShow = true;
            mReaderView.setCanTouch(false);
            if (toolbarOpenAnim == null) {
                toolbarOpenAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
                toolbarOpenAnim.setDuration(200l);
                toolbarOpenAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ImmersionBar.showStatusBar(getWindow());
                            }
                        }, 30);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
            if (bottomOpenAnim == null) {
                bottomOpenAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
                bottomOpenAnim.setDuration(200l);
            }
            mToolbar.setVisibility(View.VISIBLE);
            mBottomLayout.setVisibility(View.VISIBLE);
            mBottomLayout.startAnimation(bottomOpenAnim);
            mToolbar.startAnimation(toolbarOpenAnim);
        }
    }

    /**
     * Clears the resolver's auto flag and redraws only when the current page is a not-free
     * chapter, since only that page shows the flag.
     */
    public void onAutoChange(AutoReadChangeEvent autoChangeEvent) {
        resolve.setAuto(false);
        if (mReaderManager.getmLastTurnStatus() == TurnStatus.CHAPTER_NOTFREE) {
            mReaderView.invalidateCurrPage();
        }
    }

    /**
     * PAGING selects the cover effect; every other style selects scrolling.
     */
    public void onAnimChange(AnimChangeEvent autoChangeEvent) {
        if (autoChangeEvent.style == AnimStyle.PAGING.ordinal()) {
            if (null != mReaderView) {
                mReaderView.setEffect(new EffectOfCover(this));
            }
        } else {
            if (null != mReaderView) {
                mReaderView.setEffect(new EffectScroll(this));
            }
        }
    }

    /**
     * When this reader is on top, or a WisWebAgentActivity opened from it is, the sign status is
     * requested for this book. Otherwise the chapter list is simply reloaded. Activities are
     * compared by simple class name.
     */
    public void onLoginSuccessWithSign(LoginSuccessWithSignEvent event) {
        if (mAdapter != null) {
            progress_book.setVisibility(View.VISIBLE);
            if (ActivityStack.getInstance().getTopActivity() != null
                    && (ActivityStack.getInstance().getTopActivity().getClass().getSimpleName().contains(WisReadNovelActivity.class.getSimpleName())
                    || (ActivityStack.getInstance().getTopActivity().getClass().getSimpleName().contains(WisWebAgentActivity.class.getSimpleName())
                    && ActivityStack.getInstance().getPreviousActivity() != null
                    && ActivityStack.getInstance().getPreviousActivity().getClass().getSimpleName().contains(WisReadNovelActivity.class.getSimpleName())))) {
                ChapterPresenter presenter = mPresenter;
                presenter.addDisposable(presenter.api.signService.getSignStatus(bid)
                        .doOnSuccess(new StringNoOpConsumer(presenter))
                        .compose(SchedulerTransformer.INSTANCE)
                        .subscribe(new SignStatusConsumer(presenter, bid), new SignStatusErrorConsumer(presenter, bid)));
            } else
                mPresenter.loadChapterList(bid);
        }
    }

    /**
     * Puts the outread book's intro, cover, title and a go-to-book click into the add-to-shelf
     * dialog. Each view is filled only if it has been created.
     */
    @Override
    public void getOutReadSuccess(WisOutReadBean data) {
        if (dialig != null) {
            StatsReporter.reportEvent("outread_arrival_6_" + data.getData().getBid());
            dialig.readBean = data;
            if (dialig.content != null)
                dialig.content.setText(Html.fromHtml(data.getData().getIntro()).toString());
            if (dialig.bookcover != null)
                ImageLoader.getInstance().load(9, data.getData().getCover().getSmall(), dialig.bookcover);
            if (dialig.bookttitle != null)
                dialig.bookttitle.setText(data.getData().getCatename());
            if (dialig.book_content != null)
                dialig.book_content.setVisibility(View.VISIBLE);
            dialig.book_content.setOnClickListener(new FavorGoBookListener(dialig));
        }
    }

    /**
     * Schedules the retry label in case nothing opens. When an interstitial is ready and the
     * activity is alive, the pending fallback unlock is cancelled and the ad shown; otherwise a
     * load starts, and this tap only ends in the retry label.
     */
    private void showAdmobChaPin() {

        handler.postDelayed(updateAdState, TIME);

        if (mInterstitialAd != null) {
            if (!isDestroyed()) {
                handler.removeCallbacks(runnable);
                mInterstitialAd.show(this);
            }
        } else {
            loadAdmobChaPin();
        }
    }

    /**
     * Same flow as the interstitial, except that the unlock on dismissal happens only after the
     * reward callback has set isGetReward.
     */
    private void showRewardAd() {

        handler.postDelayed(updateAdState, TIME);

        if (mRewardedAd != null) {
            if (!isDestroyed()) {
                handler.removeCallbacks(runnable);
                mRewardedAd.show(WisReadNovelActivity.this, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        isGetReward = true;
                    }
                });
            }
        } else {
            loadRewardAd();
        }
    }

    /**
     * Posted to the main thread so ad callbacks and events can call it; it toggles the banner slot
     * and its separator together.
     */
    private void showBannerView(boolean isShow) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (isShow) {
                    view_shown.setVisibility(View.VISIBLE);
                    rl_ad_group.setVisibility(View.VISIBLE);
                } else {
                    view_shown.setVisibility(View.GONE);
                    rl_ad_group.setVisibility(View.GONE);
                }
            }
        };
        ResourceUtils.mainHandler.post(task);
    }

    /**
     * Always recolours the reader, the catalogue and its order icon for the new style. The
     * toolbar, bottom bar, open settings dialog and more-menu are recoloured only when
     * updateChrome is set.
     */
    private void changeView(boolean nightMode, boolean updateChrome) {
        PageStyle pageStyle = ReadConfig.getInstance().getPageStyle();
        int bgColor = ResourceUtils.getColor(pageStyle.getBgColor());
        mReaderView.setBgColor(pageStyle);
        category_content.setBackgroundColor(bgColor);
        readContentAdapter.isNightMode = nightMode;
        readContentAdapter.notifyDataSetChanged();
        if (nightMode) {
            chapters.setTextColor(ResourceUtils.getColor(R.color.color_878787));
            if (reverselayout)
                order_img.setImageDrawable(ResourceUtils.getDrawable(R.drawable.bookdetail_daoxu_black));
            else
                order_img.setImageDrawable(ResourceUtils.getDrawable(R.drawable.bookdetail_zhengxu_black));
        } else {
            chapters.setTextColor(ResourceUtils.getColor(R.color.color_222222));
            if (reverselayout)
                order_img.setImageDrawable(ResourceUtils.getDrawable(R.drawable.bookdetail_daoxu));
            else
                order_img.setImageDrawable(ResourceUtils.getDrawable(R.drawable.bookdetail_zhengxu));
        }

        if (!updateChrome) return;

        if (nightMode) {

            mToolbar.setBackgroundColor(ResourceUtils.getColor(R.color.color_141414));
            iv_changemode.setImageDrawable(sun);
            pageProgress.setmBackgroundTrackColor(ResourceUtils.getColor(R.color.color_3b3b3d));
            changemode.setText(ResourceUtils.getString(R.string.daytime));
            bottom_content.setBackgroundColor(ResourceUtils.getColor(R.color.color_141414));
        } else {

            mToolbar.setBackgroundColor(ResourceUtils.getColor(android.R.color.white));
            bottom_content.setBackgroundColor(ResourceUtils.getColor(android.R.color.white));
            iv_changemode.setImageDrawable(moon);
            changemode.setText(ResourceUtils.getString(R.string.night_mode));
            pageProgress.setmBackgroundTrackColor(ResourceUtils.getColor(R.color.color_e5e5e5));
        }
        if (wisReadSettingDialog != null)
            wisReadSettingDialog.applyTheme(nightMode);
        if (settingtopMoreMenu != null) {
            settingtopMoreMenu.change2Night(nightMode);
        }

    }

    /**
     * Turns ad-free mode on in memory and hides the banner. The reader area is resized to the full
     * height 500 ms later, after the posted visibility change has run, and then both pages are
     * redrawn and a toast shown.
     */
    public void onVipTimeStart(VipTimeStartEvent event) {
        isAdVip = 1;
        showBannerView(false);
        rl_ad_free.setVisibility(View.VISIBLE);
        Runnable task = () -> {
            mReaderView.getReaderManager().onAreaChanged(readContent.getMeasuredWidth(), readContent.getMeasuredHeight());
            if ((mReaderView != null) && (!isDestroyed()))
                mReaderView.invalidateBothPage();

            if (!isDestroyed())
                ToastUtil.showShortMessage(getText(R.string.your_membership_acctive));
        };
        ResourceUtils.mainHandler.postDelayed(task, 500L);
    }

    /**
     * Stops auto reading, then turns ads back on. The banner is shown and the reader shrinks by 50
     * dp at once; the redraw follows 500 ms later.
     */
    public void onVipTimeOver(VipTimeOverEvent event) {
        if (isauto)
            mReaderManager.stopAutoRead();
        isAdVip = 0;
        showBannerView(true);
        rl_ad_free.setVisibility(View.GONE);
        mReaderView.getReaderManager().onAreaChanged(readContent.getMeasuredWidth(), readContent.getMeasuredHeight() - ScreenUtils.dp2px(mContext, 50));
        Runnable task = () -> {
            if ((mReaderView != null) && (!isDestroyed()))
                mReaderView.invalidateBothPage();
        };
        ResourceUtils.mainHandler.postDelayed(task, 500L);
    }

    /**
     * Passes the charge data to the resolver and takes the per-unlock chapter count from
     * gold_coin_unlock. Both happen only when resolve exists, and a non-numeric count throws
     * NumberFormatException.
     */
    @Override
    public void getBookChargeSuccess(WisBookCharge wisBookCharge) {
        mWisBookCharge = wisBookCharge;
        if (resolve != null) {
            resolve.setWisBookCharge(wisBookCharge);
            unlock_chapter_nums = Integer.valueOf(wisBookCharge.getData().getGold_coin_unlock());
        }

    }

    @Override
    public void getDataSuccess(boolean isFromCache, final WisChaptersBean chapters) {
        progress_mulu.setVisibility(View.GONE);
        bookname = chapters.getBook().getCatename();
        getSupportActionBar().setTitle(bookname);
        boolean canset = false;
        // A cached list is accepted only if it contains the requested chapter; otherwise this call
        // returns with nothing changed.
        if (isFromCache && !TextUtils.isEmpty(chpid) && !chpid.equals("0")) {
            for (int i = 0; i < chapters.getList().size(); i++) {
                if (chapters.getList().get(i).getChapterid().equals(chpid))
                    canset = true;
            }
        } else
            canset = true;
        if (!canset) return;

        isInNet = false;
        nonet_mulu.setVisibility(View.GONE);
        this.isFromCache = isFromCache;
        this.chaptersData = chapters;
        resolve.setAuto(chapters.getAutodingyue() == 1);
        if (settingtopMoreMenu != null)
            settingtopMoreMenu.setData(chaptersData);
        data.clear();
        data.addAll(chapters.getList());
        // The position is restored only on the first accepted list. With a requested chapter, its
        // index is used, and the saved character index, or else the saved page, is applied only
        // when isOpen is empty. A charindex of "1532" moves to character 1532; an empty charindex
        // with an empty page opens page 0.
        if (!seted && !TextUtils.isEmpty(chpid) && !chpid.equals("0")) {
            for (int i = 0; i < chapters.getList().size(); i++) {
                chapters.getList().get(i).getChapterid();
                if (chapters.getList().get(i).getChapterid().equals(chpid)) {
                    resolve.setChapterIndex(i);
                    if (history != null) {
                        if (TextUtils.isEmpty(ipopen)) {
                            if (!TextUtils.isEmpty(history.getCharindex()))
                                resolve.setCharIndex(Integer.parseInt(history.getCharindex()));
                            else
                                resolve.setPageIndex(Integer.parseInt(!TextUtils.isEmpty(history.getPage()) ? history.getPage() : "0"));
                        }
                    }
                    break;
                }
            }
        } else {
            // Without a requested chapter, the saved chapter index and in-chapter position are
            // restored.
            if (!seted && (TextUtils.isEmpty(chpid) || (!TextUtils.isEmpty(chpid) && chpid.equals("0")))) {
                if (history != null) {
                    resolve.setChapterIndex(history.getChapterIndex());
                    if (!TextUtils.isEmpty(history.getCharindex()))
                        resolve.setCharIndex(Integer.parseInt(history.getCharindex()));
                    else
                        resolve.setPageIndex(Integer.parseInt(!TextUtils.isEmpty(history.getPage()) ? history.getPage() : "0"));
                }
            }
        }
        resolve.getPageIndex();
        seted = true;
        // The reader gets the list in server order; only the catalogue copy is reversed for
        // display.
        mAdapter.setChapterList(chapters.getList());
        if (reverselayout) {
            Collections.reverse(data);
        }
        mAdapter.notifyDataSetChanged();
        author_button = chapters.getAuthor_button();
        if (settingtopMoreMenu != null) {
            settingtopMoreMenu.setAuthor_button(author_button);
        }

    }

    /**
     * Stores the balance the skip-by-coins area compares against the unlock price, and redraws so
     * the pages show it.
     */
    @Override
    public void getUserCoinsSuccess(WisUserCoinsBean data) {
        if (data != null && resolve != null) {
            mUserCoinsEntity = data;
            resolve.setUserCoinsEntity(mUserCoinsEntity);
            if (mReaderView != null)
                mReaderView.invalidateBothPage();
        }
    }

    /**
     * Shows any server message, then, for users who are not ad-free, the read-time task progress.
     * The percentage is read/task×100 with a floor of 30: 120 of 600 gives 20, shown as 30%; 450
     * of 600 gives 75%. With no task time the progress chip is hidden.
     */
    @Override
    public void ontimeBack(WisReadTimeBean wisReadTimeBean) {
        if (wisReadTimeBean != null) {
            if (wisReadTimeBean.getMessage() != null && !wisReadTimeBean.getMessage().isEmpty()) {
                Toast.makeText(mContext, wisReadTimeBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
            if (isAdVip == 0) {
                if (wisReadTimeBean.getTask_time() == null) {
                    rl_read_time.setVisibility(View.GONE);
                } else {
                    rl_read_time.setVisibility(View.VISIBLE);
                    tv_read_erward.setText(wisReadTimeBean.getGold() + getString(R.string.coins));
                    wisReadTimeBean.setTask_time(wisReadTimeBean.getTask_time());
                    int readed = Integer.valueOf(wisReadTimeBean.getRead_time());
                    int total = Integer.valueOf(wisReadTimeBean.getTask_time());
                    Context context = ResourceUtils.appContext;
                    int percent =
                            (int) ((readed * 1.0 / (total * 1.0)) * 100f);
                    if (percent < 30) percent = 30;
                    tv_progress.setText(percent + "%");
                    readtime_pg.setProgress(percent);
                }
            }
        }
    }

    @Override
    public void getDataError(String data) {
        isInNet = false;
        // The no-chapter message from the string resource switches to the empty-book state; the
        // empty chapter id defaults to "0" before it is parsed as the position.
        if (data.equals(ResourceUtils.getString(R.string.no_chapter))) {
            if (TextUtils.isEmpty(chpid))
                chpid = "0";
            nonet_mulu.setVisibility(View.VISIBLE);
            nonet_txt.setText(data);
            img_nonet.setImageDrawable(ResourceUtils.getDrawable(R.drawable.no_chapter));
            progress_mulu.setVisibility(View.GONE);
            progress_book.setVisibility(View.GONE);
            nonet_mulu.setVisibility(View.VISIBLE);
            mReaderManager.setmLastTurnStatus(TurnStatus.NO_CHAPTERS);
            onReaderWatcherListener.onChapterDownloadInStatus(Integer.parseInt(chpid), TurnStatus.NO_CHAPTERS, "load Faild");
            return;
        }
        // Other errors only show the network error page when no chapter list has been loaded yet;
        // once chapters exist, they are ignored here.
        if (mAdapter.getChapterList() == null || mAdapter.getChapterList().size() == 0) {
            if (TextUtils.isEmpty(chpid))
                chpid = "0";
            progress_mulu.setVisibility(View.GONE);
            progress_book.setVisibility(View.GONE);
            nonet_mulu.setVisibility(View.VISIBLE);
            nonet_txt.setText(ResourceUtils.getString(R.string.request_error));
            img_nonet.setImageDrawable(ResourceUtils.getDrawable(R.drawable.no_net));
            mReaderManager.setmLastTurnStatus(TurnStatus.LOAD_FAILURE);
            onReaderWatcherListener.onChapterDownloadInStatus(Integer.parseInt(chpid), TurnStatus.LOAD_FAILURE, "load Faild");
        }
    }

    @Override
    public void showQiandaoDialog(WisCheckInBean data) {
        // Throws unless exactly 7 rewards are present; nothing is shown here.
        if (data.getRewards() == null || data.getRewards().size() != 7)
            throw new RuntimeException("data is error");
    }

    @Override
    public void showReviewSuccess(WisOutPopBean wisOutPopBean) {
        // Only a non-zero status is kept, so finish and goFinal see popup data only when the
        // server asks for it.
        if (wisOutPopBean.getStatus() != 0) {
            mWisOutPopBean = wisOutPopBean;
        }
    }

    /**
     * Stores the bought chapter under the reader's MD5 cache key, so the reader shows it without
     * downloading again. The catalogue entry is marked ordered. When the order was placed with
     * auto-subscribe, iss sets the cached flag to 1; otherwise the flag is left alone.
     */
    @Override
    public void orderSuccess(String chapterid, WisChapterBean wisChapterBean, boolean iss) {
        if (wisChapterBean != null)
            mReaderManager.getCache().put(Md5HexUtil.md5LowerHex(chapterid), wisChapterBean);
        mAdapter.notifyDataSetChanged();
        int p = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getChapterid().equals(chapterid)) {
                data.get(i).setIsOrder("1");
                p = i;
                break;
            }
        }
        if (iss)
            wis_replaceChp(p, 1);
        else
            wis_replaceChp(p, -1);

        final int tmp = p;
        mHandler.post(() -> readContentAdapter.notifyItemChanged(tmp));
    }

    /**
     * Only hides the page spinner; the status screen stays as it was, so the user can tap again.
     */
    @Override
    public void orderError() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                progress_book.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reads the cached list stored under "chapterList_<bid>", marks entry p ordered and sets the
     * auto-subscribe flag, then writes it back; -1 skips either change. A missing cache entry
     * throws inside the try and is only logged.
     */
    private void wis_replaceChp(int p, int iss) {

        try {
            CacheEntity cacheEntity = CacheManager.getInstance().get("chapterList_" + bid);
            WisChaptersBean data = (WisChaptersBean) cacheEntity.getData();
            if (p != -1)
                data.getList().get(p).setIsOrder("1");
            if (iss != -1)
                data.setAutodingyue(iss);
            cacheEntity.setData(data);
            CacheManager.getInstance().replace("chapterList_" + bid, cacheEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A successful "del" stores auto-subscribe 0 and "save" stores 1, in cache and then on the
     * main thread in memory.
     */
    @Override
    public void saveautodingyueSuccess(String type) {
        wis_replaceChp(-1, type.equals("del") ? 0 : 1);
        mHandler.post(() -> applyAutoSubscribe(type));
    }

    /**
     * On failure the previous state is put back: a failed "del" keeps 1, a failed "save" keeps 0,
     * both in cache and in chaptersData, the resolver and the more-menu.
     */
    @Override
    public void saveautodingyueError(String type) {
        wis_replaceChp(-1, type.equals("del") ? 1 : 0);
        mHandler.post(() -> {
            if (chaptersData != null) {
                chaptersData.setAutodingyue(type.equals("del") ? 1 : 0);
                resolve.setAuto(type.equals("del"));
            }
            progress_book.setVisibility(View.GONE);
            if (settingtopMoreMenu != null) {
                settingtopMoreMenu.setData(chaptersData);
            }
        });
    }

    /**
     * Applies the new flag to chaptersData, the resolver and the more-menu and redraws. Turning it
     * on while a not-free chapter is shown orders that chapter at once; otherwise the spinner is
     * hidden.
     */
    public void applyAutoSubscribe(String type) {

        if (chaptersData != null) {
            chaptersData.setAutodingyue(type.equals("del") ? 0 : 1);
            resolve.setAuto(!type.equals("del"));
        }

        if (settingtopMoreMenu != null) {
            settingtopMoreMenu.setData(chaptersData);
        }

        if (mReaderView != null) {
            mReaderView.invalidateBothPage();
        }
        resolve.getTurnStatus().name();
        if (resolve.getTurnStatus() == TurnStatus.CHAPTER_NOTFREE && type.equalsIgnoreCase("save")) {
            progress_book.setVisibility(View.VISIBLE);
            mPresenter.orderChapter(bid, mAdapter.getChapterList().get(resolve.getChapterIndex()).getChapterid(), resolve.isAuto());
        } else
            progress_book.setVisibility(View.GONE);

    }

    /**
     * Adds the book to the shelf at the current position, or at the launch chapter with zeros
     * before a list exists, and hides the button.
     */
    public void onAddFavoriteClick(Object click) {
        StatsReporter.reportEvent("yueduye.yueduyejiarushujia");

        if (mAdapter.getChapterList() != null && mAdapter.getChapterList().size() > 0)
            BookSyncManager.InstanceHolder.INSTANCE.recordFavoriteProgress(bid, mAdapter.getChapterList().get(resolve.getChapterIndex()).getChapterid(), "" + resolve.getPageIndex(), "" + resolve.getCurrPageFirstCharIndex(), resolve.getChapterIndex(), mAdapter.getChapterList().size());
        else
            BookSyncManager.InstanceHolder.INSTANCE.recordFavoriteProgress(bid, chpid, "0", "0", resolve.getChapterIndex(), 0);

        add_fav_rt.setVisibility(View.GONE);
    }

    /**
     * The 300 ms delay lets the menu slide out before auto reading starts; the speed applied is
     * the one saved in ReadConfig.
     */
    public void onAutoReadClick(Object click) {
        StatsReporter.reportEvent("yueduye.zidongyuedu");
        toggleMenu();
        isauto = true;
        // Starts auto reading once the menu has been hidden
        Runnable task = new Runnable() {
            @Override
            public void run() {
                mReaderManager.setAutoPlayTime(ReadConfig.getInstance().getAutoPlayTime());
                mReaderManager.restartAutoRead();
            }
        };
        ResourceUtils.mainHandler.postDelayed(task, 300L);
    }

    /**
     * Callbacks from the reader manager. Work that touches views is posted to mHandler through
     * task classes that take this activity, instead of running where the reader calls.
     */
    private OnReaderWatcherListener onReaderWatcherListener = new OnReaderWatcherListener() {
        @Override
        public void onChapterDownloadStart(final int status) {
            mHandler.post(new DownloadStartTask(WisReadNovelActivity.this));
        }

        @Override
        public void onChapterDownloadSuccess(int status) {
            mHandler.post(new DownloadSuccessTask(WisReadNovelActivity.this));
        }

        // status is the chapter position; its catalogue entry, when a list exists, is stored with
        // the TurnStatus and message as the manager's last status, which dispatchTouchEvent reads.
        @Override
        public void onChapterDownloadInStatus(int status, TurnStatus turnStatus, String errorMessage) {
            final int finalStatus = status;
            final String finalErrorMessage = errorMessage;
            WisChaptersBean.ListBean temp = null;
            if (mAdapter.getChapterList() == null) {
            } else {
                temp = mAdapter.getChapterList().get(finalStatus);
            }
            mReaderManager.setmLastTurnStatus(finalStatus, temp, turnStatus, finalErrorMessage);
        }

        // Sends a type-3 read-time report for the interval since time, then starts a new interval;
        // report errors, such as having no list yet, are ignored.
        @Override
        public void report(int nextOrPre) {
            try {
                StatsReporter.reportReadTime(3, bid, mAdapter.getChapterList().get(resolve.getChapterIndex()).getChapterid(), System.currentTimeMillis() - time, false, nextOrPre);
            } catch (Exception e) {
            }
            time = System.currentTimeMillis();
        }

        // Clears the unlock label for the new chapter and sets canTurn from BookSyncManager's lock
        // state, using is_charge 0 until charge data arrives. A missing adapter counts as locked.
        // The banner slot is brought in line with the stored isAdVip, with the same resize as in
        // loadGoogleBannerAd.
        @Override
        public void onChapterChanged(int position, int pageOfChapter) {

            txt = "";
            int is_order = 0;
            if (mWisBookCharge != null)
                is_order = mWisBookCharge.getData().getIs_charge();
            if (mAdapter != null) {
                if (BookSyncManager.InstanceHolder.INSTANCE.isChapterLocked(bid, mAdapter.getChapterList().get(position).getChapterid(), is_order))
                    canTurn = false;
                else
                    canTurn = true;
            } else
                canTurn = false;

            isAdVip = PrefsHelper.getInstance().prefs.getInt("isAdVip", 0);
            if ((rl_ad_group.getVisibility() == View.VISIBLE && isAdVip == 1)
                    ||
                    (rl_ad_group.getVisibility() == View.GONE && isAdVip == 0)) {
                showBannerView(isAdVip == 0);
                if (isAdVip == 0)
                    mReaderView.getReaderManager().onAreaChanged(readContent.getMeasuredWidth(), readContent.getMeasuredHeight() - ScreenUtils.dp2px(mContext, 50));
                else
                    mReaderView.getReaderManager().onAreaChanged(readContent.getMeasuredWidth(), readContent.getMeasuredHeight());
            }

            Log.e("解锁", "需要自动解锁" + canTurn);
            mHandler.post(new ChapterChangedTask(WisReadNovelActivity.this, position));
        }

        @Override
        public void onChapterDownloadError(final int chapterPos) {
            mHandler.post(new DownloadErrorTask(WisReadNovelActivity.this));
        }

        @Override
        public void onPageChanged(int currentPageOfChapter) {
            final int pageIndex = currentPageOfChapter;
            long runtime = time;
            int lastPageIndex = pageIndexTemp;
            int lastPageCount = pageCount;
            String statusName = "onPageChanged解锁状态：" + mReaderManager.getmLastTurnStatus();
            // Refreshes the banner when the last request is more than 60 s old.
            if (System.currentTimeMillis() - requestadtime > 60 * 1000) {
                loadGoogleBannerAd();
            }
            // Counts turns only after successful loads and only when chaPingCount is above 1. A
            // forward step of exactly one page counts, and so does a backward jump other than one
            // page while canTurn holds. With chaPingCount 5, pageCount goes 1, 2, 3, 4, 5 and the
            // next counted turn wraps it to 0 and then 1.
            if (mReaderManager.getmLastTurnStatus().equals(TurnStatus.LOAD_SUCCESS)) {
                if (chaPingCount > 0 && chaPingCount != 1) {
                    space = pageIndex - pageIndexTemp;
                    if (isAdVip == 0 && (space == 1 || space < 0 && space != -1 && canTurn)) {
                        if (pageCount != 0 && pageCount % chaPingCount == 0)
                            pageCount = 0;
                        if (pageIndexTemp != -1)
                            pageCount++;
                        int pageCountNow = pageCount;
                    }
                    canTurn = true;
                }
            }
            pageIndexTemp = pageIndex;
            // The first page shown starts the read-time clock, runs FirstPageTask and sends a
            // type-1 report; later pages run PageChangedTask.
            if (time == 0) {
                time = System.currentTimeMillis();
                mHandler.post(new FirstPageTask(WisReadNovelActivity.this));
                try {
                    StatsReporter.reportReadTime(1, bid, mAdapter.getChapterList().get(resolve.getChapterIndex()).getChapterid(), System.currentTimeMillis() - time, false, pageIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else
                mHandler.post(new PageChangedTask(WisReadNovelActivity.this));
        }

        // Runs once per visit because of isGofinal. When popup data with status 1 exists, the book
        // is not loading and WisReviewsDialog has not been shown today, that dialog opens and the
        // data is cleared. Otherwise the last-page web screen opens with the current chapter,
        // page, character index, chapter index and chapter count.
        @Override
        public void goFinal(boolean isLoading) {
            if (isGofinal)
                return;

            String time = TimeUtil.getTodayDate();
            String value = PrefsHelper.getInstance().prefs.getString("reviews_dialog_show", "");
            if (mWisOutPopBean != null && mWisOutPopBean.getStatus() == 1 && !isLoading && !time.equals(value)) {
                wis_lastPageShowReviewsDialog();
                mWisOutPopBean = null;
            } else {
                isGofinal = true;
                HashMap<String, String> query = new HashMap<>();
                query.put("url", "book/lastpage?bid=" + bid + "&cid=" + mAdapter.getChapterList().get(resolve.getChapterIndex()).getChapterid() + "&page=" + resolve.getPageIndex() + "&charIndex=" + resolve.getCurrPageFirstCharIndex() + "&chapterIndex=" + resolve.getChapterIndex() + "&max=" + mAdapter.getChapterList().size());

                RouteNavigator.navigate("/web/activity", query);
            }
        }
    };

    /**
     * Set to 1 by WisReviewsDialog when a submission succeeds; its dismiss listener then keeps the
     * user on the page instead of finishing.
     */
    private int mReviewsResult = 0;

    private void showReadCoinDoalog() {
        if (wisReadCoinsDialog == null) {
            wisReadCoinsDialog = new WisReadCoinsDialog(mContext, bid);
        }
        wisReadCoinsDialog.show();
    }

    /**
     * Cycles ad types by impression count: the first a_ad impressions use rewarded ads, the next
     * b_ad use interstitials, then the count resets and a rewarded ad is shown. With a=2 and b=1,
     * counts 0 and 1 give rewarded, 2 gives interstitial, and 3 resets to 0 and gives rewarded;
     * with both 0 every call resets and shows a rewarded ad.
     */
    private void showReadAd() {
        int a_ad = PrefsHelper.getInstance().prefs.getInt("read_chaping_config_a", 0);
        int b_ad = PrefsHelper.getInstance().prefs.getInt("read_chaping_config_b", 0);
        if (show_number < a_ad) {
            Log.e("hello", "加载广告1");
            showRewardAd();
        } else if (show_number < a_ad + b_ad) {
            Log.e("hello", "加载广告2");
            showAdmobChaPin();
        } else {
            show_number = 0;
            Log.e("hello", "加载广告1");
            showRewardAd();
        }
    }

    /**
     * Starts at 1 so the first counted turn in onPageChanged does not wrap at once; it changes
     * only in onPageChanged.
     */
    private int pageCount = 1;
}
