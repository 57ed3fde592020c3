/*
 * initWisView builds the pager from the tab routes, keeping only the routes that resolve to a
 * fragment, then picks a tab from the intent. initWisData subscribes to the inbox and login events
 * and fires the start-up calls, whose results come back through the HomeView callbacks. A tab is
 * added to tabPaths, fragments and tabViews together or not at all, so an index means the same tab
 * in all three. onNewIntent repeats the tab choice and the link handling when a launch comes into
 * the running screen. A guest registration is saved to prefs and to the app-wide user fields
 * before the sign status is requested.
 */
package com.torvadex.mvp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.torvadex.R;
import com.torvadex.application.BaseApplication;
import com.torvadex.base.BaseActivity;
import com.torvadex.base.BaseActivity_MembersInjector;
import com.torvadex.base.Constant;
import com.torvadex.mvp.model.beans.DeliveryEntity;
import com.torvadex.mvp.model.beans.WisCheckInBean;
import com.torvadex.mvp.model.beans.WisHomeStatusBean;
import com.torvadex.mvp.model.beans.WisSignInfoBean;
import com.torvadex.mvp.model.beans.WisTransferCodeGetEntity;
import com.torvadex.mvp.model.beans.WisTransferEntranceEntity;
import com.torvadex.mvp.model.beans.WisUpdatesBean;
import com.torvadex.mvp.model.beans.WisUserBean;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.book.presenter.WisHomeMainPresenter;
import app.di.component.ActivityComponent;
import app.dialog.listeners.TransferCodeDialog;
import app.dialog.listeners.TransferInputDialog;
import app.event.EventBus;
import app.event.InboxNumEvent;
import app.util.DeviceInfo;
import app.util.PrefsHelper;
import app.util.RouteNavigator;
import app.view.contract.HomeView;

/**
 * The home screen (/home/main): a top bar with search and the check-in gift, and a pager with the
 * library, the web store page and the genres. On start it runs its own calls: guest register,
 * sign status, update check, transfer code and entrance, and install attribution. A launch with
 * a link (?data= or a push "url") opens the linked screen on top.
 */
@Route(path = "/home/main")
public class WisHomeMainActivity extends BaseActivity<WisHomeMainPresenter> implements HomeView {
    // the tabs the code routes to, in pager order; home_activity_param is an index into these
    private static final String[] TAB_PATHS = {"/home/collection", "/web/fragment", "/home/genres"};
    /**
     * The titles match TAB_PATHS by index, so the two arrays must keep the same length and order.
     */
    private static final int[] TAB_TITLES = {R.string.home_tab_library, R.string.home_tab_store, R.string.home_tab_genres};

    @BindView(R.id.line)
    public View line;
    @BindView(R.id.ll_search)
    public RelativeLayout ll_search;
    @BindView(R.id.rl_gift)
    public RelativeLayout rl_gift;
    @BindView(R.id.view_pager)
    public ViewPager view_pager;
    @BindView(R.id.magic_indicator)
    public MagicIndicator indicator;
    @BindView(R.id.red_point)
    public View redPoint;
    @BindView(R.id.ll_top)
    public LinearLayout ll_top;

    /**
     * tabPaths turns a TAB_PATHS entry into its pager position, which differs from its TAB_PATHS
     * index whenever an earlier route is skipped.
     */
    public final List<String> tabPaths = new ArrayList<>();
    public final List<Fragment> fragments = new ArrayList<>();
    private final List<TextView> tabViews = new ArrayList<>();

    @Override
    public int wisLayoutViewId() {
        return R.layout.home_main_activity;
    }

    @Override
    public void setWisActivityComponent(ActivityComponent activityComponent) {
        BaseActivity_MembersInjector.injectMPresenter(this, new WisHomeMainPresenter(
                activityComponent.getApi(), activityComponent.getStringConverterApi(), activityComponent.getContext()));
    }

    @Override
    public void initWisBundle() {
    }

