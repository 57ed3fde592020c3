/*
 * Runs a two-page collection screen: a ViewPager whose index 0 is the favourites page and index 1
 * the history page, a tab strip, and a toolbar that switches between a normal state and a manage
 * state. The flags ismanagerBook and ismanagerReadHistory hold each page's manage state. They are
 * set by observers on named EventBus channels registered in initData and cleared by
 * onClearBookManager and onClearReadHistoryManager. Toolbar taps, the manage button and the pop-up
 * menu post to those channels instead of changing the flags directly. Sign-in runs through the
 * injected SignPresenter, whose results come back through the SignInView callbacks and show
 * dialogs via the main Handler. When the fragment starts and each time it is shown again, it
 * checks the user code to decide whether the VIP button appears, and offers a login prompt at most
 * once per calendar day while signed out.
 */
package com.torvadex.mvp.ui.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.utils.HttpUtils;
import com.torvadex.R;
import com.torvadex.application.BaseApplication;
import com.torvadex.base.BaseFragment;
import com.torvadex.base.BaseFragment_MembersInjector;
import com.torvadex.mvp.model.beans.WisPopupDataBean;
import com.torvadex.mvp.model.beans.WisSignInfoBean;
import com.torvadex.mvp.ui.adapter.BookDetailFragmentAdapter;
import com.torvadex.mvp.ui.dialog.WisSignInDialog;
import com.torvadex.mvp.ui.widget.collection.CustomRela;
import com.torvadex.mvp.ui.widget.collection.NoScrollViewPager;
import com.torvadex.mvp.ui.window.WisManagerMenuPopWin;
import com.torvadex.utils.StatusBarUtils;

import app.di.component.ActivityComponent;
import app.core.di.component.DaggerWisCollectComponent;
import app.core.event.ClearBookEvent;
import app.core.event.ClearReadHistoryEvent;
import app.event.EventBus;
import app.core.event.ManagerBookEvent;
import app.core.event.ManagerReadHistoryEvent;
import app.core.event.SignSuccessEvent;
import app.view.contract.SignInView;
import app.network.api.ApiClient;
import app.book.presenter.CheckUserCodeConsumer;
import app.book.presenter.SchedulerTransformer;
import app.book.presenter.StringNoopConsumer;
import app.book.presenter.SignPresenter;
import app.dialog.listeners.SignInDialog;
import app.dialog.listeners.SignSuccessDialog;
import app.dialog.listeners.SignedDialog;
import app.ui.listener.CollectParamsClick;
import app.ui.listener.LibrarySearchClick;
import app.ui.listener.LibraryVipClick;
import app.net.callback.HttpRequests;
import app.popup.PopupCallback;
import app.popup.PopupContract;
import app.popup.PopupPresenter;
import app.readstat.StatsReporter;
import app.util.ClickThrottle;
import app.util.PrefsHelper;
import app.util.ResourceUtils;
import app.util.RouteNavigator;
import app.util.ScreenUtils;
import app.util.TimeUtil;
import app.util.ToastUtil;
import d.q.m.image.ImageLoader;
import common.util.DimenConvert;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONObject;

