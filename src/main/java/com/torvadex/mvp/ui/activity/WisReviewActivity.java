/*
 * initWisView adds the reviews fragment under the tag reviews with bid, and initWisData then
 * requests the book's detail. Every result is handed straight to the fragment's setData, so
 * reviewsFragment must be set before the detail result arrives.
 */
package com.torvadex.mvp.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.torvadex.R;
import com.torvadex.base.BaseActivity_MembersInjector;
import com.torvadex.mvp.model.beans.WisDetailBean;
import com.torvadex.mvp.ui.fragment.WisReviewsFragment;

import app.book.presenter.DetailPresenter;
import app.di.component.ActivityComponent;
import app.view.contract.WisResView;

/**
 * 书评页: the reviews of the book passed as "bid", hosting WisReviewsFragment. The book's detail
 * is loaded here and handed to the fragment, which needs it for the rating rows.
 */
@Route(path = "/activity/reviewactivity")
public class WisReviewActivity extends FragmentHostActivity<DetailPresenter> implements WisResView {

    /**
     * Filled from the bid extra when wisLayoutViewId runs the routing injector; it is null if the
     * launch had no bid.
     */
    @Autowired(name = "bid")
    public String bid;

    private WisReviewsFragment reviewsFragment;

    @Override
    public void setWisActivityComponent(ActivityComponent activityComponent) {
        BaseActivity_MembersInjector.injectMPresenter(this, detailPresenter(activityComponent));
    }

    @Override
    public void initWisBundle() {

    }

    @Override
    public void initWisView() {
        // The cast assumes this route gives a WisReviewsFragment.
        reviewsFragment = (WisReviewsFragment) hostFragment(R.string.detail_reviews, "/bookdetail/activity/reviews", bid, "reviews");
    }

    @Override
    public void initWisData() {
        mPresenter.getBookDetail(bid);
    }

    @Override
    public void getDataSuccess(boolean isCache, WisDetailBean wisDetailBean) {
        // isCache is not checked, so cached and fresh results both reach setData, and it can run
        // more than once on one screen.
        reviewsFragment.setData(wisDetailBean);
    }

    /**
     * A failed load leaves the fragment without detail data.
     */
    @Override
    public void getDataError(String msg) {

    }
}
