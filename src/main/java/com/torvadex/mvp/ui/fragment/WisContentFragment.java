/*
 * Shows a book's chapters in pages of 20 under a header that holds the latest-chapter row, the
 * chapter count and a sort toggle. initView builds the adapter and header, listens for BookInfo
 * events to fill the latest row, and after 50 ms asks the presenter for page 1. The presenter
 * answers through getDataSuccess or getDataError. The fields page, order and inNet are shared by
 * these paths: inNet is set before the first load and before reloadData requests and cleared in
 * both callbacks, so header taps and sort changes wait for them. Scrolling to the end asks for the
 * next page until wis_totalpage is reached.
 */
package com.torvadex.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.torvadex.R;
import com.torvadex.base.LazyBaseFragment;
import com.torvadex.base.LazyBaseFragment_MembersInjector;
import com.torvadex.mvp.model.beans.WisChaptersBean;
import com.torvadex.mvp.model.beans.WisDetailBean;
import com.torvadex.mvp.ui.adapter.ContentAdapter;

import app.di.component.ActivityComponent;
import app.di.component.ActivityComponentBuilder;
import app.model.holder.DetailHolder;
import app.event.EventBus;
import app.view.contract.ChaptersView;
import app.network.api.ApiClient;
import app.book.presenter.ChapterListPresenter;
import app.readstat.StatsReporter;
import app.util.ClickThrottle;
import app.util.FormatUtil;
import app.util.NetworkUtil;
import app.util.ResourceUtils;
import app.util.TimeUtil;
import app.util.ToastUtil;
import app.rx.binding.view.RxViewUtils;

import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * 描述: 书籍详情目录页
 */
@Route(path = "/bookdetail/contentsfragment")
public class WisContentFragment extends LazyBaseFragment<ChapterListPresenter> implements ChaptersView {
    private View headView;
    ContentAdapter contentAdapter;
    private String wis_catename;
    private TextView wis_tvTime;
    private TextView wis_tvTotal;
    private LinearLayout liner;
    private ImageView order_img;
    private TextView wis_tvNone;
    private TextView wis_lastUpdate;
    private ImageView wis_imgNone;
    public View view;
    private RecyclerView recyclerview;
    private RelativeLayout chapters_liner;
    private RelativeLayout wis_RlRecentUpdate;
    /**
     * Book id sent with every chapter request. It is set by ARouter.inject in getContentView from
     * the bid argument.
     */
    @Autowired(name = "bid")
    public String bid;
    private Button write;

    /*当前页码*/
    private int page = 1;

    /*总页码*/
    private int wis_totalpage = 1;

    /**
     * Chapters per page, sent as a string together with page and order.
     */
    private int pagesize = 20;
    /**
     * Sort order sent to the presenter, either ASC or DESC; only toggleSortOrder changes it.
     */
    private String order = "ASC";
    /**
     * True while a first load or a reloadData request is pending; both callbacks clear it.
     * Load-more requests leave it untouched.
     */
    private boolean inNet = false;

    /**
     * Backing list shared with contentAdapter. The callbacks change it in place and then notify
     * the adapter, so it must stay the same instance.
     */
    private List<WisChaptersBean.ListBean> data;

 
    /**
     * Builds a ChapterListPresenter from the component's remote client, local client and context
     * and stores it as mPresenter. A null value from any of them throws NullPointerException with
     * the given message.
     */
    @Override
    public void setupActivityComponent(ActivityComponent appComponent) {
        ActivityComponentBuilder builder = new ActivityComponentBuilder(null);
        Objects.requireNonNull(appComponent);
        builder.component = appComponent;
        Preconditions.checkBuilderRequirement(appComponent, ActivityComponent.class);
        ActivityComponent component = builder.component;
        ApiClient remoteClient = component.remoteClient();
        Objects.requireNonNull(remoteClient, "Cannot return null from a non-@Nullable component method");
        ApiClient localClient = component.localClient();
        Objects.requireNonNull(localClient, "Cannot return null from a non-@Nullable component method");
        Context context = component.getContext();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        LazyBaseFragment_MembersInjector.injectMPresenter(this, new ChapterListPresenter(remoteClient, localClient, context));
    }

    @Override
    public View getContentView() {
        // initView reads view, so this must run first. That also puts bid in place before the
        // first request.
        ARouter.getInstance().inject(this);
        view = LayoutInflater.from(getContext()).inflate(R.layout.bookdetail_content, null);
        return view;
    }

    @Override
    public void initData() {

    }

    /**
     * Static, so one handler serves every instance. It posts the delayed first load and the
     * delayed load-more end.
     */
    private static Handler mHandler = new Handler();

