/*
 * Shows a book's info panel: view, chapter and favourite counts, an intro that expands and
 * collapses, the latest chapter and its age, tags, recommendations, top reviews, a limited-free
 * countdown and a VIP notice. getContentView fills bid through ARouter and inflates the layout.
 * initBundleData subscribes to event-bus channels whose observers call back into this fragment.
 * initView wires the adapters and click listeners and asks the presenter for reviews. setView, the
 * ReviewsView callback, fills every section from a WisDetailBean, and loadBookDetail emits cached
 * detail before network detail. Likes use mZanPosition, which clickZan sets and the success
 * callbacks read, and two static countdown timers shared by all instances are cancelled on
 * destroy.
 */
package com.torvadex.mvp.ui.fragment;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torvadex.R;
import com.torvadex.application.BaseApplication;
import com.torvadex.base.BaseFragment;
import com.torvadex.base.BaseFragment_MembersInjector;
import com.torvadex.mvp.model.beans.WisDetailBean;
import com.torvadex.mvp.model.beans.WisReviewsListBean;
import com.torvadex.mvp.model.entity.Book;
import com.torvadex.mvp.model.entity.ReadHistory;
import com.torvadex.mvp.ui.adapter.InfoLikeAdapter;
import com.torvadex.mvp.ui.adapter.InfoReviewsAdapter;
import com.torvadex.mvp.ui.adapter.TagAdapter;
import com.torvadex.mvp.ui.dialog.ComplainBottomDialog;
import com.torvadex.mvp.ui.view.CustomTextView;
import com.torvadex.mvp.ui.view.flowlayout.NestedRecyclerView;
import com.torvadex.mvp.ui.view.flowlayout.SpaceItemDecoration;
import com.torvadex.mvp.ui.view.genres.FlowLayoutManager;
import com.torvadex.mvp.ui.widget.VerticalDampenScrollView;

import app.readstat.StatsReporter;
import app.sync.AppDataStore;
import app.di.component.ActivityComponent;
import app.core.di.component.DaggerActivityComponent;
import app.model.holder.LabelHolder;
import app.event.EventBus;
import app.view.contract.ReviewsView;
import app.network.api.ApiClient;
import app.book.presenter.CacheSubscriber;
import app.book.presenter.CancelZanConsumer;
import app.book.presenter.ReviewListIgnoreConsumer;
import app.book.presenter.DetailMapper;
import app.book.presenter.DetailViewConsumer;
import app.book.presenter.ReviewBeanIgnoreConsumer;
import app.book.presenter.ReviewPresenter;
import app.book.presenter.ReviewZanConsumer;
import app.book.presenter.SchedulerTransformer;
import app.core.mvp.ui.dialog.MembershipDialog;
import app.ui.listener.InfoBookObserver;
import app.ui.listener.InfoCatalogClick;
import app.ui.listener.InfoDataObserver;
import app.ui.listener.InfoLoadRunnable;
import app.ui.listener.InfoRateClick;
import app.ui.listener.InfoIntroRunnable;
import app.ui.listener.InfoReviewsClick;
import app.ui.listener.InfoRunObserver;
import app.util.FormatUtil;
import app.util.ResourceUtils;
import app.util.RouteNavigator;
import app.util.ScreenUtils;
import app.util.TimeUtil;
import app.util.ToastUtil;
import d.q.m.cache.CacheWriteTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Registered with ARouter under this path. Its bid field is filled by the generated syringe when
 * getContentView calls inject.
 */
@Route(path = "/bookdetail/activity/info")
public class WisInfoFragment extends BaseFragment<ReviewPresenter> implements ReviewsView , InfoReviewsAdapter.OnReviewActionListener {

