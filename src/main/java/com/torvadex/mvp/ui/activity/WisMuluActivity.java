package com.torvadex.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.torvadex.R;
import com.torvadex.base.BaseActivity;
import com.torvadex.mvp.ui.fragment.WisContentFragment;

import app.di.component.ActivityComponent;

/**
 * 目录页: the chapter catalogue of the book passed as "bid", hosting WisContentFragment.
 */
@Route(path = "/activity/muluactivity")
public class WisMuluActivity extends BaseActivity {

    public ImageView wisBackImg;
    public Toolbar mWisToolbar;
    public TextView title;

    @Autowired(name = "bid")
    public String bid;

    private FragmentManager fragmentManager;
    private WisContentFragment contentFragment;

    @Override
    public void setWisActivityComponent(ActivityComponent activityComponent) {

    }

    @Override
    public void initWisBundle() {

    }

    @Override
    public int wisLayoutViewId() {
        // Fills bid before the fragment is built with it.
        ARouter.getInstance().inject(this);
        return R.layout.detail_host_activity;
    }

    @Override
    public void initWisData() {

    }

    @Override
    public void initWisView() {
        try {
            ImmersionBar.with(this)
                    .keyboardEnable(true)
                    .statusBarDarkFont(true)
                    .navigationBarEnable(false)
                    .init();
        } catch (Exception e) {
            e.printStackTrace();
        }

        wisBackImg = findViewById(R.id.iv_back);
        mWisToolbar = findViewById(R.id.toolbar);
        title = findViewById(R.id.title);
        wisBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText(R.string.detail_catalogue);
        ImmersionBar.setTitleBar(this, mWisToolbar);

        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Added once, under the tag "content"; a second call shows the one already held.
        if (contentFragment == null) {
            contentFragment = (WisContentFragment) ARouter.getInstance().build("/bookdetail/contentsfragment")
                    .withString("bid", bid)
                    .navigation();
            transaction.add(R.id.framelayout, contentFragment, "content");
        }
        transaction.show(contentFragment);
        transaction.commit();
    }
}
