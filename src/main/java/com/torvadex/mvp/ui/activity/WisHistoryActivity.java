/*
 * Shows the reading-history screen. wisLayoutViewId runs ARouter injection and returns the layout.
 * initWisView styles the status bar, makes the back icon close the activity and puts a history
 * fragment into R.id.framelayout. The fragment is first looked up by the "history" tag and is only
 * created and added when that lookup finds nothing, so the transaction never adds a second copy.
 */
package com.torvadex.mvp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.torvadex.R;
import com.torvadex.base.BaseActivity;
import com.torvadex.mvp.ui.fragment.WisHistoryFragment;

import app.di.component.ActivityComponent;

/**
 * 阅读记录页
 */
@Route(path = "/read/history")
public class WisHistoryActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView wisBackImg;
    @BindView(R.id.toolbar)
    public Toolbar mWisToolbar;
    private FragmentManager fragmentManager;
    /**
     * Cached history fragment. It stays null until initWisView finds it by tag or creates it
     * through ARouter.
     */
    private WisHistoryFragment genresFragment;
    private FrameLayout mFrameLayout;

    @Override
    public void setWisActivityComponent(ActivityComponent activityComponent) {

    }

    @Override
    public void initWisBundle() {

    }

    @Override
    public int wisLayoutViewId() {
        // ARouter field injection runs as a side effect of the base class asking for the layout
        // id. The method must still return the layout resource.
        ARouter.getInstance().inject(this);
        return R.layout.history_activity;
    }

    @Override
    public void initWisData() {

    }

    @Override
    public void initWisView() {
        // Status-bar styling is wrapped in try/catch. A failure is only printed, so the back
        // button and fragment setup below still run.
        try{
            ImmersionBar.with(this)
                    .keyboardEnable(true)
                    .statusBarDarkFont(true)
                    .navigationBarEnable(false)
                    .init();
        }catch (Exception e){
            e.printStackTrace();
        }

        wisBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // ImmersionBar offsets the toolbar by the status-bar height so its content is not drawn
        // under the status bar.
        ImmersionBar.setTitleBar(this,mWisToolbar);

        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }

        //开启事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // After the activity is recreated, the fragment manager may already hold the restored
        // fragment. Looking it up by tag first avoids adding a duplicate.
        if (genresFragment == null) {
            genresFragment = (WisHistoryFragment) fragmentManager.findFragmentByTag("history");
        }
        if(genresFragment == null){
            // The cast assumes the "/home/history" route yields a WisHistoryFragment. Another type
            // would throw ClassCastException here.
            genresFragment = (WisHistoryFragment) ARouter.getInstance().build("/home/history").navigation();
            transaction.add(R.id.framelayout,genresFragment,"history");
        }
        // show() is applied on both paths, so a reused fragment that was hidden becomes visible
        // again.
        transaction.show(genresFragment);
        //提交事务
        transaction.commit();
    }
}