    /**
     * Host hook stored through the setCallBack(CallBack) overload.
     */
    public interface CallBack{
         void goSecond();
    }
    /**
     * Gets the current and previous vertical scroll offsets from the scroll listener set in
     * initView. Register it with the setCallBack(scrollCallBack) overload.
     */
    public interface scrollCallBack{
        void scroll(int y , int oldY);
    }
    /**
     * Can be null. The scroll listener checks it before forwarding offsets.
     */
    public scrollCallBack mScrollCallBack;
    /**
     * The "refreshBlock" observer; the runnable it posts reaches this fragment through outer.
     */
    public abstract class CommentFragment implements Observer<LabelHolder> {
        public final WisInfoFragment outer = WisInfoFragment.this;
    }

    @BindView(R.id.viewsnum)
    public CustomTextView tv_viewsNum;

    @BindView(R.id.chapternum)
    public CustomTextView tv_chapterNum;

    @BindView(R.id.favnum)
    public CustomTextView tv_favorNum;

    @BindView(R.id.intro)
    public TextView intro;

    @BindView(R.id.tv_update_chapter_name)
    public TextView tv_update_chapter_name;

    @BindView(R.id.tv_update_time)
    public TextView tv_update_time;

    @BindView(R.id.rl_mulu)
    public RelativeLayout rl_mulu;

    @BindView(R.id.scrollView)
    public VerticalDampenScrollView scrollView;

    @BindView(R.id.recycler_like)
    public RecyclerView recyclerLike;

    @BindView(R.id.like)
    public CustomTextView tvLike;

    @BindView(R.id.top_reviews_recyclerview)
    public RecyclerView top_reviews_recyclerview;

    /**
     * Shown only for VIP-only books. A tap leads to login for logged-out users, otherwise to the
     * membership dialog.
     */
    @BindView(R.id.vip_txt)
    public CustomTextView vip_txt;
    /**
     * Holds the limited-free countdown. It is hidden when the parsed time is not positive, when
     * parsing fails, or when the countdown finishes.
     */
    @BindView(R.id.free)
    public LinearLayout free;

    @BindView(R.id.rl_fanyi_info)
    public RelativeLayout rl_translate_info;

    @BindView(R.id.tv_fanyi)
    public TextView tv_translate;

    @BindView(R.id.translator)
    public TextView tv_translator;

    @BindView(R.id.iv_pinglun)
    public ImageView iv_comment;

    /**
     * Expand hint shown while the intro is clipped to four lines.
     */
    @BindView(R.id.iv_more_intro)
    public ImageView wis_moreIntroImg;

    @BindView(R.id.ll_add_reviews)
    public LinearLayout ll_add_reviews;
    /**
     * Shown instead of the review list when the review response has no entries.
     */
    @BindView(R.id.ll_empty_review)
    public LinearLayout ll_empty_top;

    @BindView(R.id.ll_more_review)
    public LinearLayout ll_more_review;

    @BindView(R.id.ll_tags)
    public LinearLayout ll_tags;

    @BindView(R.id.recycler_tag)
    public NestedRecyclerView tagRecyclerView;

    @BindView(R.id.tags)
    public CustomTextView tags;

    /**
     * hour, min and second show the limited-free countdown with two digits each. Days are folded
     * into hours, so hour can exceed 24.
     */
    @BindView(R.id.hour)
    public CustomTextView hour;
    @BindView(R.id.min)
    public CustomTextView min;
    @BindView(R.id.second)
    public CustomTextView second;


    /**
     * Created on the first VIP tap and reused after that. loadBookDetail dismisses it if it is
     * showing.
     */
    private MembershipDialog wisMembershipDialog;


    private InfoLikeAdapter adapter;
    /**
     * Passed to InfoLikeAdapter at construction and never reassigned. wis_showLike refills it in
     * place and then calls notifyDataSetChanged.
     */
    private List<WisDetailBean.RecommendBean> data;


    private InfoReviewsAdapter reviewsAdapter;
    /**
     * Same pattern for the reviews list. getReviewsDataSuccess replaces its contents and clickZan
     * and the like callbacks index into it.
     */
    private List<WisReviewsListBean.DataBean> reviewsData;