    @Override
    public void initBundleData() {

    }

   
    /**
     * Shows the chapter block, hides liner, shows the total count, then sets the footer state.
     * Page 1 replaces the list; later pages append to it.
     */
    @Override
    public void getDataSuccess(WisChaptersBean wishChaptersBean) {
        inNet = false;
       
        wis_totalpage = wishChaptersBean.getTotalpage();
        
        chapters_liner.setVisibility(View.VISIBLE);
        liner.setVisibility(View.GONE);
        wis_tvTotal.setText(wishChaptersBean.getTotalnum() + "");
       

        // With a total of 3 pages, pages 1 and 2 leave load-more open and page 3 ends it.
        if (page >= wishChaptersBean.getTotalpage()) {
            contentAdapter.loadMoreEnd();
        } else {
            contentAdapter.loadMoreComplete();
        }
        // A first page, whether from the initial load, a sort change or a reload, drops the old
        // chapters before the new ones are added.
        if (page == 1) {
            data.clear();

        }
        data.addAll(wishChaptersBean.getList());
        contentAdapter.notifyDataSetChanged();
    }

    /**
     * 在数据获取失败时候，判断是否是没有数据，给出相关提示
     */
    @Override
    public void getDataError(String msg) {
        inNet = false;
        
        // The cases are checked in order: the no-chapter message on page 1 shows the empty image;
        // any failure past page 1 only steps back; otherwise the header shows either no network or
        // a generic error, hiding the list header parts.
        if (msg.equals(ResourceUtils.getString(R.string.no_chapter)) && page==1) {
        	wis_imgNone.setImageDrawable(
                    ResourceUtils.getDrawable(R.drawable.no_chapter));
        	wis_imgNone.setVisibility(View.VISIBLE);
        	write.setVisibility(View.GONE);
        	wis_RlRecentUpdate.setVisibility(View.GONE);
        	chapters_liner.setVisibility(View.GONE);
        	wis_tvNone.setVisibility(View.VISIBLE);
        	wis_tvNone.setText(msg);
        }else if (page>1) {
            // Example: a failed page 3 sets page to 2, so the next load-more raises it to 3 and
            // retries the same page.
            page = page - 1;
            contentAdapter.loadMoreFail();
        } else if (!NetworkUtil.isConnected()) {
            wis_imgNone.setImageDrawable(
                    ResourceUtils.getDrawable(R.drawable.no_net));
            wis_imgNone.setVisibility(View.VISIBLE);
            wis_RlRecentUpdate.setVisibility(View.GONE);
            chapters_liner.setVisibility(View.GONE);
            write.setVisibility(View.GONE);
            wis_tvNone.setVisibility(View.VISIBLE);
            wis_tvNone.setText(Html.fromHtml(ResourceUtils.getString(R.string.nonet)));


        } else {
            wis_imgNone.setVisibility(View.VISIBLE);
            write.setVisibility(View.GONE);
            wis_RlRecentUpdate.setVisibility(View.GONE);
            chapters_liner.setVisibility(View.GONE);
            wis_tvNone.setVisibility(View.VISIBLE);
            wis_tvNone.setText(ResourceUtils.getString(R.string.neterror));
            wis_imgNone.setImageDrawable(
                    ResourceUtils.getDrawable(R.drawable.load_error));

        }
    }

    /**
     * 重新刷新数据
     */
    private void reloadData() {
       
        // Sends the current page and order only when nothing is pending. inNet is set first, and
        // either callback clears it.
        if (!inNet) {
            inNet = true;
            mPresenter.loadChapters(bid, page + "", pagesize + "", order);
        }
    }

