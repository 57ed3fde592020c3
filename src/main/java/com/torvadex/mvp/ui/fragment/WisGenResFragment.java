/*
 * Genres screen that lets the user filter books by category rows and tags and shows the matching
 * books as a paged list. A pull-to-refresh asks the presenter for header data; getHeadDataSuccess
 * builds one filter row per category key and then requests page 1 of content; getDataSuccess and
 * getDataError fill the list or show an empty, offline or error state, and load-more asks for the
 * next page. The request parameters live in map, the current page in page, and isInNet marks a
 * content request in flight, which blocks filter clicks and the bar animations. Scrolling past a
 * divider in the list header slides in a summary bar of the chosen filters, and tapping it slides
 * down a second copy of the filter rows (holder).
 */
package com.torvadex.mvp.ui.fragment;

import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torvadex.R;
import com.torvadex.base.BaseFragment;
import com.torvadex.mvp.model.beans.WisGenresContentBean;
import com.torvadex.mvp.model.beans.WisGenresHeadBean;
import com.torvadex.mvp.model.beans.WisPopupDataBean;
import com.torvadex.mvp.ui.adapter.GenresAdapter;
import com.torvadex.mvp.ui.adapter.GenresHeadAdapter;
import com.torvadex.mvp.ui.adapter.GenresTagAdapter;
import com.torvadex.mvp.ui.view.genres.FlowLayoutManager;
import com.torvadex.utils.StatusBarUtils;

import app.sync.AppDataStore;
import app.core.di.component.DaggerActivityComponent;
import app.di.component.ActivityComponent;
import app.view.contract.GenresView;
import app.book.presenter.GenresContentPresenter;
import app.ui.listener.GenResParamsClick;
import app.ui.listener.GenResInitConsumer;
import app.ui.listener.GenResRefreshConsumer;
import app.popup.PopupPresenter;
import app.popup.PopupContract;
import app.readstat.StatsReporter;
import app.util.RouteNavigator;
import app.util.ResourceUtils;
import app.util.NetworkUtil;
import app.util.ScreenUtils;
import d.q.m.image.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Registered with ARouter at /home/genres, and acts as the GenresView that GenresContentPresenter
 * reports its header and content results to.
 */
