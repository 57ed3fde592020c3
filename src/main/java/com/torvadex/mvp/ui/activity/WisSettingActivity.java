/*
 * Settings screen on the base activity's lifecycle. setWisActivityComponent injects the presenter.
 * initWisView fills in fixed values and connects every control either to the presenter or to a
 * navigation helper. initWisData asks for the reminder state only for a signed-in user. Presenter
 * results return through the SettingView callbacks, which update the version text, the reminder
 * switch and the logout state. The notification switch only mirrors the system setting, because
 * toggling it just opens the system page; onResume re-reads it whenever the user comes back.
 */
package com.torvadex.mvp.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torvadex.R;
import com.torvadex.application.BaseApplication;
import com.torvadex.base.BaseActivity;
import com.torvadex.base.BaseActivity_MembersInjector;
import com.torvadex.base.Constant;
import com.torvadex.mvp.model.beans.WisRemindTasksBean;
import com.torvadex.mvp.model.beans.WisUpdatesBean;
import com.torvadex.mvp.ui.view.CustomTextView;
import com.torvadex.mvp.ui.widget.switchbutton.SwitchButton;

import java.util.HashMap;

import app.book.contract.SettingView;
import app.book.presenter.SettingPresenter;
import app.di.component.ActivityComponent;
import app.util.CacheManager3;
import app.util.IntentUtil;
import app.util.NoticeChecker;
import app.util.PrefsHelper;
import app.util.RouteNavigator;
import app.util.ToastUtil;

/**
 * 设置页: notifications, the task reminder switch, the cache size and clearing, rating the app,
 * about, the version with its update check, and logout.
 */
@Route(path = "/setting/activity")
public class WisSettingActivity extends BaseActivity<SettingPresenter> implements SettingView {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.switchbutton)
    public SwitchButton switchButton;
    @BindView(R.id.task_switchbutton)
    public SwitchButton task_switchbutton;
    @BindView(R.id.cachesize)
    public CustomTextView cachesize;
    @BindView(R.id.clear)
    public RelativeLayout clear;
    @BindView(R.id.openmarket)
    public RelativeLayout openmarket;
    @BindView(R.id.about)
    public RelativeLayout about;
    @BindView(R.id.logout)
    public TextView logout;
    @BindView(R.id.update_txt)
    public TextView update_txt;
    @BindView(R.id.ver_name)
    public TextView ver_name;
    @BindView(R.id.test)
    public TextView test;

    @Override
    public int wisLayoutViewId() {
        return R.layout.setting_activity;
    }

    @Override
    public void setWisActivityComponent(ActivityComponent activityComponent) {
        // The presenter gets the component's API, string-converter API and context. It is injected
        // before initWisView runs, so the click listeners below can rely on mPresenter being set.
        BaseActivity_MembersInjector.injectMPresenter(this, new SettingPresenter(
                activityComponent.getApi(), activityComponent.getStringConverterApi(), activityComponent.getContext()));
    }

    @Override
    public void initWisBundle() {
    }

    @Override
    public void initWisView() {
        toolbar.setNavigationOnClickListener(v -> finish());
        // The version name fills the setting_version format string, so the label text comes from
        // resources.
        ver_name.setText(getString(R.string.setting_version, Constant.versionName));
        cachesize.setText(CacheManager3.getInstance().getCacheSize());
        test.setVisibility(View.GONE);
        // Logout appears only when BaseApplication.userCode is non-empty; a null or empty code
        // hides it.
        logout.setVisibility(TextUtils.isEmpty(BaseApplication.userCode) ? View.GONE : View.VISIBLE);

        // notifications are switched in the system settings; the switch shows their state
        switchButton.setCheckedNoEvent(NoticeChecker.isEnabled(this));
        // The switch was set with setCheckedNoEvent just above, so filling in the initial state
        // does not fire this listener. A user toggle only opens the system notification page; the
        // switch's new position is never stored here, and onResume corrects it afterwards.
        switchButton.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> NoticeChecker.openNotificationSettings());
        // The reminder flag goes to the presenter as "1" for on and "0" for off.
        // getRemindTasksSuccess sets this switch without events, so loading the server state does
        // not echo a switchTask call back.
        task_switchbutton.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> mPresenter.switchTask(isChecked ? "1" : "0"));

        clear.setOnClickListener(v -> {
            CacheManager3.getInstance().clearAllCaches();
            // After clearing, the size is read again rather than set to zero, so the label shows
            // whatever the cache manager still reports.
            cachesize.setText(CacheManager3.getInstance().getCacheSize());
            ToastUtil.showStringResource(R.string.setting_cache_cleared);
        });
        openmarket.setOnClickListener(v -> IntentUtil.openMarket(this, getPackageName()));
        about.setOnClickListener(v -> {
            HashMap<String, String> params = new HashMap<>();
            params.put("url", "user/help");
            // About opens the web activity with the relative url "user/help" as its only
            // parameter.
            RouteNavigator.navigate("/web/activity", params);
        });
        // Constant.VC is passed as the installed version code; the presenter's answer arrives in
        // getDataSuccess.
        update_txt.setOnClickListener(v -> mPresenter.checkUpdate(Constant.VC));
        logout.setOnClickListener(v -> mPresenter.logout());
    }

    @Override
    public void initWisData() {
        // Guests skip the reminder request, so for them the task switch keeps its layout default.
        if (!TextUtils.isEmpty(BaseApplication.userCode)) {
            mPresenter.remindTask();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        switchButton.setCheckedNoEvent(NoticeChecker.isEnabled(this));
    }

    @Override
    public void getDataSuccess(WisUpdatesBean updatesBean) {
        // With no data, the update label keeps its current text.
        if (updatesBean.getData() != null) {
            update_txt.setText(updatesBean.getData().getUp_to_title());
        }
    }

    @Override
    public void getRemindTasksSuccess(WisRemindTasksBean remindTasksBean) {
        // Only status 1 is applied. A reminder value of 1 turns the switch on and any other value
        // turns it off, without firing the switchTask listener.
        if (remindTasksBean.getStatus() == 1) {
            task_switchbutton.setCheckedNoEvent(remindTasksBean.getReminder() == 1);
        }
    }

    @Override
    public void logoutSuccess(String result) {
        // the same local logout as the web page's (removeSharedPreferences userbean)
        BaseApplication.logout();
        // Order: first the global login state is cleared, then the stored "userbean" entry is
        // removed, and only then is the button hidden and the screen closed.
        PrefsHelper.getInstance().remove("userbean");
        logout.setVisibility(View.GONE);
        finish();
    }
}