    @Override
    public void initView() {
        recyclerview = view.findViewById(R.id.recyclerview);
        data = new ArrayList<>();
        contentAdapter = new ContentAdapter(R.layout.content_item, data);

        // setBookName may run before initView; this carries the stored name into the new adapter.
        if (!TextUtils.isEmpty(wis_catename))
            contentAdapter.titleText = wis_catename;

        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(contentAdapter);

        wis_addHead();

        // Fills the latest-chapter row from BookInfo events. The cast assumes the event's detail
        // is a WisDetailBean.
        EventBus.Holder.INSTANCE.obtain("BookInfo").observe(this, new Observer<DetailHolder>() {
            @Override
            public void onChanged(DetailHolder event) {
                WisDetailBean bookdetail = (WisDetailBean) event.detail;
                wis_setView(bookdetail);
            }
        });
        contentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                // Example: with a total of 5, page 2 becomes 3 and is requested. At page 5 the
                // footer is ended after 500 ms instead.
                if (page < wis_totalpage) {
                    page++;
                    mPresenter.loadChapters(bid, page + "", pagesize + "", order);
                } else {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            contentAdapter.loadMoreEnd();
                        }
                    }, 500);

                }
            }
        });
        // Footer layout and its loading, failed and done child ids, which the adapter switches
        // between for its load-more states.
        contentAdapter.setLoadMoreView(new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return R.layout.bookdetail_loadmore;
            }

            @Override
            public int getLoadingViewId() {
                return R.id.loadding;
            }

            @Override
            public int getLoadFailViewId() {
                return R.id.loadding_fail;
            }

            @Override
            public int getLoadEndViewId() {
                return R.id.loadding_done;
            }
        });
       
        // An empty bid only shows a toast; the request below still runs.
        if (TextUtils.isEmpty(bid)) {
            ToastUtil.showShortMessage("bid is null");
        }
        // Requests page 1 after 50 ms, with inNet set so header taps and sort changes wait for the
        // answer.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                inNet = true;
                mPresenter.loadChapters(bid, page + "", pagesize + "", order);
            }
        }, 50);
    }

    /**
     * 增加头布局
     */
    private void wis_addHead() {
        /*添加头部*/
        headView = LayoutInflater.from(getContext()).inflate(R.layout.content_head, null);
        wis_imgNone = headView.findViewById(R.id.img_nonet);//无网络展示头图
        write = headView.findViewById(R.id.write);
        wis_tvNone = headView.findViewById(R.id.nonet_txt);//无网络展示文字
        chapters_liner = headView.findViewById(R.id.chapters_liner);
        wis_RlRecentUpdate = headView.findViewById(R.id.rece_update);
        liner = headView.findViewById(R.id.liner);//最新布局
        wis_lastUpdate = headView.findViewById(R.id.last_update);//最近更新
        wis_tvTime = headView.findViewById(R.id.time);//最新一章的时间
        wis_tvTotal = headView.findViewById(R.id.total);
        order_img = headView.findViewById(R.id.order_img);
        contentAdapter.addHeaderView(headView);//添加头部布局
        // A tap on liner reloads the current page only while write is hidden and nothing is
        // pending. throttleFirst keeps at most one tap per 500 ms.
        RxViewUtils.clicks(liner).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(ob -> {

            if (write.getVisibility() != View.GONE) {
                return;
            }
            if (!inNet) {
                reloadData();
            }
        });//加载新chapter

        // Sort taps are throttled the same way before reaching toggleSortOrder.
        RxViewUtils.clicks(order_img).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(this::toggleSortOrder);
        //点击正序倒序的功能
    }

   

    /**
     * Reports the tap even when it is then ignored. If write is visible or a request is pending,
     * nothing else happens. Otherwise page goes back to 1, order flips between ASC and DESC with
     * its icon, and the list reloads.
     */
    public void toggleSortOrder(Object o) {

        StatsReporter.reportEvent("cover_content_serial_btn");

        if (write.getVisibility() != View.GONE) {
            return;
        }
        if (inNet) {
            return;
        }
        page = 1;
        if (order.equals("DESC")) {
            order = "ASC";
            order_img.setImageDrawable(ResourceUtils.getDrawable(R.drawable.bookdetail_zhengxu));
        } else {
            order = "DESC";
            order_img.setImageDrawable(ResourceUtils.getDrawable(R.drawable.bookdetail_daoxu));
        }
        // Puts the footer back to its ready state before page 1 is fetched again in the new order.
        contentAdapter.loadMoreComplete();
        reloadData();
        //更改顺序
    }

    /**
     * 设置最新章节等内容
     */
    private void wis_setView(WisDetailBean bookdetail) {
        if (TextUtils.isEmpty(bookdetail.getBook().getLast_adopt_chaptitle())) {
            wis_RlRecentUpdate.setVisibility(View.GONE);
            return;
        }
        wis_lastUpdate.setText(bookdetail.getBook().getLast_adopt_chaptitle());
        wis_lastUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickThrottle.isFastClick()) {
                    Bundle b = new Bundle();
                    b.putString("bid", bid);
                    b.putString("cid", bookdetail.getBook().getLast_adopt_updatechpid());
                    b.putString("bookname", bookdetail.getBook().getCatename());
                    ARouter.getInstance().build("/reader/activity")
                            .with(b)
                            .navigation();
                }
            }
        });
        wis_tvTime.setText(TimeUtil.formatRelativeTime(FormatUtil.parseToDate(
                bookdetail.getBook().getLast_adopt_updatetime())));
        wis_RlRecentUpdate.setVisibility(View.VISIBLE);
    }

    /**
     * 更新书名
     */
    public void setBookName(String wis_catename) {
        this.wis_catename = wis_catename;

        if (contentAdapter != null)
            contentAdapter.titleText = wis_catename;
    }

    /**
     * Disposes the throttled click streams on the header views. The null checks cover a fragment
     * destroyed before initView built the header.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (liner != null) {
            RxViewUtils.dispose(liner);
        }
        if (order_img != null) {
            RxViewUtils.dispose(order_img);
        }
    }
}