    private TagAdapter tagAdapter;
    /**
     * Same pattern for tags. setView clears and refills it on every call.
     */
    private  List<WisDetailBean.ClickTags> tagData;


    /**
     * Book id from the route's "bid" argument. It is used to load reviews, filter recommendations,
     * pick the reading position and build the detail cache key.
     */
    @Autowired(name = "bid")
    public String bid;
    /**
     * Chapter id chosen by wis_openBook: reading history first, then the shelf book, else "0".
     */
    private String cid;
    private CallBack callBack;
    /**
     * Set from the detail's catename by setView. It is sent as bookname to the reader only when it
     * is non-empty.
     */
    private String cateName = "";
    private FlowLayoutManager flowLayoutManager;
    /**
     * Index of the review last tapped for a like. The like and cancel success callbacks update
     * this row, so it is -1 until the first tap.
     */
    private int mZanPosition = -1;
    /**
     * Static, so it is shared by every instance. It counts down the VIP time and is cancelled
     * before each restart in setView and in onDestroy.
     */
    private static CountDownTimer timer1;



    @Override
    public View getContentView() {
        // Fills bid from the arguments through the generated syringe. initView and the later
        // methods read bid.
        ARouter.getInstance().inject(this);  //初始化依赖注入
        // Inflated with no parent, so the root's layout_ attributes are not resolved against a
        // container.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.bookdetail_infofragment, null);
        return inflate;
    }
    @Override
    public void initBundleData() {
        // Each channel observer gets this fragment so it can call back into it. The "refreshBlock"
        // observer posts its work to a handler instead of running it inline.
        EventBus eventBus = EventBus.BusHolder.instance;
    //更新书籍详情
        eventBus.getChannel("BookInfo").observe(this, new InfoBookObserver(this));
        eventBus.getChannel("PaySuccess").observe(this, new InfoRunObserver(this));
        eventBus.getChannel("refreshBlock").observe(this,new CommentFragment()
        {
            @Override
            public void onChanged(LabelHolder event)
            {
                // Posted to ResourceUtils.handler, so the reload runs later on that handler's
                // looper rather than inside onChanged.
                final Runnable r = new InfoLoadRunnable(this);
                ResourceUtils.handler.post(r);
            }
        });
    }