    @Override
    public void initWisView() {
        // Example: if /web/fragment does not resolve, tabPaths holds the library and genres
        // routes, genres takes pager position 1, and its tab sets item 1.
        for (int i = 0; i < TAB_PATHS.length; i++) {
            Fragment fragment = tabFragment(TAB_PATHS[i]);
            if (fragment == null) continue;
            tabPaths.add(TAB_PATHS[i]);
            fragments.add(fragment);
            addTab(getString(TAB_TITLES[i]), fragments.size() - 1);
        }
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps the off-screen tabs below RESUMED, so only
        // the visible tab's fragment is resumed.
        view_pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The first tab is highlighted by hand because onPageSelected does not fire for the
        // pager's initial page.
        selectTab(0);
        // This runs after the adapter is set, so setCurrentItem has pages to move to.
        showTabOf(getIntent());

        ll_search.setOnClickListener(v -> {
            Map<String, String> params = new HashMap<>();
            params.put("url", "search");
            RouteNavigator.navigate("/web/activity", params);
        });
        // The gift and the red dot start hidden; setClick and the InboxNum event are what show
        // them.
        rl_gift.setVisibility(View.GONE);
        redPoint.setVisibility(View.GONE);
    }

    @Override
    public void initWisData() {
        EventBus.getDefault().getEvent("InboxNum").observe(this, event -> {
            // A positive inbox sum shows the red dot, and zero or less hides it.
            redPoint.setVisibility(((InboxNumEvent) event).sum > 0 ? View.VISIBLE : View.GONE);
        });
        // After a login that asks for it, the check-in status is fetched again.
        EventBus.getDefault().getEvent("LoginSuccessWithSign").observe(this, event -> mPresenter.checkSignIn());

        // a device without an account gets a guest one (then its sign status), and is offered to bring one over
        if (TextUtils.isEmpty(BaseApplication.userCode)) {
            mPresenter.autoRegister(Build.MODEL, null);
            mPresenter.getTransferEntrance();
        } else {
            mPresenter.getSignStatus("");
        }
        // Constant.isUpdateShow skips the update check, and nothing in this class sets it.
        if (!Constant.isUpdateShow) {
            mPresenter.checkUpdate(Constant.VC);
        }
        mPresenter.getTransferCode();
        // Install attribution for first_open is sent each time initWisData runs. getDeliveryResult
        // opens the book that the answer names.
        mPresenter.getDelivery("first_open", DeviceInfo.getDeviceId(), "androidid", Build.VERSION.RELEASE);

        // The link is opened after the start-up calls have been sent, so the linked screen goes on
        // top of the home screen.
        openLinkOf(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this launch rather than the first one.
        setIntent(intent);
        showTabOf(intent);
        openLinkOf(intent);
    }

    /** The fragment behind a tab route, or null when that screen is not in the app. */
    private Fragment tabFragment(String path) {
        Object fragment;
        if ("/web/fragment".equals(path)) {
            // The store tab is a web fragment whose url is the home page under Constant.FILE_DATA.
            fragment = ARouter.getInstance().build(path).withString("url", Constant.FILE_DATA + "/home").navigation();
        } else {
            fragment = ARouter.getInstance().build(path).navigation();
        }
        // A missing route or a result that is not a fragment gives null, and initWisView then
        // leaves that tab out.
        return fragment instanceof Fragment ? (Fragment) fragment : null;
    }

    private void addTab(String title, final int position) {
        // The row is created inside the indicator on first use and found by its id after that, so
        // every tab lands in the same row.
        LinearLayout row = (LinearLayout) indicator.findViewById(R.id.home_tabs);
        if (row == null) {
            row = new LinearLayout(this);
            row.setId(R.id.home_tabs);
            row.setOrientation(LinearLayout.HORIZONTAL);
            indicator.addView(row, new MagicIndicator.LayoutParams(MagicIndicator.LayoutParams.MATCH_PARENT, MagicIndicator.LayoutParams.MATCH_PARENT));
        }
        TextView tab = new TextView(this);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(16);
        // position is the pager index, not the TAB_PATHS index.
        tab.setOnClickListener(v -> view_pager.setCurrentItem(position));
        // Width 0, weight 1 and height -1 (MATCH_PARENT) split the row evenly, so three tabs take
        // a third each.
        row.addView(tab, new LinearLayout.LayoutParams(0, -1, 1));
        tabViews.add(tab);
    }

    private void selectTab(int position) {
        // Only the tab at position is marked selected and gets the selected color. An out-of-range
        // position leaves every tab unselected.
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setSelected(i == position);
            tabViews.get(i).setTextColor(getResources().getColor(i == position ? R.color.home_tab_selected : R.color.home_tab_normal));
        }
    }