@Route(path = "/home/collection")
public class WisCollectFragment extends BaseFragment<SignPresenter> implements SignInView {
    public static final int defaultTab = 0;
    /**
     * Static, so every instance of this fragment shares it. The no-argument Handler binds to the
     * Looper of the thread that loads the class, normally the main thread, and dialogs posted to
     * it run there.
     */
    private static Handler mHandler = new Handler();
    @BindView(R.id.viewpager)
    public NoScrollViewPager mViewPager;
    @BindView(R.id.tabLayout)
    public TabLayout mTabLayout;
    @BindView(R.id.toolbar)
    public Toolbar mWisToolbar;
    @BindView(R.id.vip_book)
    public ImageView wis_menuItem0;
    @BindView(R.id.action_search)
    public ImageView wis_menuItem_2;
    @BindView(R.id.action_point)
    public TextView wis_menuItem_3;
    /**
     * While either page is in manage state, setDispatch(false) on this container is paired with
     * setScroll(false) on the pager, and both are re-enabled when that state clears.
     */
    @BindView(R.id.relativelayout)
    public CustomRela relativelayout;
    @BindView(R.id.popwindow)
    public ImageView wis_simpleDrawView;
    WisSignInDialog wisSignInDialog;
    SignSuccessDialog wisSignSuccessDialog;
    /**
     * Set from the popup link in showPopup before the click listener is attached. The listener
     * receives this fragment, and the field is public.
     */
    public JSONObject jsonObject;
    private BookDetailFragmentAdapter adapter;
    private List<Fragment> fragments;
    private String[] tabs;
    /**
     * Server show_vip flag kept as a string. "1" shows the VIP toolbar button and anything else
     * hides it; it is reset to "0" in initData and whenever no user code is set.
     */
    private String mShowVip = "";
    /**
     * True while the history page (index 1) is in manage state; ismanagerBook is the same for the
     * favourites page (index 0).
     */
    private boolean ismanagerReadHistory = false;
    private boolean ismanagerBook = false;
    private SignedDialog wisSignedDialog;
    private SignInDialog wisSignAndLoginDialog;
    private WisManagerMenuPopWin wisManagerMenuPopWin;

    /**
     * Created in initData and cast back to PopupPresenter to build the PopupCallback.
     */
    private PopupContract iGetPopup;

    @Override
    public void initBundleData() {

    }