    //设置相关的点击事件
    @Override
    public void initView() {
        // The review list sits inside the outer scroll view. With nested scrolling off, the outer
        // view drives all vertical scrolling.
        top_reviews_recyclerview.setNestedScrollingEnabled(false);
        // The lists are created before the adapters so each adapter gets a non-null list.
        data= new ArrayList<>();
        tagData = new ArrayList<>();
        adapter = new InfoLikeAdapter(getContext(),data);
        tagAdapter = new TagAdapter(tagData,getContext());
        reviewsData=new ArrayList<>();
        reviewsAdapter=new InfoReviewsAdapter(getContext(),reviewsData);

        //为recyclerView 设置layoutManager
        recyclerLike.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        top_reviews_recyclerview.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));

        tagRecyclerView.setNestedScrollingEnabled(false);
        flowLayoutManager = new FlowLayoutManager();
        // Tags wrap like text but stop after two lines.
        flowLayoutManager.setMaxLine(2);
        tagRecyclerView.setLayoutManager(flowLayoutManager);
        // Sets a 4 dp gap between tag chips, converted to pixels for this screen's density.
        tagRecyclerView.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dpToPx(mContext,4.0F)));
        //为recyclerView 设置 adapter
        tagRecyclerView.setAdapter(tagAdapter);
        recyclerLike.setAdapter(adapter);
        top_reviews_recyclerview.setAdapter(reviewsAdapter);
        // The adapter reports clickZan and moreAction taps back to this fragment.
        reviewsAdapter.listener = this;



        vip_txt.setOnClickListener(v -> {
            wis_showVipDialog();
        });


        ll_more_review.setOnClickListener(new InfoReviewsClick(this));


        //评论按钮
        iv_comment.setOnClickListener(new InfoRateClick(this));

        //目录按钮
        rl_mulu.setOnClickListener(new InfoCatalogClick(this));

        //展开收起简介
        intro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An intro shorter than four lines has nothing to expand or collapse, so the tap
                // is ignored.
                if(intro.getLineCount()<4){
                    return;
                }
                // Integer.MAX_VALUE marks the expanded state. An expanded intro collapses to four
                // lines and shows the hint; a collapsed one expands fully and hides it.
                if(intro.getMaxLines()==Integer.MAX_VALUE){
                    wis_moreIntroImg.setVisibility(View.VISIBLE);
                    intro.setMaxLines(4);
                }else {
                    wis_moreIntroImg.setVisibility(View.GONE);
                    intro.setMaxLines(Integer.MAX_VALUE);
                }
            }
        });

        //请求书评
        mPresenter.loadLikedComments(bid);
        // The review request above has already been sent even when bid is empty. This only shows a
        // toast.
        if(TextUtils.isEmpty(bid))
        {
            ToastUtil.showShortMessage("bid is null");
        }

        //评论的点击事件
        ll_add_reviews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatsReporter.reportEvent("Fengmianye-xiegepinglun");
                HashMap<String, String> params = new HashMap<>();
                // A user with an empty userCode gets a login prompt and the login page. Other
                // users get the rating page for this bid.
                if(TextUtils.isEmpty(BaseApplication.userCode)){
                    ToastUtil.showShortMessage(WisInfoFragment.this.getText(R.string.log_in_tip));
                    params.put("url", "login");
                }else{
                    params.put("url", "book/rate?bid=" + bid);
                }
                RouteNavigator.navigate("/web/activity", params);
            }
        });

        // New reviews arrive on the "AddReviews" channel and are handled by InfoDataObserver.
        EventBus.BusHolder.instance.getChannel("AddReviews").observe(this, new InfoDataObserver(this));
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Offsets are forwarded only when a scroll callback has been registered.
                if(mScrollCallBack!=null){
                    mScrollCallBack.scroll(scrollY,oldScrollY);

                }
            }
        });
        scrollView.setScrollViewListener(new VerticalDampenScrollView.ScrollViewListener() {
            @Override
            public void isBottom(boolean isBottom) {
                // Reaching the bottom of the info panel opens the reader, just like continuing to
                // read.
                if(isBottom){
                    wis_openBook();
                }
            }
        });
    }

    /**
     * Nothing is loaded here. Detail arrives through setView and reviews through the presenter
     * call in initView.
     */
    @Override
    public void initData() {

    }

    /**
     * 过滤掉当前书籍后展示推荐列表
     */
    private void wis_getDetail(final WisDetailBean wisDetailBean) {

        // Filtering runs on the io scheduler and the result is delivered on the main thread, where
        // wis_showLike changes views.
        Observable.create(new ObservableOnSubscribe<List<WisDetailBean.RecommendBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<WisDetailBean.RecommendBean>> e) throws Exception {

                try {
                    if (wisDetailBean.getRecommends() != null &&
                            wisDetailBean.getRecommends().size() != 0) {
                        List<WisDetailBean.RecommendBean> recommends =
                                new ArrayList<WisDetailBean.RecommendBean>();

                        for (int i = 0; i < wisDetailBean.getRecommends().size(); i++) {
                            // Drops the book being shown. For example, recommendation bids 7, 12,
                            // 7 with bid 7 leave only 12. bid must be non-null here.
                            if (!bid.equals(wisDetailBean.getRecommends().get(i).getBid())) {
                                recommends.add(wisDetailBean.getRecommends().get(i));
                            }
                        }
                        // When filtering leaves no recommendation, nothing is shown, and tvLike
                        // and the list keep their previous state.
                        if (recommends.size() == 0) {
                            e.onNext(null);
                        } else {
                            e.onNext(recommends);
                        }
                    } else {
                        e.onNext(null);
                        e.onComplete();
                    }
                } catch (Exception ex) {
                    e.onError(ex);
                }

                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<List<WisDetailBean.RecommendBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<WisDetailBean.RecommendBean> value) {
                        if (value == null) {
                            return;
                        }
                        try {
                            wis_showLike(value);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Reveals the heading and swaps the list contents. It is reached on the main thread from
     * wis_getDetail.
     */
    private void wis_showLike(List<WisDetailBean.RecommendBean> list) throws Exception {
        tvLike.setVisibility(View.VISIBLE);
        data.clear();
        data.addAll(list);
        adapter.notifyDataSetChanged();

    }


    /**
     * 评论的更多操作，弹出举报框
     */
    @Override
    public void moreAction(WisReviewsListBean.DataBean bean) {
        // Opens the report sheet for this review, built from its book id, comment id and author
        // uid.
        ComplainBottomDialog dialog = new ComplainBottomDialog(mContext, bean.getBid(), bean.getComment_id(),"" ,bean.getUid());
        dialog.show();
    }

    /**
     * 登陆
     */
    private void wis_login() {
        // Login is a web page reached through the /web/activity route with url set to login.
        HashMap<String, String> params = new HashMap<>();
        params.put("url", "login");
        RouteNavigator.navigate("/web/activity", params);
    }




    /**
     * 继续阅读
     */
    private void wis_openBook() {
        HashMap<String, String> params =new HashMap<>();

        params.put("bid",bid);
        // History takes priority over the shelf book, and the shelf book over "0". For example, a
        // shelf book at chapter 5 and history at 9 gives 9; with neither present the reader opens
        // at "0".
        Book book = AppDataStore.getInstance().bookDao.findById(bid);

        ReadHistory readHistory = AppDataStore.getInstance().historyDao.findById(bid);
        if (book == null) {
            if (readHistory == null) {
                cid = "0";
            }else{
                cid = readHistory.getCid();
            }
        } else {
            if (readHistory == null) {
                cid = book.getCid();
            }else{
                cid = readHistory.getCid();
            }
        }

        params.put("cid",cid);
        // bookname carries cateName only after setView has stored a non-empty value.
        if(!TextUtils.isEmpty(cateName))
            params.put("bookname",cateName);
        RouteNavigator.navigate("/reader/activity",params);

    }


    /**
     * 开通vip
     */
    private void wis_showVipDialog() {
        StatsReporter.reportEvent("cover_VIP");
        // userCode must be non-null here. Empty means logged out, which leads to login instead of
        // the dialog.
        if (BaseApplication.userCode.isEmpty()) {
            wis_login();
            return;
        }
        if (wisMembershipDialog == null) {
            wisMembershipDialog = new MembershipDialog(getContext());
        }
        // Avoids showing the dialog again when it is already open after repeated taps.
        if(!wisMembershipDialog.isShowing()){
            wisMembershipDialog.show();
        }
    }



    @Override
    public void setView(boolean isPayment,WisDetailBean detailBean) {
        // Fills every section from detailBean. When isPayment is true, it returns after the
        // translator line and leaves the limited-free and VIP blocks as they were.
        cateName = detailBean.getBook().getCatename();
        tv_chapterNum.setText(FormatUtil.formatCount(detailBean.getBook().getChapters()));
        tv_viewsNum.setText(FormatUtil.formatCountString(detailBean.getBook().getTotal_hit()));
        tv_favorNum.setText(FormatUtil.formatCountString(detailBean.getBook().getTotal_fav()));

        intro.setText(Html.fromHtml(detailBean.getBook().getIntro()));
        // Deferred with post, so InfoIntroRunnable runs after this method returns, once the new
        // text is set.
        intro.post(new InfoIntroRunnable(this));
        tv_update_chapter_name.setText(detailBean.getBook().getLast_updatechptitle());
        try {
            // The update time arrives in seconds. For example, 1,000,000 becomes 1,000,000,000 ms,
            // and the gap from now is formatted as an age. A non-numeric value is caught and the
            // old text stays.
            long updateTime = Long.valueOf(detailBean.getBook().getLast_updatetime()) * 1000L;
            long timeDiff = System.currentTimeMillis() - updateTime;
            tv_update_time.setText(TimeUtil.formatTimeAgo(timeDiff));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Cleared first so a book without tags shows no tags left from an earlier call.
        tagData.clear();
        if (detailBean.getBook().getClick_tags() != null &&
                detailBean.getBook().getClick_tags().size() != 0) {
            tagRecyclerView.setVisibility(View.VISIBLE);
            ll_tags.setVisibility(View.VISIBLE);
            tags.setVisibility(View.VISIBLE);
            tagData.addAll(detailBean.getBook().getClick_tags());
            tagAdapter.notifyDataSetChanged();
        } else {
            ll_tags.setVisibility(View.GONE);
            tagRecyclerView.setVisibility(View.GONE);
            tags.setVisibility(View.GONE);
        }
        // Recommendation filtering is asynchronous, and the rest of setView does not wait for it.
        wis_getDetail(detailBean);
        // getTranslator must be non-null. An empty string hides the translator line.
        if(!detailBean.getBook().getTranslator().isEmpty()){
            tv_translator.setVisibility(View.VISIBLE);
            tv_translator.setText(String.format(ResourceUtils.getString(R.string.translator_s),
                    detailBean.getBook().getTranslator()));
        }else{
            tv_translator.setVisibility(View.GONE);
        }
        if(isPayment)
        {
            return;

        }
        try {
            // limit_free holds the remaining free time in seconds. An empty value or "0" leaves
            // the free block untouched.
            if (!TextUtils.isEmpty(detailBean.getBook().getLimit_free()) && !detailBean.getBook().getLimit_free().equals("0")) {
                String limitFreeText = "dasadsadsas" + Long.valueOf(detailBean.getBook().getLimit_free());
                long time = Long.valueOf(detailBean.getBook().getLimit_free());
                // Zero or negative parsed values hide the free block.
                if (time <= 0) {
                    free.setVisibility(View.GONE);
                } else {
                    // The static timer is cancelled before it is replaced so two countdowns never
                    // write to the same views.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }

                    // Ticks once per second for time seconds, then onFinish hides the block. For
                    // example, time 90061 shows 25:01:01 on the first tick.
                    timer = new CountDownTimer(time * 1000L, 1000) {
                        public void onTick(long millisUntilFinished) {

                            // Splits the remaining milliseconds into days, hours, minutes and
                            // seconds, then folds days into hours. For example, 90,061,000 ms
                            // gives 1 day, 1 h, 1 min and 1 s, shown as 25, 01, 01.
                            days = millisUntilFinished / (1000 * 60 * 60 * 24);
                            h = (millisUntilFinished - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                            minutes = (millisUntilFinished - days * (1000 * 60 * 60 * 24)
                                    - h * (1000 * 60 * 60)) / (1000 * 60);
                            s = (millisUntilFinished - days * (1000 * 60 * 60 * 24)
                                    - h * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
                            h = days * 24 + h;
                            // Each value under 10 is zero-padded to two digits, e.g. 7 becomes
                            // "07".
                            if (h < 10) {
                                WisInfoFragment.this.hour.setText("0" + h);
                            } else {
                                WisInfoFragment.this.hour.setText("" + h);
                            }
                            if (minutes < 10) {
                                min.setText("0" + minutes);
                            } else {
                                min.setText("" + minutes);
                            }
                            if (s < 10) {
                                second.setText("0" + s);
                            } else {
                                second.setText(s + "");
                            }

                        }

                        public void onFinish() {
                            free.setVisibility(View.GONE);
                        }
                    }.start();
                    // The block is shown only after the countdown has started.
                    free.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            // A parse failure hides the block and stops any running countdown, so no stale time
            // keeps ticking.
            e.printStackTrace();
            free.setVisibility(View.GONE);
            if(timer!=null){
                timer.cancel();
                timer=null;
            }

        }

        try {
            // The notice appears only when viponly is "1". vip_time "0" means no membership time,
            // so the join text is shown; any other value shows the member text until a countdown
            // of vip_time seconds ends.
            if ("1".equals(detailBean.getBook().getViponly())) {
                vip_txt.setVisibility(View.VISIBLE);
                if ("0".equals(detailBean.getVip_time())) {
                    vip_txt.setText("Unlimited reading. Become an Unlimited member to read free.");
                } else {
                    vip_txt.setText("Unlimited reading. Read free with your membership.");
                    if(timer1!=null){
                        timer1.cancel();
                        timer1=null;
                    }
                    // Only onFinish matters here: it switches back to the join text. A null or
                    // non-numeric vip_time makes Long.valueOf throw, and the catch below hides the
                    // notice.
                    timer1=new CountDownTimer(Long.valueOf(detailBean.getVip_time())*1000L,1000) {
                        public void onTick(long millisUntilFinished) {
                        }
                        public void onFinish() {
                            vip_txt.setText("Unlimited reading. Become an Unlimited member to read free.");
                        }
                    }.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            vip_txt.setVisibility(View.GONE);
            if(timer1!=null){
                timer1.cancel();
                timer1=null;
            }
        }
    }

    @Override
    public void postZanSuccess(WisReviewsListBean response) {
        // Only status 1 counts. The row at mZanPosition is marked liked and its count rises by
        // one, e.g. 4 becomes 5.
        if(response != null && response.getStatus() == 1 ){
            reviewsData.get(mZanPosition).setIs_zan("1");
            int zanNumber = reviewsData.get(mZanPosition).getZan_counts() + 1;
            reviewsData.get(mZanPosition).setZan_counts(zanNumber);
            reviewsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getReviewsDataSuccess(WisReviewsListBean response) {
        // getData must be non-null. An empty list shows the placeholder and hides the list and the
        // more link, but leaves reviewsData unchanged.
        if(response.getData().size() == 0){
            ll_empty_top.setVisibility(View.VISIBLE);
            top_reviews_recyclerview.setVisibility(View.GONE);
            ll_more_review.setVisibility(View.GONE);
        }else{
            ll_empty_top.setVisibility(View.GONE);
            reviewsData.clear();
            reviewsData.addAll(response.getData());
            reviewsAdapter.notifyDataSetChanged();
            top_reviews_recyclerview.setVisibility(View.VISIBLE);
            ll_more_review.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void cancelZanSuccess(WisReviewsListBean response) {
        // Mirrors postZanSuccess: on status 1 the row is marked not liked and its count drops by
        // one, e.g. 5 becomes 4.
        if(response != null && response.getStatus() == 1 ){
            reviewsData.get(mZanPosition).setIs_zan("0");
            int zanNumber = reviewsData.get(mZanPosition).getZan_counts() - 1;
            reviewsData.get(mZanPosition).setZan_counts(zanNumber);
            reviewsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clickZan(int position) {
        // Stored before the request so the success callback knows which row to update. A second
        // tap before the first reply overwrites it.
        mZanPosition = position;
        if(reviewsData != null && reviewsData.size() > 0) {
            // Is_zan "0" sends a like and any other value sends a cancel. Both requests are
            // registered with the presenter's addDisposable and switched through
            // SchedulerTransformer.
            if (reviewsData.get(position).getIs_zan().equals("0")) {
                ReviewPresenter presenter = mPresenter;
                String commentId = reviewsData.get(position).getComment_id();
                presenter.addDisposable(presenter.api.reviewService.postZan("0", commentId).doOnSuccess(new ReviewBeanIgnoreConsumer(presenter)).compose(SchedulerTransformer.INSTANCE)
                        .subscribe(new ReviewZanConsumer(presenter), Throwable::printStackTrace));
            } else {
                ReviewPresenter presenter = mPresenter;
                String commentId = reviewsData.get(position).getComment_id();
                presenter.addDisposable(presenter.api.reviewService.cancelZan("0", commentId).doOnSuccess(new ReviewListIgnoreConsumer(presenter)).compose(SchedulerTransformer.INSTANCE)
                        .subscribe(new CancelZanConsumer(presenter), Throwable::printStackTrace));
            }
        }
    }
    /**
     * Closes the membership dialog, then subscribes to the cached detail first and the network
     * detail second, since concat starts the network only after the cache source completes. The
     * network result is written under the same key, e.g. bid 42 uses getbook42detailcache.
     */
    public void loadBookDetail() {
        if ((this.wisMembershipDialog != null) && (this.wisMembershipDialog.isShowing())) {
            this.wisMembershipDialog.dismiss();
        }
        ReviewPresenter presenter =mPresenter;
        String bid = this.bid;
        String uid = "1";
        String cache_tag = "getbook" + bid + "detailcache";
        presenter.addDisposable(Observable.concat(
                        Observable.create(new CacheSubscriber(presenter, cache_tag)).map(new DetailMapper(presenter)).subscribeOn(Schedulers.io()),
                        presenter.api.bookService.getbook(bid,uid,uid).compose(new CacheWriteTransformer<>(cache_tag))).
                compose(SchedulerTransformer.INSTANCE).
                subscribe(new DetailViewConsumer(presenter), error -> ((Throwable) error).printStackTrace()));
    }
    @Override
    public void onDestroy()
    {
        // Both timers are static, so they are stopped here. Otherwise they would keep ticking
        // against this fragment's views after it is gone.
        super.onDestroy();
        try
        {
            if (timer != null)
            {
                timer.cancel();
                timer = null;
            }
            if (timer1 != null)
            {
                timer1.cancel();
                timer1 = null;
            }
        }
        catch (final Exception e)
        {
            e.printStackTrace();
        }

    }
    /**
     * Stores the host hook. The overload below takes a scrollCallBack instead.
     */
    public void setCallBack(CallBack callBack){
        this.callBack=callBack;
    }
    /**
     * Replaces any previously registered scroll callback.
     */
    public void setCallBack(scrollCallBack callBack){
        this.mScrollCallBack=callBack;
    }


    @Override
    public void setupActivityComponent(ActivityComponent activityComponent)
    {
        // Builds a component over the given activity component, takes two ApiClients and a Context
        // from it, and injects a new ReviewPresenter built from them as mPresenter.
        DaggerActivityComponent.Builder builder = DaggerActivityComponent.builder();
        // A null activityComponent fails here before anything is built.
        Objects.requireNonNull(activityComponent);
        builder.activityComponent = activityComponent;
        DaggerActivityComponent component = (DaggerActivityComponent) builder.build();
        ApiClient apiClient = component.activityComponent.apiClient();
        // Each provided dependency must be non-null. A null one throws with this message, and no
        // presenter is injected.
        Objects.requireNonNull(apiClient, "Cannot return null from a non-@Nullable component method");
        ApiClient otherApiClient = component.activityComponent.otherApiClient();
        Objects.requireNonNull(otherApiClient, "Cannot return null from a non-@Nullable component method");
        Context context = component.activityComponent.getContext();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        BaseFragment_MembersInjector.injectMPresenter(this, new ReviewPresenter(apiClient, otherApiClient, context));

    }
    /**
     * Working fields written by the limited-free countdown on each tick.
     */
    public long days = 0;
    public long h = 0;
    public long minutes = 0;
    public long s = 0;
    public long time = 0;
    /**
     * Static like timer1. It drives the limited-free countdown and is cancelled in both
     * onDestroyView and onDestroy.
     */
    private static CountDownTimer timer;
    @Override
    public void onDestroyView() {
        // Stops only the limited-free countdown. timer1 keeps running until onDestroy.
        super.onDestroyView();
        try {
            if(timer!=null){
                timer.cancel();
                timer=null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