    /** home_activity_param picks the tab, by its index in TAB_PATHS. */
    private void showTabOf(Intent intent) {
        String param = intent.getStringExtra("home_activity_param");
        if (TextUtils.isEmpty(param)) return;
        try {
            // The extra is an index into TAB_PATHS, mapped to its pager position through tabPaths.
            // For example, "2" is /home/genres, which is page 2 when all tabs exist and page 1
            // when the store tab is missing. A non-number or out-of-range index throws and is
            // logged, and a missing tab gives -1 and leaves the page where it was.
            int page = tabPaths.indexOf(TAB_PATHS[Integer.parseInt(param)]);
            if (page >= 0) view_pager.setCurrentItem(page);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A deep link's ?data= or a push's "url": {"name": route, "params": {...}}. */
    private void openLinkOf(Intent intent) {
        String link = null;
        Uri uri = intent.getData();
        // A data URI wins; the push url extra is read only when the intent has no URI.
        if (uri != null) {
            link = uri.getQueryParameter("data");
        } else if (intent.getExtras() != null) {
            link = intent.getExtras().getString("url");
        }
        if (TextUtils.isEmpty(link)) return;
        try {
            JSONObject json = new JSONObject(link);
            Map<String, String> params = new HashMap<>();
            JSONObject paramsJson = json.optJSONObject("params");
            // params is optional. Each value is read with getString, so a number arrives as its
            // text.
            if (paramsJson != null) {
                Iterator<String> keys = paramsJson.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    params.put(key, paramsJson.getString(key));
                }
            }
            // A missing name or malformed JSON throws and is only logged, so a bad link leaves the
            // user on the home screen.
            RouteNavigator.navigate(json.getString("name"), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void autoRegisterSuccess(WisUserBean userBean) {
        // a guest account for a device that has none; a logged-in user keeps theirs
        if (userBean.getStatus() != 1 || TextUtils.isEmpty(userBean.getWis_usercode())) return;
        if (!TextUtils.isEmpty(BaseApplication.userCode)) return;
        PrefsHelper prefs = PrefsHelper.getInstance();
        // The whole bean is stored as JSON under userbean and committed synchronously before the
        // app-wide fields change.
        prefs.editor.putString("userbean", new Gson().toJson(userBean));
        prefs.editor.commit();
        BaseApplication.userCode = userBean.getWis_usercode();
        BaseApplication.userId = userBean.getUid();
        // The common parameters are refreshed after userCode and userId change, before the sign
        // status call below.
        BaseApplication.refreshCommonParams();
        mPresenter.getSignStatus("");
    }

    @Override
    public void getSignInfoSuccess(WisSignInfoBean signInfoBean) {
    }

    @Override
    public void signSuccess(WisSignInfoBean signInfoBean) {
        // A sign-in without a reward shows nothing. For a reward named X with num 5, the toast
        // reads "X +5".
        if (signInfoBean != null && signInfoBean.getReward() != null) {
            Toast.makeText(this, signInfoBean.getReward().getName() + " +" + signInfoBean.getReward().getNum(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getDataSuccess(WisHomeStatusBean statusBean) {
    }

    @Override
    public void setClick(WisCheckInBean data) {
        // the gift opens today's check-in page
        rl_gift.setVisibility(View.VISIBLE);
        // Each call replaces the listener, so the gift always opens the free_url from the most
        // recent check-in data.
        rl_gift.setOnClickListener(v -> {
            Map<String, String> params = new HashMap<>();
            params.put("url", data.getFree_url());
            RouteNavigator.navigate("/web/activity", params);
        });
    }

    @Override
    public void getUpdateInfoSuccess(WisUpdatesBean updatesBean) {
    }

    @Override
    public void getDeliveryResult(DeliveryEntity deliveryEntity) {
        // an install from a book's ad opens that book in the reader
        if (deliveryEntity.getStatus() != 1 || TextUtils.isEmpty(deliveryEntity.getBook())) return;
        // Reached only for status 1 with a book id. The chapter id and the title are passed as
        // given, and origin is set to ad.
        Map<String, String> params = new HashMap<>();
        params.put("bid", deliveryEntity.getBook());
        params.put("cid", deliveryEntity.getChapterid());
        params.put("bookname", deliveryEntity.getCatename());
        params.put("origin", "ad");
        RouteNavigator.navigate("/reader/activity", params);
    }

    @Override
    public void getTransferCodeSuccess(WisTransferCodeGetEntity data) {
        // A response without data shows no dialog.
        if (data.getData() == null) return;
        new TransferCodeDialog(this, R.style.dialog1, data).show();
    }

    @Override
    public void getTransferEntranceSuccess(WisTransferEntranceEntity data) {
        // The input dialog opens on every successful entrance call; the response itself is not
        // read.
        new TransferInputDialog(this, R.style.dialog1).show();
    }
}
