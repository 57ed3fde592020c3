package com.torvadex.mvp.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.torvadex.R;
import com.torvadex.mvp.ui.fragment.WisContentFragment;

import app.di.component.ActivityComponent;

/**
 * 目录页: the chapter catalogue of the book passed as "bid", hosting WisContentFragment.
 */
@Route(path = "/activity/muluactivity")
public class WisMuluActivity extends FragmentHostActivity {

    @Autowired(name = "bid")
    public String bid;

    private WisContentFragment contentFragment;

    @Override
    public void setWisActivityComponent(ActivityComponent activityComponent) {

    }

    @Override
    public void initWisBundle() {

    }

    @Override
    public void initWisData() {

    }

    @Override
    public void initWisView() {
        contentFragment = (WisContentFragment) hostFragment(R.string.detail_catalogue, "/bookdetail/contentsfragment", bid, "content");
    }
}