@Route(path = "/home/genres")
public class WisGenResFragment extends BaseFragment<GenresContentPresenter> implements GenresView {
    @BindView(R.id.contentrecyclerview)
    public RecyclerView contentRecycler;
    private GenresAdapter adapter;
    /**
     * Backing list of the content adapter; it is cleared or appended in place and then the adapter
     * is notified, so it must never be reassigned after initView.
     */
    private List<WisGenresContentBean.DataBean> listData;
    /**
     * Overlay that holds a second copy of every filter row; it slides down from the top when the
     * summary bar is tapped and slides back up when the list scrolls.
     */
    @BindView(R.id.holder)
    public LinearLayout holder;
    /**
     * Summary bar shown once the list is scrolled past the header divider; text_select inside it
     * lists the chosen filter titles.
     */
    @BindView(R.id.selected)
    public LinearLayout selected;
    @BindView(R.id.refresh)
    public SmartRefreshLayout refreshLayout;
    private View headView;
    /**
     * Container in the list header for the filter rows, the tag panel and the divider, rebuilt on
     * each header load.
     */
    private LinearLayout viewgroup;
    /**
     * Divider at the bottom of the header rows; its Y position is the scroll threshold that shows
     * or hides the summary bar.
     */
    private View line;
    @BindView(R.id.nobooks)
    public View nobooks;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.text_select)
    public TextView text_select;
    @BindView(R.id.nonet)
    public ViewStub nonet;
    /**
     * Looked up only after the nonet stub is made visible, since the view exists only once the
     * stub has inflated.
     */
    public LinearLayout no_net;
    @BindView(R.id.neterror)
    public ViewStub neterror;
    public LinearLayout net_error;
    @BindView(R.id.progress)
    public RelativeLayout progress;
    /**
     * True while a content request is in flight; filter clicks are ignored and the four open/close
     * animations are skipped while it is set.
     */
    private boolean isInNet = false;
    /**
     * Vertical scroll of contentRecycler summed since the last filter click, compared against the
     * divider's Y.
     */
    private int DY = 0;
    private boolean hol = false;
    /**
     * Query sent to loadGenres: one entry per category header title holding its selected id, plus
     * pagenum, pagesize and tag_id. It persists across requests, so a tag_id once set is sent with
     * every later request.
     */
    private Map<String, String> map = new HashMap<>();
    private RelativeLayout header_root;
    private boolean last = false;
    //注入参数跳转
    @Autowired(name = "geners_id")
    public String geners_id;
    /**
     * Tag panel under the filter rows, hidden until the "more" button is tapped.
     */
    private RelativeLayout gen_tagRt;
    /**
     * Kept so the next header rebuild can remove the previous "more" button from header_root
     * instead of stacking a new one on top.
     */
    private RelativeLayout lastTagOpenRT;
    private PopupContract iGetPopup;
    /**
     * Parameters for the popup request; only "pagename" is set, in initData.
     */
    private Map<String, String> mapdata = new HashMap<>();

    @BindView(R.id.popwindow)
    public ImageView simpleDraweeView;
    /**
     * Parsed from the popup's link before the popup click listener is attached.
     */
    public JSONObject jsonObject;
    @BindView(R.id.tv_tip)
    public TextView tv_tip;
    /**
     * 1-based page of content; load-more increments it and a failed load-more rolls it back.
     */
    private int page = 1;
    private int pagesize = 15;
    /**
     * One adapter per category row, in the header map's key iteration order; the request map is
     * built from their selected ids.
     */
    private List<GenresHeadAdapter> adapters = new ArrayList<>();
    /**
     * 15dp in pixels, computed once on the first header build and reused for row padding and the
     * divider margin.
     */
    private int paddLeft = -1;
    private boolean closeIsRunning = false;
    private boolean closeHolderIsRunning = false;

    /**
     * Slides the holder up by the status bar height over 100 ms and hides it at the end; does
     * nothing if it is already hidden, already closing or a request is in flight.
     */
    private void closeAnimHolder() {
        if (holder.getVisibility() == View.VISIBLE && !closeHolderIsRunning && !isInNet) {
            if (closeAnimHolder == null) {
                // Built once and reused; e.g. with a 72 px status bar it moves the holder from y 0
                // to y -72.
                closeAnimHolder = new TranslateAnimation(0, 0, 0, -ImmersionBar.getStatusBarHeight(getLifecycleActivity()));
                closeAnimHolder.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // Set for the whole run so scroll events cannot restart the close while it
                        // is playing.
                        closeHolderIsRunning = true;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        try {
                            holder.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Reset in finally so a failure while hiding cannot leave the holder
                            // stuck and unable to close again.
                            closeHolderIsRunning = false;
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                closeAnimHolder.setDuration(100);
            }
            holder.startAnimation(closeAnimHolder);
        }

    }

    /**
     * Adds the filter header as the first row of the content list; adapter must already exist,
     * which initView ensures by creating it first.
     */
    private void initHeadView() {
        headView = View.inflate(getContext(), R.layout.genres_headv3, null);
        viewgroup = headView.findViewById(R.id.viewgroup);
        header_root = headView.findViewById(R.id.header_root);
        adapter.addHeaderView(headView);
    }

    /**
     * Created lazily on first use and reused afterwards.
     */
    private Animation closeAnim, openAnim, closeAnimHolder, openHolderAnim;

    /**
     * Slides the summary bar out with slide_top_out and hides it when done, under the same guards
     * as closeAnimHolder.
     */
    private void wis_closeAnim() {
        if (selected.getVisibility() == View.VISIBLE && !closeIsRunning && !isInNet) {
            if (closeAnim == null) {
                closeAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_top_out);
                closeAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        closeIsRunning = true;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        try {
                            selected.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            closeIsRunning = false;
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // Set after loading, so 200 ms replaces whatever duration the animation resource
                // declares.
                closeAnim.setDuration(200);
            }
            selected.startAnimation(closeAnim);
        }
    }


    /**
     * Made visible before the animation starts so the slide-in is actually drawn; skipped if
     * already visible.
     */
    private void wis_openAnim() {
        if (selected.getVisibility() != View.VISIBLE && !isInNet) {

            if (openAnim == null) {
                openAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_top_in);
                openAnim.setDuration(200);
            }
            selected.setVisibility(View.VISIBLE);
            selected.startAnimation(openAnim);
        }
    }

    private void wis_openAnimHolder() {
        // Opens only from GONE, so while the holder is mid-close it stays VISIBLE and a tap does
        // nothing.
        if (holder.getVisibility() == View.GONE && !isInNet) {
            if (openHolderAnim == null) {
                openHolderAnim = new TranslateAnimation(0, 0, -ImmersionBar.getStatusBarHeight(getLifecycleActivity()), 0);
                openHolderAnim.setDuration(200);
            }
            holder.setVisibility(View.VISIBLE);
            holder.startAnimation(openHolderAnim);
        }
    }

    /**
     * Any exception (null data, bad image URI or a link that is not valid JSON) hides the popup
     * image. The image is shown before the link is parsed, so a bad link hides it again in the
     * catch.
     */
    private void wis_showPopup(WisPopupDataBean data) {
        try {
            Uri uri = Uri.parse(data.getData().getImg());
            ImageLoader.getInstance().loadImage(9, uri, simpleDraweeView, R.drawable.collection_holder);
            simpleDraweeView.setVisibility(View.VISIBLE);
            jsonObject = new JSONObject(data.getData().getLink());
            simpleDraweeView.setOnClickListener(new GenResParamsClick(this));
        } catch (Exception e1) {
            e1.printStackTrace();
            simpleDraweeView.setVisibility(View.GONE);
        }
    }

    public static Handler mHandler = new Handler();

    /**
     * Retry from the offline view: empties the list, resets to page 1 while keeping every other
     * filter in map, shows the progress view and disables pull-to-refresh until the result
     * arrives.
     */
    public void reloadFromNoNet(Object o) {
        isInNet = true;
        listData.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        map.put("pagenum", page + "");
        mPresenter.loadGenres(map);
        nonet.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        refreshLayout.setEnableRefresh(false);
    }

    /**
     * Same retry steps as reloadFromNoNet, bound to the error view instead.
     */
    public void reloadFromNetError(Object o) {
        isInNet = true;
        listData.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        map.put("pagenum", page + "");
        mPresenter.loadGenres(map);
        nonet.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    public View getContentView() {
        // Fills geners_id through the generated injector before the layout is inflated.
        ARouter.getInstance().inject(this);// ARouter聲明
        return View.inflate(getContext(), R.layout.genresfragment_v3, null);
    }

    @Override
    public void initBundleData() {

    }

    /**
     * With content already shown, the failure came from load-more: page is stepped back so the
     * retry asks for the same page, e.g. page 3 fails, page becomes 2 and the next load-more asks
     * for 3 again. With no content, a full-screen offline or error view replaces the list.
     */
    @Override
    public void getDataError() {
        isInNet = false;
        if (adapter.getData().size() > 0) {
            if (page > 1) {
                page--;
            }
            adapter.loadMoreFail();
        } else {
            refreshLayout.setEnableRefresh(true);
            progress.setVisibility(View.GONE);
            refreshLayout.finishRefresh(false);
            contentRecycler.setVisibility(View.GONE);
            // Connectivity decides between the offline stub and the generic error stub.
            if (!NetworkUtil.isNetworkAvailable()) {
                nonet.setVisibility(View.VISIBLE);
                no_net = mView.findViewById(R.id.no_net);
                // throttleFirst passes the first tap and ignores further taps for 500 ms, so one
                // tap cannot start several reloads.
                RxView.clicks(no_net).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(this::reloadFromNoNet);
            } else {
                neterror.setVisibility(View.VISIBLE);
                net_error = mView.findViewById(R.id.net_error);
                RxView.clicks(net_error).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(this::reloadFromNetError);
            }
        }

    }

    @Override
    public void getDataSuccess(WisGenresContentBean bean) {
        // Page 1 replaces the list; later pages append to it.
        if (page == 1) {
            listData.clear();
        }
        // Builds the summary text from each row's selected title, skipping rows set to "All".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < adapters.size(); i++) {
            if (!"All".equalsIgnoreCase(adapters.get(i).getSelectedTitle())) {
                sb.append(adapters.get(i).getSelectedTitle() + " · ");
            }
        }
        try {
            if (sb.length() > 0) {
                // Trims the trailing three-character separator, e.g. "Romance · Completed · "
                // becomes "Romance · Completed".
                text_select.setText(sb.toString().substring(0, sb.length() - 3) + "");
            } else {
                text_select.setText("");
            }
        } catch (Exception e) {
        }
        progress.setVisibility(View.GONE);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.finishRefresh(true);
        if (!bean.getData().isEmpty()) {
            nonet.setVisibility(View.GONE);
            neterror.setVisibility(View.GONE);
            contentRecycler.setVisibility(View.VISIBLE);
            for (int i = 0; i < bean.getData().size(); i++) {
                WisGenresContentBean.DataBean dataBean = bean.getData().get(i);
                // Marks each book as in the library when the local book store has an entry for its
                // bid.
                if (AppDataStore.getInstance().bookDao.findById(dataBean.getBid()) != null) {
                    dataBean.setInLibrary(true);
                } else {
                    dataBean.setInLibrary(false);
                }
            }
            listData.addAll(bean.getData());

            nobooks.setVisibility(View.GONE);
        } else {
            // An empty result shows the server's message in the no-books view, on any page.
            tv_tip.setText(bean.getMessage());
            nobooks.setVisibility(View.VISIBLE);
        }
        adapter.loadMoreComplete();

        isInNet = false;
        // Ends load-more when the next page would pass the total, e.g. totalpage "3" and page 3
        // gives 4 > 3. An empty totalpage leaves load-more open, and a non-numeric one makes
        // parseInt throw.
        if (!TextUtils.isEmpty(bean.getTotalpage())) {
            if ((page + 1) > Integer.parseInt(bean.getTotalpage())) {
                adapter.loadMoreEnd();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Header load failed: hides the list and the divider and shows the offline or error view,
     * whose tap starts a new header load through the consumer.
     */
    @Override
    public void getHeadDataError() {
        refreshLayout.finishRefresh(false);
        contentRecycler.setVisibility(View.GONE);
        if (line != null) {
            line.setVisibility(View.GONE);
        }

        if (!NetworkUtil.isNetworkAvailable()) {
            nonet.setVisibility(View.VISIBLE);
            no_net = mView.findViewById(R.id.no_net);
            RxView.clicks(no_net).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new GenResInitConsumer(this));
        } else {
            neterror.setVisibility(View.VISIBLE);
            net_error = mView.findViewById(R.id.net_error);
            RxView.clicks(net_error).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new GenResRefreshConsumer(this));
        }
        isInNet = false;
    }

    /**
     * data_all maps each category key to its option maps; each option holds its id under the
     * category key itself and its label under "title". A null data_all is handled as a failed
     * load.
     */
    @Override
    public void getHeadDataSuccess(WisGenresHeadBean bean) {
        Log.e("----------", "---------------");
        if (bean.getData_all() == null) {
            getHeadDataError();
            return;
        }
        int position = 0;

        // Finds the index in the "id" category whose "id" equals geners_id; it stays 0 if there is
        // no match.
        if (!TextUtils.isEmpty(geners_id)) {
            List<Map<String, String>> heaidList = bean.getData_all().get("id");
            for (int i = 0; i < heaidList.size(); i++) {
                if (heaidList.get(i).get("id").equals(geners_id)) {
                    position = i;
                    break;
                }
            }
        }

        // Clears the previous rows from both containers and the adapter list so a refresh does not
        // duplicate them.
        adapters.clear();
        holder.removeAllViews();
        viewgroup.removeAllViews();
        Set<String> set = bean.getData_all().keySet();
        for (String genID : set) {
            List<WisGenresHeadBean.DataBean> list = new ArrayList<>();
            List<Map<String, String>> list_data = bean.getData_all().get(genID);
            int select = 0;
            for (int i = 0; i < list_data.size(); i++) {
                list.add(new WisGenresHeadBean.DataBean(list_data.get(i).get(genID), list_data.get(i).get("title")));
                // The last option marked is_default "1" wins; with none marked the first option is
                // selected.
                if ("1".equals(list_data.get(i).get("is_default"))) {
                    select = i;
                }
            }
            // For the "id" row a non-null geners_id overrides the default, so an empty geners_id
            // skips the search and selects index 0.
            if (genID.equals("id")) {
                if (geners_id != null) {
                    select = position;
                }
            }
            // One adapter backs both RecyclerViews of this category, the header row and the holder
            // row, so a selection shows in both.
            GenresHeadAdapter headAdapter = new GenresHeadAdapter(getContext(), list);
            headAdapter.headerTitle = genID;
            Log.e("设置name:", genID);
            headAdapter.setSelectedIndex(select);

            headAdapter.listener = new GenresHeadAdapter.OnHeadClickListener() {
                @Override
                public void click(int position, String title) {
                    // Ignored while a request is in flight, so quick taps cannot fire overlapping
                    // loads.
                    if (isInNet) {
                        return;
                    }
                    StatsReporter.reportEvent(title);
                    // Resets the scroll offset since the list is emptied and starts again from the
                    // top.
                    DY = 0;
                    listData.clear();
                    adapter.notifyDataSetChanged();
                    selected.setVisibility(View.GONE);
                    nobooks.setVisibility(View.GONE);

                    isInNet = true;
                    // The new index is set before the loop reads getSelectedId, so map carries the
                    // new choice for this row and the current choices of the rest.
                    headAdapter.setSelectedIndex(position);
                    for (int i = 0; i < adapters.size(); i++) {
                        map.put(adapters.get(i).headerTitle, adapters.get(i).getSelectedId());
                    }
                    page = 1;
                    map.put("pagenum", page + "");
                    map.put("pagesize", pagesize + "");
                    mPresenter.loadGenres(map);
                    progress.setVisibility(View.VISIBLE);
                    refreshLayout.setEnableRefresh(false);
                    // Closes the holder at once, without the slide animation.
                    holder.setVisibility(View.GONE);
                }
            };

            adapters.add(headAdapter);

            RecyclerView topRecycler = new RecyclerView(getContext());
            topRecycler.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
            int height;
            // Rows with four or more options get 114dp, room for several flow lines; shorter rows
            // get a single 38dp line.
            if (list.size() >= 4) {
                height = ScreenUtils.dp2px(getContext(), 114);
            } else {
                height = ScreenUtils.dp2px(getContext(), 38);
            }
            topRecycler.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            if (paddLeft == -1) {
                paddLeft = ScreenUtils.dp2px(getContext(), 15);
            }
            topRecycler.setPadding(paddLeft, 0, paddLeft, 0);
            FlowLayoutManager fm = new FlowLayoutManager();
            topRecycler.setLayoutManager(fm);
            topRecycler.setAdapter(headAdapter);
            viewgroup.addView(topRecycler);

            RecyclerView recycler = new RecyclerView(getContext());
            recycler.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            recycler.setPadding(paddLeft, 0, paddLeft, 0);
            FlowLayoutManager fm2 = new FlowLayoutManager();
            recycler.setLayoutManager(fm2);
            recycler.setAdapter(headAdapter);
            ((SimpleItemAnimator) recycler.getItemAnimator()).setSupportsChangeAnimations(false);
            ((SimpleItemAnimator) topRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
            // With no item animator, selection changes redraw without any change animation.
            recycler.setItemAnimator(null);
            topRecycler.setItemAnimator(null);

            holder.addView(recycler);
        }


        // 40dp "more" button container pinned bottom-right of header_root.
        RelativeLayout tagOpenRT = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams tagOpenRTParams = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(getContext(), 40), ScreenUtils.dp2px(getContext(), 40));
        tagOpenRTParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tagOpenRTParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tagOpenRT.setLayoutParams(tagOpenRTParams);
        if (lastTagOpenRT != null) {
            header_root.removeView(lastTagOpenRT);
        }
        lastTagOpenRT = tagOpenRT;
        header_root.addView(tagOpenRT);

        ImageView tagOpen = new ImageView(getContext());
        RelativeLayout.LayoutParams tagOpenParams = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(getContext(), 15), ScreenUtils.dp2px(getContext(), 15));
        tagOpen.setImageResource(R.drawable.more_tag);
        tagOpenParams.rightMargin = ScreenUtils.dp2px(getContext(), 20);
        tagOpenParams.height = ScreenUtils.dp2px(getContext(), 15);
        tagOpenParams.width = ScreenUtils.dp2px(getContext(), 15);
        tagOpen.setLayoutParams(tagOpenParams);
        // Opens the tag panel and hides the "more" button; tagClose does the reverse.
        tagOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gen_tagRt.setVisibility(View.VISIBLE);
                tagOpenRT.setVisibility(View.GONE);
            }
        });
        tagOpenRT.addView(tagOpen);

        // Recreated on each header load and added to viewgroup after the filter rows, starting
        // hidden.
        gen_tagRt = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams gen_tagRtParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(getContext(), 85));
        gen_tagRtParams.setMargins(0, ScreenUtils.dp2px(getContext(), 10), 0, 0);
        gen_tagRtParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        gen_tagRtParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        gen_tagRt.setLayoutParams(gen_tagRtParams);
        gen_tagRt.setVisibility(View.GONE);
        gen_tagRt.setBackgroundColor(getResources().getColor(R.color.color_fafafa));
        viewgroup.addView(gen_tagRt);

        RecyclerView rcrTag = new RecyclerView(getContext());
        RelativeLayout.LayoutParams rcrTagParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(getContext(), 80));
        rcrTagParams.setMargins(0, ScreenUtils.dp2px(getContext(), 10), ScreenUtils.dp2px(getContext(), 40), 0);
        rcrTagParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rcrTag.setLayoutParams(rcrTagParams);
        // The first entry is a "Tag:" label, followed by the server's tags.
        List<WisGenresHeadBean.Tag> tags = new ArrayList<>();
        WisGenresHeadBean.Tag tag = new WisGenresHeadBean.Tag();
        tag.setName("Tag:");
        tags.add(tag);
        tags.addAll(bean.getTags());
        GenresTagAdapter genTagAdapter = new GenresTagAdapter(tags, getContext());
        FlowLayoutManager fm2 = new FlowLayoutManager();
        rcrTag.setLayoutManager(fm2);
        rcrTag.setAdapter(genTagAdapter);
        rcrTag.setBackgroundColor(getResources().getColor(R.color.color_fafafa));
        gen_tagRt.addView(rcrTag);

        // A tag click reloads page 1 with tag_id added.
        genTagAdapter.listener = new GenresTagAdapter.OnTagClickListener() {
            @Override
            public void tagClickListener(String id) {
                // The list is replaced when the response arrives, because page is 1 by then.
                map.put("tag_id", id);
                page = 1;
                map.put("pagenum", page + "");
                mPresenter.loadGenres(map);
            }
        };
        ImageView tagClose = new ImageView(getContext());
        RelativeLayout.LayoutParams tagCloseParams = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(getContext(), 15), ScreenUtils.dp2px(getContext(), 15));
        tagClose.setImageResource(R.drawable.tag_open);
        tagCloseParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tagCloseParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tagCloseParams.bottomMargin = ScreenUtils.dp2px(getContext(), 15);
        tagCloseParams.rightMargin = ScreenUtils.dp2px(getContext(), 20);
        tagCloseParams.height = ScreenUtils.dp2px(getContext(), 15);
        tagCloseParams.width = ScreenUtils.dp2px(getContext(), 15);
        tagClose.setLayoutParams(tagCloseParams);
        tagClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gen_tagRt.setVisibility(View.GONE);
                tagOpenRT.setVisibility(View.VISIBLE);
            }
        });
        gen_tagRt.addView(tagClose);


        // Local line shadows the field until assigned below; its top margin reuses the 15dp
        // padding.
        View line = new View(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(getContext(), 0.5f));
        params.setMargins(0, paddLeft, 0, 0);
        line.setLayoutParams(params);
        line.setBackgroundColor(ResourceUtils.getColor(R.color.color_e5e5e5));
        this.line = line;
        viewgroup.addView(line);


        // First content request for this header: every row's selected id, page 1 as set by
        // onRefresh, and the fixed page size.
        for (int i = 0; i < adapters.size(); i++) {
            map.put(adapters.get(i).headerTitle, adapters.get(i).getSelectedId());
        }
        map.put("pagenum", page + "");
        map.put("pagesize", pagesize + "");
        mPresenter.loadGenres(map);
    }

    /**
     * autoRefresh fires the refresh listener registered in initView, which starts the header load
     * and then, through it, the first content load.
     */
    @Override
    public void initData() {
        iGetPopup = new PopupPresenter();
        mapdata.put("pagename", "category");

        refreshLayout.autoRefresh();// 請求分類數據
        StatsReporter.reportEvent("genres_liulan");


    }


    /**
     * listData and adapter are created before initHeadView, which attaches the header to this
     * adapter.
     */
    @Override
    public void initView() {
        refreshLayout.setHeaderMaxDragRate(1.5f);
        listData = new ArrayList<>();
        adapter = new GenresAdapter(R.layout.genres_item, listData);
        initHeadView();
        contentRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        contentRecycler.setAdapter(adapter);

        StatusBarUtils.setStatusBar(getLifecycleActivity(), 0, mToolbar);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_search:
                        StatsReporter.reportEvent("genres_search");
                        HashMap<String, String> maps = new HashMap<>();
                        maps.put("url", "search");
                        RouteNavigator.navigate("/web/activity", maps);

                }
                // Returns false, so the menu click is not marked as consumed.
                return false;
            }
        });


        selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wis_openAnimHolder();

            }
        });

        contentRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // States 1 and 2 are RecyclerView's dragging and settling states, so any user
                // scroll closes an open holder.
                if (newState == 1 || newState == 2) {
                    if (holder.getVisibility() == View.VISIBLE) {
                        closeAnimHolder();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Compares the summed scroll to the divider's Y: e.g. with the divider at 400 px,
                // scrolling 450 px opens the summary bar and scrolling back to 300 px closes it.
                DY += dy;
                if (line == null) {
                    return;
                }
                if (DY > line.getY()) {
                    wis_openAnim();
                } else {
                    wis_closeAnim();
                }
            }
        });

        adapter.setOnLoadMoreListener(() -> {
            // getDataError steps page back if this request fails.
            page++;
            map.put("pagenum", page + "");
            mPresenter.loadGenres(map);
        });

        // Custom load-more footer whose loading, failed and finished views are picked by these
        // ids.
        adapter.setLoadMoreView(new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return R.layout.genres_loadmore;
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
        // pull-to-refresh reloads the category header and the popup
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Page is reset before the header request, because getHeadDataSuccess sends the
                // current page in its content request.
                page = 1;
                mPresenter.getCategoryData();
                isInNet = true;
                iGetPopup.getPopupData(mapdata, new PopupContract.PopupListener() {
                    @Override
                    public void getPopSuccess(WisPopupDataBean wisPopupDataBean) {
                        // Guards against the bound image view being null when the callback
                        // arrives.
                        if (simpleDraweeView != null) {
                            wis_showPopup(wisPopupDataBean);
                        }

                    }

                    @Override
                    public void getPopFaild() {
                        if (simpleDraweeView != null) {
                            simpleDraweeView.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void setupActivityComponent(ActivityComponent activityComponent) {
        // Builds the Dagger component on top of the activity component and injects this fragment's
        // dependencies.
        DaggerActivityComponent.builder()
                .activityComponent(activityComponent)
                .build()
                .inject(this);
    }

    @Override
    public void onResume() {
        // Recomputes each loaded book's in-library flag on every resume, so additions or removals
        // made on other screens show when the user returns.
        super.onResume();
        for (int i = 0; i < listData.size(); i++) {
            WisGenresContentBean.DataBean dataBean = listData.get(i);
            if (AppDataStore.getInstance().bookDao.findById(dataBean.getBid()) != null) {
                dataBean.setInLibrary(true);
            } else {
                dataBean.setInLibrary(false);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