    /**
     * Loads the banner image, shows the view, parses the link as JSON and attaches the click
     * handler. Any exception, such as null data, a bad URI or a link that is not a JSON object,
     * hides the banner, so it does not stay visible after a partial setup.
     */
    private void showPopup(WisPopupDataBean body) {
        try {
            Uri tempuri = Uri.parse(body.getData().getImg());
            ImageLoader mmImageLoader = ImageLoader.getInstance();
            mmImageLoader.loadImage(9, tempuri, wis_simpleDrawView, R.drawable.collection_holder);
            wis_simpleDrawView.setVisibility(View.VISIBLE);
            jsonObject = new JSONObject(body.getData().getLink());
            wis_simpleDrawView.setOnClickListener(new CollectParamsClick(WisCollectFragment.this));
        } catch (Exception e) {
            e.printStackTrace();
            wis_simpleDrawView.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the normal toolbar and undoes each change made by wis_manager. The VIP button
     * follows mShowVip, search is shown again, and the manage button shows the "more" icon with no
     * text.
     */
    private void wis_clearManager() {
        if (mShowVip.equals("1")) {
            wis_menuItem0.setVisibility(View.VISIBLE);
        } else {
            wis_menuItem0.setVisibility(View.GONE);
        }
        wis_menuItem_2.setVisibility(View.VISIBLE);
        // The drawable is loaded once and cached in app_more. setBounds is required because
        // setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws nothing for a
        // drawable with empty bounds.
        if (app_more == null) {
            app_more = ResourceUtils.getDrawable(R.drawable.app_more);
            app_more.setBounds(0, 0, app_more.getIntrinsicWidth(), app_more.getIntrinsicHeight());
        }
        wis_menuItem_3.setCompoundDrawables(app_more, null, null, null);
        wis_menuItem_3.setText("");
    }

    private Drawable app_more;

    /**
     * 初始化tablayout
     */
    private void wis_initTabLayout() {

        // Order matters: every getCurrentItem() and getPosition() check in this class treats 0 as
        // favourites and 1 as history, so the collection_tab titles must follow the same order.
        fragments = new ArrayList<>();
        fragments.add(new WisFavorFragment());
        fragments.add(new WisHistoryFragment());

        tabs = ResourceUtils.appContext.getResources().getStringArray(R.array.collection_tab);
        for (String title : tabs) {
            // These tabs are replaced when setupWithViewPager below rebuilds the tabs from the
            // adapter.
            mTabLayout.addTab(mTabLayout.newTab().setText(title));
        }

        // Returns false for every item, so no click is reported as consumed.
        mWisToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The manage item toggles state. If the current page is managing, it posts that
                // page's clear event and resets the toolbar at once; otherwise it opens the manage
                // menu. Only one of the two page checks can match.
                if (item.getItemId() == R.id.action_point) {
                    if (mViewPager.getCurrentItem() == 1) {
                        if (ismanagerReadHistory) {
                            EventBus.BusHolder.registry.channel("ClearManagerReadHistory").postValue(new ClearReadHistoryEvent());
                            wis_clearManager();
                        } else {
                            wis_showManagerPop();
                        }
                    }
                    if (mViewPager.getCurrentItem() == 0) {
                        if (ismanagerBook) {
                            EventBus.BusHolder.registry.channel("ClearManagerBook").postValue(new ClearBookEvent());
                            wis_clearManager();
                        } else {
                            wis_showManagerPop();
                        }

                    }
                }
                if (item.getItemId() == R.id.action_search) {
                    StatsReporter.reportEvent("library_search_btn");
                    HashMap<String, String> map = new HashMap<>();
                    map.put("url", "search");
                    RouteNavigator.navigate("/web/activity", map);
                }
                // Signing in needs a user code. With an empty userCode the web login route opens
                // instead of calling the presenter.
                if (item.getItemId() == R.id.action_qiandao) {
                    StatsReporter.reportEvent("library_checkin_btn");
                    if (TextUtils.isEmpty(BaseApplication.userCode)) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("url", "login");
                        RouteNavigator.navigate("/web/activity", map);
                    } else {
                        mPresenter.sign();
                    }
                }

                return false;
            }
        });

        // Uses the child fragment manager so the two pages are nested under this fragment.
        adapter = new BookDetailFragmentAdapter(getChildFragmentManager(), Arrays.asList(tabs), fragments);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);

        //设置viewpager page change监听
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Re-applies the toolbar from the newly selected page's own flag. Moving between a
                // managing page and a normal page therefore switches the toolbar in either
                // direction.
                if (position == 1) {
                    if (ismanagerReadHistory) {
                        wis_manager();
                    } else {
                        wis_clearManager();
                    }
                } else {
                    StatsReporter.reportEvent("library_history_liulan");
                    if (ismanagerBook) {
                        wis_manager();
                    } else {
                        wis_clearManager();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Repeats the toolbar switch from onPageSelected, driven by tab taps. Both can
                // fire for one change, which is harmless because wis_manager and wis_clearManager
                // only set fixed view states.
                if (tab.getPosition() == 1) {
                    StatsReporter.reportEvent("library_history_btn");
                    if (ismanagerReadHistory) {
                        wis_manager();
                    } else {
                        wis_clearManager();
                    }
                } else {
                    if (ismanagerBook) {
                        wis_manager();
                    } else {
                        wis_clearManager();
                    }

                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


    }

    @Override
    public void checkUserCodeSuccess(String usercodecomment) {
        // An empty response is ignored and the current VIP state is kept.
        if (usercodecomment.length() == 0) return;
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A bad JSON string or a missing show_vip key throws before mShowVip is assigned,
                // so both the flag and the button stay unchanged.
                try {
                    JSONObject jsonObject = new JSONObject(usercodecomment);
                    mShowVip = jsonObject.getString("show_vip");
                    if ("1".equals(mShowVip)) {
                        wis_menuItem0.setVisibility(View.VISIBLE);
                    } else {
                        wis_menuItem0.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 切换到管理状态的工具栏
     */
    private void wis_manager() {
        // Each of these changes is undone by wis_clearManager. The manage button loses its icon
        // and shows only the cancel text.
        wis_menuItem0.setVisibility(View.GONE);
        wis_menuItem_2.setVisibility(View.GONE);
        wis_menuItem_3.setCompoundDrawables(null, null, null, null);
        wis_menuItem_3.setText(R.string.cancel);
    }

    private void wis_showLoginDialog() {
        // Returns without doing anything when the fragment has no context.
        if (getContext() == null) {
            return;
        }
        // The dialog is created once and reused.
        if (wisSignAndLoginDialog == null) {
            wisSignAndLoginDialog = new SignInDialog(getContext(), R.style.dialog1);
        }
        if (!wisSignAndLoginDialog.isShowing()) {
            // The show time is stored before showing, and initView and onHiddenChanged compare
            // against it. A default of 0 is never the same day as now, so the first check always
            // shows the prompt.
            PrefsHelper prefsHelper = PrefsHelper.getInstance();
            prefsHelper.editor.putLong("sign_login_time", System.currentTimeMillis());
            prefsHelper.editor.commit();
            wisSignAndLoginDialog.show();
        }
    }

    private void wis_showManagerPop() {
        try {
            StatsReporter.reportEvent("library_menu_btn");

            // The menu is built lazily and reused. Its single action posts the enter-manage event
            // for whichever page is current when the action is chosen, then dismisses the menu.
            if (wisManagerMenuPopWin == null) {
                wisManagerMenuPopWin = new WisManagerMenuPopWin(getContext());
                wisManagerMenuPopWin.setOnClickListener(new WisManagerMenuPopWin.ManagerMenuListener() {
                    @Override
                    public void manager() {
                        mViewPager.getCurrentItem();
                        StatsReporter.reportEvent("library_menu_manager_btn");

                        if (mViewPager.getCurrentItem() == 0) {
                            EventBus.BusHolder.registry.channel("ManagerBook").postValue(new ManagerBookEvent());
                        } else {
                            EventBus.BusHolder.registry.channel("ManagerReadHistory").postValue(new ManagerReadHistoryEvent());
                        }
                        wisManagerMenuPopWin.dismiss();
                    }
                });


            }
            // Calling this while the menu is showing closes it, so the same button opens and
            // closes the menu.
            if (wisManagerMenuPopWin.isShowing()) {
                wisManagerMenuPopWin.dismiss();
            } else {
                wisManagerMenuPopWin.setAnimationStyle(R.style.menu_anim_topmoremenu);
                // Anchored to the toolbar's top-right corner, 20 px in from the right edge and 60
                // dp down.
                wisManagerMenuPopWin.showAtLocation(mWisToolbar, Gravity.RIGHT | Gravity.TOP, 20, ScreenUtils.dpToPx(getContext(), 60.0F));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void wis_showSignDialog() {
        // Posted to the main Handler so the dialog is built and shown on the main thread whatever
        // thread calls this. Tapping the dialog's button dismisses it and starts the sign request.
        mHandler.post(() -> {
            if (wisSignInDialog == null) {
                wisSignInDialog = new WisSignInDialog(getContext(), R.style.dialog1, new WisSignInDialog.SignListener() {
                    @Override
                    public void signClick() {
                        wisSignInDialog.dismiss();
                        mPresenter.sign();
                    }
                });
            }
            wisSignInDialog.show();
        });

    }

    private void wis_showSignSuccessDialog(WisSignInfoBean signInfoBean) {
        // Notifies SignSuccess observers first, then shows the success dialog.
        EventBus.BusHolder.registry.channel("SignSuccess").postValue(new SignSuccessEvent());
        mHandler.post(() -> {
            if (wisSignSuccessDialog == null) {
                wisSignSuccessDialog = new SignSuccessDialog(getContext(), R.style.dialogscal, signInfoBean);
            }
            wisSignSuccessDialog.show();
            // Closes the dialog after 2000 ms, but only if it is still showing.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (wisSignSuccessDialog.isShowing()) {
                        wisSignSuccessDialog.dismiss();
                    }
                }
            }, 2000);
        });

    }

    private void wis_showSignedDialog(WisSignInfoBean signInfoBean) {
        // Runs on the main Handler and reuses the dialog once it has been created.
        mHandler.post(() -> {
            if (wisSignedDialog == null) {
                wisSignedDialog = new SignedDialog(getContext(), R.style.dialog1, signInfoBean);
            }
            wisSignedDialog.show();
        });

    }

    @Override
    public void setupActivityComponent(ActivityComponent appComponent) {
        // Builds the component from the activity component and takes the remote and local
        // ApiClient and the Context from it. Each is null-checked so a missing binding fails here
        // with NullPointerException. A new SignPresenter built from them is injected into
        // mPresenter, which every later presenter call depends on.
        DaggerWisCollectComponent.Builder builder = DaggerWisCollectComponent.builder();
        Objects.requireNonNull(appComponent);
        builder.activityComponent = appComponent;
        DaggerWisCollectComponent component = (DaggerWisCollectComponent) builder.build();
        ApiClient remoteRepository = component.activityComponent.remoteRepository();
        Objects.requireNonNull(remoteRepository, "Cannot return null from a non-@Nullable component method");
        ApiClient localRepository = component.activityComponent.localRepository();
        Objects.requireNonNull(localRepository, "Cannot return null from a non-@Nullable component method");
        Context context = component.activityComponent.getContext();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        BaseFragment_MembersInjector.injectMPresenter(this, new SignPresenter(remoteRepository, localRepository, context));
    }

    @Override
    public View getContentView() {
        ARouter.getInstance().inject(this);
        return View.inflate(getContext(), R.layout.collection_fragment, null);
    }

    @Override
    public void initData() {
        // Starting at "0" keeps the VIP button hidden until a user-code check returns "1".
        mShowVip = "0";

        iGetPopup = new PopupPresenter();
        // Requests the bookshelf popup. Success shows the banner and failure hides it; both
        // listener methods skip the work when the view is null.
        HashMap<String, String> params = DimenConvert.paramsOf("pagename", "bookshelf");
        PopupContract.PopupListener popupListener = new PopupContract.PopupListener() {
            @Override
            public void getPopSuccess(WisPopupDataBean body) {
                if (wis_simpleDrawView != null) {
                    showPopup(body);
                }
            }

            @Override
            public void getPopFaild() {
                if (wis_simpleDrawView != null) {
                    wis_simpleDrawView.setVisibility(View.GONE);
                }
            }
        };
        PopupPresenter popupPresenter = (PopupPresenter) iGetPopup;
        HttpRequests.subscribeOnMainThread(HttpRequests.postFormRequest("https://android.bookapp.example/getpopup.do", WisPopupDataBean.class, params),
                new PopupCallback(popupPresenter, popupListener));

        // Observers are registered with this fragment as lifecycle owner. An enter-manage event
        // sets that page's flag, switches the toolbar and locks touch dispatch and paging. The
        // clear events are routed to the onClear methods, which reverse those steps.
        EventBus registry = EventBus.BusHolder.registry;
        registry.channel("ManagerReadHistory").observe(WisCollectFragment.this, new Observer<ManagerReadHistoryEvent>() {
            @Override
            public void onChanged(ManagerReadHistoryEvent managerReadHistoryEvent) {
                ismanagerReadHistory = true;
                wis_manager();
                relativelayout.setDispatch(false);
                mViewPager.setScroll(false);
            }
        });
        registry.channel("ManagerBook").observe(WisCollectFragment.this, new Observer<ManagerBookEvent>() {
            @Override
            public void onChanged(ManagerBookEvent managerBookEvent) {
                ismanagerBook = true;
                wis_manager();
                relativelayout.setDispatch(false);
                mViewPager.setScroll(false);
            }
        });
        registry.channel("ClearManagerBook").observe(WisCollectFragment.this, new Observer<ClearBookEvent>() {
            @Override
            public void onChanged(ClearBookEvent clearBookEvent) {
                onClearBookManager(clearBookEvent);
            }
        });
        registry.channel("ClearManagerReadHistory").observe(WisCollectFragment.this, new Observer<ClearReadHistoryEvent>() {
            @Override
            public void onChanged(ClearReadHistoryEvent clearReadHistoryEvent) {
                onClearReadHistoryManager(clearReadHistoryEvent);
            }
        });
        // Runs the user-code check that decides the VIP button.
        wis_checkUsercode();
    }

    @Override
    public void initView() {
        StatusBarUtils.applyToolbarInset(getLifecycleActivity(), 0, mWisToolbar);
        wis_menuItem0.setOnClickListener(LibraryVipClick.INSTANCE);

        wis_menuItem_2.setOnClickListener(LibrarySearchClick.INSTANCE);
        // Direct taps on the manage view go through onManagerButtonClick, which ignores fast
        // repeat clicks.
        wis_menuItem_3.setOnClickListener(this::onManagerButtonClick);
        // The login prompt appears only when signed out and not already shown on the same local
        // day, using the default time zone.
        if (TextUtils.isEmpty(BaseApplication.userCode)) {
            if (!TimeUtil.isSameDay(PrefsHelper.getInstance().preferences.getLong("sign_login_time", 0L), System.currentTimeMillis(), TimeZone.getDefault())) {
                wis_showLoginDialog();
            }
        }
        wis_initTabLayout();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, it repeats the daily login check and the
        // user-code check.
        if (!hidden) {
            if (TextUtils.isEmpty(BaseApplication.userCode)) {
                if (!TimeUtil.isSameDay(PrefsHelper.getInstance().preferences.getLong("sign_login_time", 0L), System.currentTimeMillis(), TimeZone.getDefault())) {
                    wis_showLoginDialog();
                }
            }
            wis_checkUsercode();
        }
    }

    @Override
    public void getSignInfoSuccess(WisSignInfoBean data) {
        // Only when the server reports can_sign == 1 is the sign dialog considered, and it is
        // shown at most once per local calendar day.
        if (data.getCan_sign() == 1) {
            long signTime = PrefsHelper.getInstance().preferences.getLong("sign_date", 0L);
            long curr = System.currentTimeMillis();
            TimeZone tz = TimeZone.getDefault();
            // Two times count as the same day only if they are under 24 h apart and their
            // offset-adjusted millisecond values give the same day number. Example in UTC+8: 23:30
            // and 00:30 the next day are 1 h apart, but their day numbers differ by one, so a new
            // dialog is shown. The default of 0 is never the same day as now.
            long dif = signTime - curr;
            boolean isSameDay = false;
            if (dif < 1000 * 60 * 60 * 24 && dif > -1000 * 60 * 60 * 24 &&
                    (tz.getOffset(signTime) + signTime) / (1000 * 60 * 60 * 24) == (tz.getOffset(curr) + curr) / (1000 * 60 * 60 * 24)) {
                isSameDay = true;
            }
            // 当天尚未弹出过签到框
            if (isSameDay == false) {
                // The date is saved when the dialog is queued, not when the user signs, so
                // dismissing it without signing still suppresses it for the rest of the day.
                wis_showSignDialog();
                PrefsHelper prefsHelper = PrefsHelper.getInstance();
                prefsHelper.editor.putLong("sign_date", System.currentTimeMillis());
                prefsHelper.editor.commit();
            }
        }
    }

    @Override
    public void signSuccess(WisSignInfoBean wisSignInfoBean) {
        // can_sign is set to 0 before the bean is stored in the presenter, so the cached info no
        // longer reports that signing is possible.
        wisSignInfoBean.setCan_sign(0);
        mPresenter.signInfo = wisSignInfoBean;
        wis_showSignSuccessDialog(wisSignInfoBean);
    }

    public void signed(WisSignInfoBean wisSignInfoBean) {
        wisSignInfoBean.setCan_sign(0);
        // Status 0 shows the server message and, if no userbean is saved, opens web login. Any
        // other status stores the bean and shows the already-signed dialog.
        if (wisSignInfoBean.getStatus() == 0) {
            ToastUtil.showShortMessage(wisSignInfoBean.getMessage());
            if (PrefsHelper.getInstance().preferences.getString("userbean", null) == null) {
                HashMap<String, String> map = new HashMap<>();
                map.put("url", "login");
                RouteNavigator.navigate("/web/activity", map);
            }
        } else {
            mPresenter.signInfo = wisSignInfoBean;
            wis_showSignedDialog(wisSignInfoBean);
        }
    }

    public void onClearBookManager(ClearBookEvent clearBookEvent) {
        // Leaves favourites manage state: clears the flag, restores the toolbar, and re-enables
        // paging and touch dispatch.
        ismanagerBook = false;
        wis_clearManager();
        mViewPager.setScroll(true);
        relativelayout.setDispatch(true);
        mTabLayout.setOnClickListener(null);
    }

    public void onClearReadHistoryManager(ClearReadHistoryEvent clearReadHistoryEvent) {
        // Does the same for the history page without touching the tab layout.
        ismanagerReadHistory = false;
        wis_clearManager();
        mViewPager.setScroll(true);
        relativelayout.setDispatch(true);
    }

    public boolean wisEdit() {
        // True while either page is in manage state, whichever page is current.
        return (ismanagerBook || ismanagerReadHistory);
    }

    public void wis_cancelEdit() {
        // Uses the same toggle as the toolbar item: it exits manage state on the current page, or
        // opens the manage menu if that page is not managing.
        if (mViewPager.getCurrentItem() == 1) {
            if (ismanagerReadHistory) {
                EventBus.BusHolder.registry.channel("ClearManagerReadHistory").postValue(new ClearReadHistoryEvent());
                wis_clearManager();
            } else {
                wis_showManagerPop();
            }
        }
        if (mViewPager.getCurrentItem() == 0) {
            if (ismanagerBook) {
                EventBus.BusHolder.registry.channel("ClearManagerBook").postValue(new ClearBookEvent());
                wis_clearManager();
            } else {
                wis_showManagerPop();
            }
        }
    }

    public void wis_checkUsercode() {
        // When signed out, the VIP button is hidden and the flag reset without any request.
        if (TextUtils.isEmpty(BaseApplication.userCode)) {
            wis_menuItem0.setVisibility(View.GONE);
            mShowVip ="0";
        } else {
            // When signed in, the request runs through the scheduler transformer and its result
            // goes to CheckUserCodeConsumer. Errors are only printed, and the subscription is
            // added to the presenter's disposables.
            SignPresenter mPresenter = this.mPresenter;
            mPresenter.addDisposable(mPresenter.apiStringConverter.signService.checkUserCode().doOnSuccess(new StringNoopConsumer(mPresenter)).compose(SchedulerTransformer.INSTANCE)
                    .subscribe(new CheckUserCodeConsumer(mPresenter), Throwable::printStackTrace));
        }

    }

    public void onManagerButtonClick(View v) {
        // Throttled so a quick double tap cannot open the menu and then close it, or post the same
        // clear event twice.
        if (ClickThrottle.isFastClick()) return;
        if (mViewPager.getCurrentItem() == 1) {
            if (ismanagerReadHistory) {
                EventBus.BusHolder.registry.channel("ClearManagerReadHistory").postValue(new ClearReadHistoryEvent());
                wis_clearManager();
            } else {
                wis_showManagerPop();
            }
        }
        if (mViewPager.getCurrentItem() == 0) {
            if (ismanagerBook) {
                EventBus.BusHolder.registry.channel("ClearManagerBook").postValue(new ClearBookEvent());
                wis_clearManager();
            } else {
                wis_showManagerPop();
            }

        }
    }

}
