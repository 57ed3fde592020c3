/*
 * Shows one book's detail screen. It loads the book through the presenter, fills the header views,
 * hosts an info fragment, and lets the user start reading, add or remove the book from the local
 * library, open the author page, share, or tap a patron button. initWisView wires clicks and the
 * fragment, while initWisData posts a 50 ms delayed task that looks up header views, checks the
 * network and requests the detail. getDataSuccess stores the bean in data and sets success, and
 * these gate favourites, the author tap and sharing. getDataError shows the error stub only while
 * no data has arrived.
 */
package com.torvadex.mvp.ui.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.torvadex.R;
import com.torvadex.base.BaseActivity;
import com.torvadex.mvp.model.beans.WisDetailBean;
import com.torvadex.mvp.model.entity.Book;
import com.torvadex.mvp.model.entity.ReadHistory;
import com.torvadex.mvp.ui.dialog.WIsDetailShareBookDialog;
import com.torvadex.mvp.ui.fragment.WisInfoFragment;
import com.torvadex.mvp.ui.view.CustomTextView;
import com.torvadex.utils.StatusBarUtils;

import app.sync.AppDataStore;
import app.di.component.ActivityComponent;
import app.core.di.component.DaggerActivityComponent;
import app.event.EventBus;
import app.model.holder.DetailHolder;
import app.view.contract.WisResView;
import app.book.presenter.DetailPresenter;
import app.core.mvp.ui.listener.MenuItemClickListener;
import app.core.mvp.ui.listener.NavigationClickListener;
import app.core.mvp.ui.listener.NetErrorFallbackConsumer;
import app.core.mvp.ui.listener.NetErrorRetryConsumer;
import app.core.mvp.ui.listener.NoNetRetryConsumer;
import app.core.mvp.ui.listener.PatronBrowserConsumer;
import app.core.mvp.ui.listener.PatronButtonConsumer;
import app.readstat.StatsReporter;
import app.util.NetworkUtil;
import app.util.ResourceUtils;
import app.util.RouteNavigator;
import app.util.ScreenUtils;
import d.q.m.image.ImageLoader;
import app.rx.binding.view.RxViewUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * The info fragment is built from the path "/bookdetail/activity/info", which sits under this
 * route.
 */
@Route(path = "/bookdetail/activity")
public class WisDetailActivity extends BaseActivity<DetailPresenter> implements WisResView {

    /**
     * The same id keys the library and history lookups, the detail request, the fragment and the
     * share dialog.
     */
    @Autowired(name = "bid")
    public String bid;//图书 id
    /**
     * When non-empty it is reported once in initWisView, appended to "devicePush_click_6_".
     */
    @Autowired(name = "#landmine")
    public String landmine;
    @Autowired(name = "#landminebook")
    public String landminebook;
    @BindView(R.id.infav_bottom)
    public LinearLayout infav_bottom;//底部加入收藏布局
    @BindView(R.id.fav_image)
    public ImageView fav_image;//底部加入收藏图标
    @BindView(R.id.fav_txt)
    public TextView fav_txt;//底部加入收藏文字
    @BindView(R.id.bookdetail_viewstub)
    public ViewStub bookdetail_viewstub;//页面布局
    @BindView(R.id.nonet)
    public ViewStub error_view;//无网络页面
    @BindView(R.id.neterror)
    public ViewStub neterror;//网络错误页面
    @BindView(R.id.progress)
    public ProgressBar progress;//加载页面
    @BindView(R.id.read_now_btn)
    public RelativeLayout read_now_btn;//马上阅读按钮
    /**
     * Scroll offset at or below which the toolbar and status bar are fully transparent.
     */
    public static final int DEFAULT_VALUE = 0;
    private CustomTextView be_a_patron;
    private LinearLayout reader;
    public FragmentManager fragmentManager;
    /**
     * Set in initWisBundle to 54 dp in pixels. It is the distance the reader panel slides in
     * wis_openReader and wis_closeReader.
     */
    private int height;
    private TextView wisBookName;
    private TextView tv_state;
    private RelativeLayout rl_state;
    private ImageView feature;
    private TextView tv_type;
    private TextView wisAuthorName;
    private RelativeLayout age_state;
    private TextView age_text;
    private Toolbar mWisToolbar;
    private ImageView mWisBookImg;
    /**
     * Guards open and close so repeated offset callbacks in the same state don't restart the slide
     * animation.
     */
    private boolean isOpen = false;
    private boolean isTablayoutShow = false;
    private LinearLayout ll_author;
    private String bookName;
    private LinearLayout net_error;
    private WisInfoFragment wisInfoFragment;
    private LinearLayout no_net;
    private WisDetailBean data;
    /**
     * Static, so it is shared by every instance. It runs the delayed setup, the delayed error
     * display and the share follow-up.
     */
    private static Handler mHandler = new Handler();
    /**
     * start is stamped when the delayed setup runs. getDataError sets end and uses the gap since
     * start to decide whether to delay the error view.
     */
    private long start, end;
    private WIsDetailShareBookDialog dialog;
    /**
     * Chapter id chosen in wis_openBook and passed to the reader.
     */
    private String cid;

