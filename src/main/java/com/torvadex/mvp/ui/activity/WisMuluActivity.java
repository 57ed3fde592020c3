/*
 * contentFragment is set in initWisView and used in getDataSuccess, so the view must be built
 * before the detail result arrives. The book name goes to the fragment directly, and the rest of
 * the detail goes through the BookInfo event.
 */
package com.torvadex.mvp.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.torvadex.R;
import com.torvadex.base.BaseActivity_MembersInjector;
import com.torvadex.mvp.model.beans.WisDetailBean;
import com.torvadex.mvp.ui.fragment.WisContentFragment;

import app.book.presenter.DetailPresenter;
import app.di.component.ActivityComponent;
import app.event.EventBus;
import app.model.holder.DetailHolder;
import app.view.contract.WisResView;

/**
 * 目录页: the chapter catalogue of the book passed as "bid", hosting WisContentFragment. The book's
 * detail is loaded here and handed to the fragment, which needs it for the book name and the
 * recent-update row.
 */
@Route(path = "/activity/muluactivity")
public class WisMuluActivity extends FragmentHostActivity<DetailPresenter> implements WisResView {

    /**
     * Filled from the bid extra when wisLayoutViewId runs the routing injector; it is null if the
     * launch had no bid.
     */
    @Autowired(name = "bid")
    public String bid;

    private WisContentFragment contentFragment;

    @Override
    public void setWisActivityComponent(ActivityComponent activityComponent) {
        BaseActivity_MembersInjector.injectMPresenter(this, detailPresenter(activityComponent));
    }

    @Override
    public void initWisBundle() {

    }

    @Override
    public void initWisData() {
        // bid is passed as it stands, null included.
        mPresenter.getBookDetail(bid);
    }

    @Override
    public void initWisView() {
        // The cast assumes this route gives a WisContentFragment. The tag content lets a recreated
        // screen reuse the restored fragment.
        contentFragment = (WisContentFragment) hostFragment(R.string.detail_catalogue, "/bookdetail/contentsfragment", bid, "content");
    }

    @Override
    public void getDataSuccess(boolean isCache, WisDetailBean wisDetailBean) {
        // The name is set on the fragment before the event is posted, and this assumes getBook()
        // is non-null.
        contentFragment.setBookName(wisDetailBean.getBook().getCatename());
        // The fragment takes the book's recent update from "BookInfo", as on the detail page.
        DetailHolder event = new DetailHolder();
        event.detail = wisDetailBean;
        event.loaded = isCache;
        EventBus.BusHolder.EventRegistry.<DetailHolder>with("BookInfo").postValue(event);
    }

    /**
     * A failed detail load changes nothing on this screen.
     */
    @Override
    public void getDataError(String msg) {

    }
}
