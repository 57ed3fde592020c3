/*
 * Screen for posting a comment, reached through the "/postreview/activity" route with a "bid"
 * extra. wisLayoutViewId runs ARouter injection so bid is filled. initWisBundle styles the status
 * bar, installs the toolbar as the action bar with a navigation listener, warns when bid is empty
 * and lets the window resize for the keyboard. initWisView drops the window background.
 */
package com.torvadex.mvp.ui.activity;

import android.text.TextUtils;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.torvadex.R;
import com.torvadex.base.BaseActivity;
import com.torvadex.utils.StatusBarUtils;

import app.di.component.ActivityComponent;
import app.novel.mvp.ui.listener.PostCommentNavigationListener;

@Route(path = "/postreview/activity")
public class WisPostCommentActivity extends BaseActivity {


    @BindView(R.id.appbar_layout_toolbar)
    public Toolbar mToolbar;

    /**
     * Filled from the "bid" Intent extra by the autowired injector. It stays null when the caller
     * did not pass that extra.
     */
    @Autowired(name = "bid")
    public String bid;

    @Override
    public void setWisActivityComponent(ActivityComponent activityComponent) {

    }

    @Override
    public void initWisBundle() {
        try{
            ImmersionBar.with(this)
                    .keyboardEnable(true)
                    .statusBarDarkFont(true)
                    .navigationBarEnable(false)
                    .init();
        }catch (Exception e){
            e.printStackTrace();
        }
        setSupportActionBar(mToolbar);
        StatusBarUtils.setStatusBarForToolbar(this,0,mToolbar);
        // The toolbar's navigation icon is handled by PostCommentNavigationListener, which
        // receives this activity, rather than by a finish() call here.
        mToolbar.setNavigationOnClickListener(new PostCommentNavigationListener(this));

        // A null or empty bid only shows a 1500 ms Snackbar. The screen stays open and setup
        // continues.
        if (TextUtils.isEmpty(bid)) {
            Snackbar.make(mToolbar, "bid is null", 1500).show();
        }
        // ADJUST_RESIZE shrinks the window while the soft keyboard is open, so the layout is
        // resized to fit the remaining space instead of being overlapped.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public int wisLayoutViewId() {
        ARouter.getInstance().inject(this);
        return R.layout.bookdetail_post_review;
    }

    @Override
    public void initWisData() {

    }

    @Override
    public void initWisView() {
        //移除窗口背景
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