    @Override
    public int wisLayoutViewId() {
        // The routed fields are injected while the layout id is supplied, so bid and the landmine
        // fields are filled from here on.
        ARouter.getInstance().inject(this);
        return R.layout.bookdetail_activity_new;
    }


    @Override
    public void initWisData() {
        // The body runs 50 ms after posting, so the header views it looks up must have been
        // inflated by then.
        mHandler.postDelayed(() -> {
            // isResumed is false only on the first run, so lookups, toolbar setup and the author
            // subscription happen once. The network check and request below run on every call.
            if (!this.isResumed) {
                mWisBookImg = findViewById(R.id.bookcover);
                be_a_patron = findViewById(R.id.be_a_patron);
                wisBookName = findViewById(R.id.bookname);
                tv_state = findViewById(R.id.tv_state);
                rl_state = findViewById(R.id.rl_state);
                feature = findViewById(R.id.feature);
                wisAuthorName = findViewById(R.id.authorname);
                tv_type = findViewById(R.id.tv_type);
                age_state = findViewById(R.id.age_state);
                age_text = findViewById(R.id.age_text);
                ll_author = findViewById(R.id.ll_author);
                wis_initToolbar();
                this.isResumed = true;
                // throttleFirst keeps the first tap in each 500 ms window and drops the rest, so a
                // double tap opens one page. The same pattern guards every button here.
                RxViewUtils.clicks(ll_author)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(o -> {
                            HashMap<String, String> map = new HashMap<>();
                            // A tap before getDataSuccess has stored the book is ignored.
                            if (data == null || data.getBook() == null)
                                return;
                            // The author name is appended as it stands. For example, author Ann
                            // gives the url "author?author=Ann".
                            map.put("url", "author?author=" + data.getBook().getAuthor());
                            RouteNavigator.navigate("/web/activity", map);
                        });
            }
            // Load start time, compared against in getDataError.
            start = System.currentTimeMillis();
            wis_setFav();

            // When offline, the request is skipped and only the no-network stub with its retry is
            // shown.
            if (!NetworkUtil.isNetworkAvailable()) {
                error_view.setVisibility(View.VISIBLE);
                // Making a ViewStub visible inflates it, so no_net can be found only after the
                // line above.
                no_net = findViewById(R.id.no_net);
                RxViewUtils.clicks(no_net)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new NoNetRetryConsumer(this));
                neterror.setVisibility(View.GONE);
            } else {
                neterror.setVisibility(View.GONE);
                error_view.setVisibility(View.GONE);
                // The view callbacks getDataSuccess and getDataError handle the outcome of this
                // request.
                mPresenter.getBookDetail(bid);
            }
        }, 50);
    }

    @Override
    public void initWisBundle() {
        // The conversion depends on screen density. For example, at density 3 this gives 162 px.
        height = ScreenUtils.dp2px(this, 54.0F);
    }

    @Override
    public void initWisView() {
        //去除默认背景
        getWindow().setBackgroundDrawable(null);
        //沉浸式状态栏
        try {
            // The try keeps a failure of the immersive status bar setup from stopping the rest of
            // the view setup; it is only logged.
            ImmersionBar.with(this).keyboardEnable(false).statusBarDarkFont(true).navigationBarEnable(false).init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Showing the stub inflates the detail layout, and the header views found by id in
        // initWisData live inside it.
        bookdetail_viewstub.setVisibility(View.VISIBLE);
        //马上阅读按钮
        RxViewUtils.clicks(read_now_btn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    StatsReporter.reportEvent("Fengmianye-readnow");
                    wis_openBook();
                });
        //加入收藏布局
        RxViewUtils.clicks(infav_bottom)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    StatsReporter.reportEvent("Fengmianye-addtolibrary");
                    wis_addToFav();
                });

        // For example, a landmine of "abc" reports "devicePush_click_6_abc".
        if (!TextUtils.isEmpty(landmine))
            StatsReporter.reportLandmine("devicePush_click_6_" + landmine);
        // The fragment is built through the router with the same bid and added under the tag
        // "info". A recreated screen keeps the fragment the manager restored.
        fragmentManager = getSupportFragmentManager();
        wisInfoFragment = (WisInfoFragment) fragmentManager.findFragmentByTag("info");
        if (wisInfoFragment == null) {
            wisInfoFragment = (WisInfoFragment) ARouter.getInstance().build("/bookdetail/activity/info").withString("bid", bid).navigation();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.framelayout, wisInfoFragment, "info");
            transaction.commit();
        }

        // The callback is attached whether the fragment was just created or found by tag.
        wisInfoFragment.setCallBack(new WisInfoFragment.scrollCallBack() {
            @Override
            public void scroll(int top, int scrolled) {
                // top is the fragment's scroll offset. At 0 or less, the background, status bar
                // and title are all fully transparent.
                if (top <= DEFAULT_VALUE) {/**第一绘制，背景透明度为0**/
                    mWisToolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    ImmersionBar.with(WisDetailActivity.this).transparentStatusBar().init();
                    mWisToolbar.setTitleTextColor(Color.argb(0, 34, 34, 34));
                } else if (top > DEFAULT_VALUE && top <= 250) {/**从第一次绘制到高度为250，透明度从0->1**/
                    // Between 1 and 250 the alpha grows linearly. For example, top 125 gives
                    // precent 0.5, and alpha (int)(0.5*255) = 127 for the background, status bar
                    // and title.
                    float precent = 1.0f * top / 250;
                    mWisToolbar.setBackgroundColor(Color.argb(((int) (precent * 255)), 255, 255, 255));
                    // On API 23 and above the status bar gets the same partial alpha directly.
                    // Below that, ImmersionBar sets it to the white colour resource.
                    if (Build.VERSION.SDK_INT >= 23){
                        getWindow().setStatusBarColor(Color.argb(((int) (precent * 255)), 255, 255, 255));
                    }else {
                        ImmersionBar.with(WisDetailActivity.this).statusBarColor(R.color.white, 0f).init();
                    }
                    mWisToolbar.setTitleTextColor(Color.argb(((int) (precent * 255)), 34, 34, 34));
                    mWisToolbar.setAlpha(precent * 255);
                } else {
                    // Beyond 250 the toolbar and status bar are opaque white and the title is
                    // fully dark.
                    mWisToolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    mWisToolbar.setAlpha(1.0f);
                    ImmersionBar.with(WisDetailActivity.this).statusBarColor(R.color.white,0f).init();
                    mWisToolbar.setTitleTextColor(Color.argb(255, 34, 34, 34));
                }
            }
        });
        // The observer is registered with this activity as owner. Each "RefreshFav" event re-reads
        // the library and redraws the favourite button.
        EventBus.BusHolder.EventRegistry.with("RefreshFav").observe(this, event -> wis_setFav());
    }

    private void wis_initToolbar() {
        // The menu is inflated onto the toolbar before it becomes the action bar, and
        // onCreateOptionsMenu inflates the same menu resource again.
        mWisToolbar = findViewById(R.id.appbar_layout_toolbar);
        mWisToolbar.setOverflowIcon(getResources().getDrawable(R.drawable.bookdetail_shape));
        mWisToolbar.inflateMenu(R.menu.bookdetail_menu);//初始化menu
        StatusBarUtils.setStatusBarPadding(this, 0, mWisToolbar);
        setSupportActionBar(mWisToolbar);//为Toolbar设置menu在Activity中的监听
        //为Toolbar的导航按钮设置点击监听
        mWisToolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        //为Toolbar的Menu中的item设置点击事件
        mWisToolbar.setOnMenuItemClickListener(new MenuItemClickListener(this));

    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The library may have changed while another screen was in front, so the favourite button
        // is redrawn on return.
        wis_setFav();
    }

    /**
     * 设置加入收藏显示
     */
    private void wis_setFav() {
        // A library record for bid means favourited: the button shows the selected icon, grey text
        // and "in library". Otherwise it shows the add state. A lookup error is only logged and
        // leaves the button as it was.
        try {
            Book book = AppDataStore.getInstance().bookDao.findById(bid);
            if (book != null) {
                fav_image.setImageDrawable(ResourceUtils.getDrawable(R.drawable.bookdetail_favorited_selected));
                fav_txt.setTextColor(Color.parseColor("#ABABB8"));
                fav_txt.setText(ResourceUtils.getString(R.string.in_library));
            } else {
                fav_image.setImageDrawable(ResourceUtils.getDrawable(R.drawable.bookdetail_favorited_unselect));
                fav_txt.setTextColor(Color.parseColor("#666666"));
                fav_txt.setText(ResourceUtils.getString(R.string.add_to_library));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set once the delayed setup has run. It does not track lifecycle resume.
     */
    private boolean isResumed = false;


    /**
     * Becomes true on the first successful detail. wis_showShare refuses to open until then.
     */
    private boolean success = false;

    @Override
    public void getDataSuccess(boolean isCache, WisDetailBean data) {
        // Only lzinfo exactly "1" shows completed; null, empty or any other value shows ongoing.
        if (data.getBook().getLzinfo() == null || TextUtils.isEmpty(data.getBook().getLzinfo()) || !data.getBook().getLzinfo().equals("1")) {
            tv_state.setText(R.string.ongoing);
        } else {
            tv_state.setText(R.string.completed);
        }
        rl_state.setVisibility(View.VISIBLE);
        // Only is_boutique "1" shows the feature badge; any other value clears and hides it.
        if ("1".equals(data.getBook().getIs_boutique())) {
            feature.setVisibility(View.VISIBLE);
            feature.setImageDrawable(ResourceUtils.getDrawable(R.drawable.bookdetail_fea));
        } else {
            feature.setImageDrawable(null);
            feature.setVisibility(View.GONE);
        }
        Uri uri = Uri.parse(data.getBook().getCover().getLarge());
        // data is assigned only after the status, badge and cover url have been read.
        this.data = data;
        progress.setVisibility(View.GONE);
        ImageLoader.getInstance().loadImage(9, uri, mWisBookImg, R.drawable.fail_holder);
        wisBookName.setText(data.getBook().getCatename());
        bookName = data.getBook().getCatename();
        // The title is set with a trailing space but zero alpha, so it stays hidden until the
        // scroll callback raises the alpha.
        mWisToolbar.setTitle(bookName + " ");
        mWisToolbar.setTitleTextColor(Color.argb(0, 34, 34, 34));
        wisAuthorName.setText(String.format(ResourceUtils.getString(R.string.author_s), data.getBook().getAuthor()));
        // A null class name leaves the type view's text as it was.
        if (data.getBook().getClass_name() != null) {
            tv_type.setText(data.getBook().getClass_name());
        }

        if (TextUtils.isEmpty(data.getBook().getAge_tags())) {
            age_state.setVisibility(View.GONE);
        } else {
            age_text.setText(data.getBook().getAge_tags());
            age_state.setVisibility(View.VISIBLE);
        }

        // The bean is posted on "BookInfo", with loaded carrying the isCache flag, for other
        // observers of that key.
        DetailHolder event = new DetailHolder();
        event.detail = data;
        event.loaded = isCache;
        EventBus.BusHolder.EventRegistry
                .<DetailHolder>with("BookInfo")
                .postValue(event);

        // success is set before the patron JSON is parsed, so a parse failure caught below does
        // not block sharing.
        success = true;
        try {
            // author_button holds a JSON string. A "name" of "openOtherBrowser", in any case,
            // opens the browser consumer; any other name uses the button consumer. If the JSON or
            // "name" is missing, the exception is caught and the patron button's visibility is
            // left unchanged.
            if (TextUtils.isEmpty(data.getAuthor_button())) {
                be_a_patron.setVisibility(View.GONE);
            } else {
                JSONObject jsonObject = new JSONObject(data.getAuthor_button());
                if (jsonObject.getString("name").equalsIgnoreCase("openOtherBrowser")) {
                    RxViewUtils
                            .clicks(be_a_patron)
                            .throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe(new PatronBrowserConsumer(this, jsonObject));
                } else {
                    RxViewUtils
                            .clicks(be_a_patron)
                            .throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe(new PatronButtonConsumer(jsonObject));
                }
                be_a_patron.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void getDataError(String message) {
        // Once any detail has arrived, for example from cache, later errors are ignored.
        if (data != null)
            return;
        long now = System.currentTimeMillis();
        end = now;
        // An error within 500 ms of start is shown 500 ms after start. For example, an error at
        // 120 ms waits 380 ms and gets the retry consumer. Slower errors show at once with the
        // fallback consumer.
        if ((now - start) < 500) {
            mHandler.postDelayed(() -> {
                // Showing the stub inflates it, so net_error is found only after it.
                neterror.setVisibility(View.VISIBLE);
                net_error = findViewById(R.id.net_error);
                RxViewUtils.clicks(net_error)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new NetErrorRetryConsumer(this));
            }, 500 - (now - start));
        } else {
            neterror.setVisibility(View.VISIBLE);
            net_error = findViewById(R.id.net_error);
            RxViewUtils.clicks(net_error)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new NetErrorFallbackConsumer(this));
        }
    }

    public void getBooksSuccess(boolean isCache, List<WisDetailBean> data) {

    }

    public void getBooksError(String message) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each guarded view is disposed only if it exists. no_net and net_error are set only if
        // their stubs were shown, and be_a_patron is set only in the delayed setup.
        if (no_net != null) RxViewUtils.dispose(no_net);
        if (net_error != null) RxViewUtils.dispose(net_error);
        if (read_now_btn != null) RxViewUtils.dispose(read_now_btn);
        if (infav_bottom != null) RxViewUtils.dispose(infav_bottom);
        if (be_a_patron != null) RxViewUtils.dispose(be_a_patron);
    }

    /**
     * Slides the panel from height pixels below its place up to 0 over 200 ms.
     */
    private void wis_openReader() {
        if (isOpen) return;
        isOpen = true;
        reader.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animator = ObjectAnimator.ofFloat(reader, "translationY", (float) height, (float) 0);
        set.playTogether(animator);
        set.setDuration(200);
        set.start();
    }

    /**
     * Slides the panel back down by height pixels over 200 ms. Its visibility is not changed.
     */
    private void wis_closeReader() {
        if (!isOpen) return;
        isOpen = false;
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animator = ObjectAnimator.ofFloat(reader, "translationY", (float) 0, (float) height);
        set.playTogether(animator);
        set.setDuration(200);
        set.start();
    }

    /**
     * Fully collapsed means the absolute offset is at least the total scroll range. For example,
     * with a range of 300, an offset of -300 opens the reader panel and shows the book name.
     * Anything less closes the panel and blanks the title with a space. Exceptions are swallowed.
     */
    private AppBarLayout.OnOffsetChangedListener listener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            try {
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    //当前处于折叠状态
                    wis_openReader();
                    if (!isTablayoutShow) {
                        isTablayoutShow = true;
                    }
                    if (!TextUtils.isEmpty(bookName)) {
                        mWisToolbar.setTitle(bookName);
                    }
                } else {
                    //没有完全折叠，包括两种状态：初始状态和折叠中状态
                    wis_closeReader();
                    mWisToolbar.setTitle(" ");
                    if (isTablayoutShow) {
                        isTablayoutShow = false;
                    }
                }
            } catch (Exception e) {
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu display.
        getMenuInflater().inflate(R.menu.bookdetail_menu, menu);
        return true;
    }

    /**
     * Only the share item reports an event and opens the dialog. It returns false in every case.
     */
    public boolean onShareMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            StatsReporter.reportEvent("Fengmianye-fenxiang");
            wis_showShare();
        }
        return false;
    }

    private void wis_showShare() {
        getWindow().getCallback().getClass().getSimpleName();
        // The dialog is built once, on the first share after the detail has loaded, and reused for
        // later taps.
        if (!success) {
            return;
        }
        if (dialog == null) {
            dialog = new WIsDetailShareBookDialog(this, bid, false);
        }
        dialog.show();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getWindow().getCallback().getClass().getSimpleName();
            }
        }, 1000);
    }


    /**
     * Toggles library membership: an existing record goes through wis_cancelFav, otherwise a new
     * record is saved. Both paths redraw the button, and nothing happens before the detail has
     * loaded.
     */
    private void wis_addToFav() {
        if (data == null)
            return;
        Book book = AppDataStore.getInstance().bookDao.findById(bid);
        if (book != null) {
            wis_cancelFav(book);
        } else {
            // The record is built from the loaded detail's fields and cover urls, with the current
            // time. The literal "0" and 0 arguments are passed unchanged.
            Book newBook = new Book(data.getBook().getBid(), "0", data.getBook().getAuthor(), data.getBook().getCatename(),
                    data.getBook().getTranslator(), data.getBook().getIntro(), data.getBook().getClassid(), data.getBook().getClassid2(),
                    data.getBook().getSex_flag(), "0", "0", data.getBook().getCover().getSmall(), data.getBook().getCover().getLarge(),
                    new Date(), data.getBook().getChapters(), 0);
            AppDataStore.getInstance().saveRecord(newBook);
            wis_setFav();
        }
    }

    private void wis_cancelFav(@NonNull Book book) {
        if (data == null)
            return;
        // The record to delete comes from the caller's lookup by bid.
        AppDataStore.getInstance().deleteFavorite(book);
        wis_setFav();
    }

    private void wis_openBook() {
        HashMap<String, String> map = new HashMap<>();
        map.put("bid", bid);

        // Chapter id choice: reading history wins, then the library record's cid, else "0". For
        // example, with no history and a saved book, book.getCid() is used.
        Book book = AppDataStore.getInstance().bookDao.findById(bid);
        ReadHistory history = AppDataStore.getInstance().historyDao.findHistoryById(bid);
        if (book == null) {
            cid = history == null ? "0" : history.getCid();
        } else {
            cid = history == null ? book.getCid() : history.getCid();
        }
        map.put("cid", cid);//取缓存的bookinfo
        // The book name is sent only if the header view has been looked up, which happens in the
        // delayed setup.
        if (wisBookName != null) {
            map.put("bookname", wisBookName.getText().toString());
        }
        RouteNavigator.navigate("/reader/activity", map);
    }

    @Override
    public void setWisActivityComponent(ActivityComponent wisInfoActivity) {
        // Builds the component on the given parent component and injects this activity, which sets
        // mPresenter.
        DaggerActivityComponent
                .builder()
                .activityComponent(wisInfoActivity)
                .build()
                .inject(this);
    }

}
