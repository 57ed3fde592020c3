package com.torvadex.mvp.ui.activity;

import android.content.Context;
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
import com.torvadex.base.BaseActivity_MembersInjector;
import com.torvadex.mvp.model.beans.WisDetailBean;
import com.torvadex.mvp.ui.fragment.WisReviewsFragment;

import app.book.presenter.DetailPresenter;
import app.di.component.ActivityComponent;
import app.network.api.ApiClient;
import app.view.contract.WisResView;

import java.util.Objects;

/**
 * 书评页: the reviews of the book passed as "bid", hosting WisReviewsFragment. The book's detail
 * is loaded here and handed to the fragment, which needs it for the rating rows.
 */
@Route(path = "/activity/reviewactivity")
public class WisReviewActivity extends BaseActivity<DetailPresenter> implements WisResView {

    public ImageView wisBackImg;
    public Toolbar mWisToolbar;
    public TextView title;

    @Autowired(name = "bid")
    public String bid;

    private FragmentManager fragmentManager;
    private WisReviewsFragment reviewsFragment;

    @Override
    public void setWisActivityComponent(ActivityComponent activityComponent) {
        ApiClient apiClient = activityComponent.apiClient();
        Objects.requireNonNull(apiClient, "Cannot return null from a non-@Nullable component method");
        ApiClient otherApiClient = activityComponent.otherApiClient();
        Objects.requireNonNull(otherApiClient, "Cannot return null from a non-@Nullable component method");
        Context context = activityComponent.getContext();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        BaseActivity_MembersInjector.injectMPresenter(this, new DetailPresenter(apiClient, otherApiClient, context));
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
        title.setText(R.string.detail_reviews);
        ImmersionBar.setTitleBar(this, mWisToolbar);

        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Added once, under the tag "reviews"; a second call shows the one already held.
        if (reviewsFragment == null) {
            reviewsFragment = (WisReviewsFragment) ARouter.getInstance().build("/bookdetail/activity/reviews")
                    .withString("bid", bid)
                    .navigation();
            transaction.add(R.id.framelayout, reviewsFragment, "reviews");
        }
        transaction.show(reviewsFragment);
        transaction.commit();
    }

    @Override
    public void initWisData() {
        mPresenter.getBookDetail(bid);
    }

    @Override
    public void getDataSuccess(boolean isCache, WisDetailBean wisDetailBean) {
        reviewsFragment.setData(wisDetailBean);
    }

    @Override
    public void getDataError(String msg) {

    }
}
