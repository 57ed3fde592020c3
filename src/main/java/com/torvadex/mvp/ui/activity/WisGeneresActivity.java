/*
 * Shows the genres screen routed at "/activity/genresactivity". wisLayoutViewId runs ARouter
 * injection, which fills geners_id from the "id" extra. initWisView sets up the immersive status
 * bar and back button. It also wires a toolbar search item and a search icon, which both report
 * "genres_search" and open the web search page. Finally it attaches the genres fragment, reusing
 * one already registered under the tag "genres" or creating it through the "/home/genres" route.
 */
package com.torvadex.mvp.ui.activity;

import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.torvadex.R;
import com.torvadex.base.BaseActivity;
import com.torvadex.mvp.ui.fragment.WisGenResFragment;

import app.di.component.ActivityComponent;
import app.readstat.StatsReporter;
import app.util.RouteNavigator;

import java.util.HashMap;

@Route(path = "/activity/genresactivity")
public class WisGeneresActivity extends BaseActivity {

    private FrameLayout mFrameLayout;
    private ImageView wisBackImg;
    private FragmentManager fragmentManager;

    @Autowired(name = "id")
    public String geners_id;
    private WisGenResFragment genresFragment;

    @Override
    public void initWisView() {
        try {
            // ImmersionBar failures are printed and ignored, so the rest of the view setup still
            // runs.
            ImmersionBar.with(this)
                    .keyboardEnable(true)
                    .statusBarDarkFont(true)
                    .navigationBarEnable(false)
                    .init();
        } catch (Exception e) {
            e.printStackTrace();
        }

        wisBackImg = (ImageView) this.findViewById(R.id.iv_back);
        wisBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WisGeneresActivity.this.finish();
            }
        });

        Toolbar toolbar = findViewById(R.id.toolbar);
        ImmersionBar.setTitleBar(this, toolbar);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Only action_search is handled. The listener returns false for every item, search
                // included.
                switch (menuItem.getItemId()) {
                    case R.id.action_search:
                        StatsReporter.reportEvent("genres_search");
                        HashMap<String, String> param = new HashMap<>();
                        param.put("url", "search");
                        RouteNavigator.navigate("/web/activity", param);
                }
                return false;
            }
        });

        ImageView ivSearch = findViewById(R.id.iv_search);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatsReporter.reportEvent("genres_search");
                HashMap<String, String> param = new HashMap<>();
                param.put("url", "search");
                RouteNavigator.navigate("/web/activity", param);
            }
        });

        // 碎片管理器
        if (fragmentManager == null) {
            // The manager is looked up once and cached in the field.
            fragmentManager = getSupportFragmentManager();
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // For example, a launch without an "id" extra gives the fragment "0".
        if (geners_id == null) {
            geners_id = "0";
        }

        if (genresFragment == null) {
            // Checking the tag first reuses a fragment the manager already holds, for instance
            // after the activity is recreated, so a second copy is not added.
            genresFragment = (WisGenResFragment) fragmentManager.findFragmentByTag("genres");
        }
        if (genresFragment == null) {
            // The new fragment comes from ARouter with geners_id passed as "geners_id". It is
            // added under the same tag that the lookup above uses.
            genresFragment = (WisGenResFragment) ARouter.getInstance().build("/home/genres")
                    .withString("geners_id", geners_id)
                    .navigation();
            transaction.add(R.id.framelayout, genresFragment, "genres");
        }


        // Show is called on both paths, whether the fragment was found or newly added, before the
        // transaction is committed.
        transaction.show(genresFragment);

        transaction.commit();//提交事务

    }

    @Override
    public int wisLayoutViewId() {
        // Injection runs here, so geners_id is set whenever the layout id is requested.
        ARouter.getInstance().inject(this);
        return R.layout.genres_activity;
    }

    @Override
    public void initWisBundle() {

    }

    @Override
    public void initWisData() {
    }

    @Override
    public void setWisActivityComponent(ActivityComponent activityComponent) {

    }
}
