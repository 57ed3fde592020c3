/*
 * Favourites shelf fragment using the BookShelfPresenter. initData sets the pull-to-refresh
 * listener and starts a refresh. Each refresh asks the presenter for the book list, the reader
 * thoughts, the shelf recommendations and the banner, and the answers come back through the
 * BookshelfView callbacks. getDataSuccess and getRecommendSuccess update books and recommends,
 * then rebuild the adapter's list through showList. getUpdateSuccess marks books that have new
 * chapters. Event-bus channels trigger reloads and switch edit mode on and off. The edit state
 * (editMode, selectedIds, allSelected) lives in the adapter and is shown by the bottom menu
 * window. Deletion runs on an IO thread after a confirmation dialog.
 */
package com.torvadex.mvp.ui.fragment;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torvadex.R;
import com.torvadex.base.BaseFragment;
import com.torvadex.base.BaseFragment_MembersInjector;
import com.torvadex.mvp.model.beans.WisBannerBean;
import com.torvadex.mvp.model.beans.WisChpNumBean;
import com.torvadex.mvp.model.beans.WisReaderThoughtsBean;
import com.torvadex.mvp.model.beans.WisShelfRecommendBean;
import com.torvadex.mvp.model.entity.Book;
import com.torvadex.mvp.ui.adapter.FavAdapter;
import com.torvadex.mvp.ui.adapter.ReaderThoughtAdapter;
import com.torvadex.mvp.ui.window.ShelfBottomMenuPopWin;

import app.book.presenter.BannerConsumer;
import app.book.presenter.BannerNoopConsumer;
import app.book.presenter.BookIdsSource;
import app.book.presenter.BookShelfObserver;
import app.book.presenter.BookShelfPresenter;
import app.book.presenter.BookUpdateObserver;
import app.book.presenter.FavoriteBooksSource;
import app.book.presenter.SchedulerTransformer;
import app.book.presenter.ShelfBannerErrorConsumer;
import app.core.event.ClearBookEvent;
import app.core.event.ManagerBookEvent;
import app.di.component.ActivityComponent;
import app.dialog.listeners.DeleteHistoryDialog;
import app.event.EventBus;
import app.network.api.ApiClient;
import app.readstat.StatsReporter;
import app.ui.listener.FavorLoadRunnable;
import app.ui.listener.LibraryCoinClick;
import app.ui.listener.LibraryPushClick;
import app.util.NoticeChecker;
import app.util.PrefsHelper;
import app.util.RouteNavigator;
import app.view.contract.BookshelfView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.TreeSet;

/**
 * Favourites shelf, page 0 of the library: the saved books from db_book in a grid with update
 * dots, the shelf recommendations after them and a trailing "add books" tile; above them the
 * reader thoughts, the shelf banner and the coin shop entry. A long press or the library's
 * "manage" item turns on the edit mode, where books are selected and deleted.
 */
public class WisFavorFragment extends BaseFragment<BookShelfPresenter> implements BookshelfView {
    /** Bound to the main looper when the class loads; bus events post their work through it. */
    private static Handler mHandler = new Handler();

    @BindView(R.id.push)
    public ViewStub push;
    @BindView(R.id.recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.line)
    public View line;
    @BindView(R.id.rl_cancel)
    public RelativeLayout rl_cancel;
    @BindView(R.id.tv_cancel)
    public TextView tv_cancel;

    /** The adapter's data: books, then recommendations, then null for the "add books" tile. */
    private List<Book> list;
    private FavAdapter adapter;
    /**
     * The last shelf result exactly as delivered, including the presenter's null entries; showList
     * drops those.
     */
    private final List<Book> books = new ArrayList<>();
    /**
     * Rebuilt in getRecommendSuccess; every entry carries bid "-1".
     */
    private final List<Book> recommends = new ArrayList<>();

    public View headView;
    public RecyclerView thoughtsView;
    public FrameLayout bannerView;
    private ReaderThoughtAdapter thoughtAdapter;
    private final List<WisReaderThoughtsBean.DataBean.ContentBean> thoughts = new ArrayList<>();

    public ShelfBottomMenuPopWin shelfBottomMenuPopWin;
    private DeleteHistoryDialog deleteDialog;

    @Override
    public View getContentView() {
        return View.inflate(getContext(), R.layout.favorfragment, null);
    }

    @Override
    public void setupActivityComponent(ActivityComponent activityComponent) {
        // Each component value is checked at once, so a missing dependency fails here rather than
        // later inside the presenter.
        Objects.requireNonNull(activityComponent);
        ApiClient remoteRepository = activityComponent.remoteRepository();
        Objects.requireNonNull(remoteRepository, "Cannot return null from a non-@Nullable component method");
        ApiClient localRepository = activityComponent.localRepository();
        Objects.requireNonNull(localRepository, "Cannot return null from a non-@Nullable component method");
        Context context = activityComponent.getContext();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        BaseFragment_MembersInjector.injectMPresenter(this, new BookShelfPresenter(remoteRepository, localRepository, context));
    }

    @Override
    public void initBundleData() {
    }

    @Override
    public void initView() {
        // Pull-to-refresh only; the shelf has no paging.
        smartRefreshLayout.setEnableLoadMore(false);
        list = new ArrayList<>();
        adapter = new FavAdapter(R.layout.fav_item, list);
        // Three columns. The head view is added below as an adapter header, so it scrolls with the
        // grid.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.setAdapter(adapter);

        headView = View.inflate(getContext(), R.layout.favor_head, null);
        headView.findViewById(R.id.coin_shop).setOnClickListener(LibraryCoinClick.INSTANCE);
        bannerView = headView.findViewById(R.id.banner);
        thoughtsView = headView.findViewById(R.id.reader_thoughts);
        thoughtsView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        thoughtAdapter = new ReaderThoughtAdapter(getContext(), thoughts);
        thoughtsView.setAdapter(thoughtAdapter);
        adapter.addHeaderView(headView);

        adapter.listener = new FavAdapter.ItemActionListener() {
            @Override
            public void clickListener(int index, Book book) {
                // The "add books" tile and the recommendations lead to the store; a saved book
                // opens in the reader where it was left.
                if (book == null || "-1".equals(book.getBid())) {
                    // The trailing tile is null and recommendations carry bid "-1". Both open the
                    // home screen with home_activity_param "1" and report Library_add.
                    StatsReporter.reportEvent("Library_add");
                    HashMap<String, String> params = new HashMap<>();
                    params.put("home_activity_param", "1");
                    RouteNavigator.navigate("/home/main", params);
                } else {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("bid", book.getBid());
                    params.put("cid", book.getCid());
                    params.put("bookname", book.getCatename());
                    RouteNavigator.navigate("/reader/activity", params);
                }
            }

            @Override
            public void longClickListener(Book book) {
                // A long press enters edit mode only once. The ManagerBook post makes the bus
                // observer in initData show the bottom menu.
                if (!adapter.editMode) {
                    adapter.setEditMode(true);
                    EventBus.BusHolder.registry.channel("ManagerBook").postValue(new ManagerBookEvent());
                }
            }

            @Override
            public void checkChange() {
                if (shelfBottomMenuPopWin != null) {
                    // The delete label shows the number of selected ids as text.
                    shelfBottomMenuPopWin.setDelete("" + adapter.selectedIds.size());
                }
            }
        };

        rl_cancel.setVisibility(View.GONE);
        // Cancel does not exit directly. It posts ClearManagerBook, whose observer calls
        // exitEditMode, so every way out of edit mode takes the same path.
        tv_cancel.setOnClickListener(v -> EventBus.BusHolder.registry.channel("ClearManagerBook").postValue(new ClearBookEvent()));

        // The notification prompt shows only while the app may not post notifications.
        if (getContext() != null && !NoticeChecker.isEnabled(getContext())) {
            View pushView = push.inflate();
            pushView.findViewById(R.id.push_open).setOnClickListener(LibraryPushClick.INSTANCE);
        }
    }

    @Override
    public void initData() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Each refresh starts four loads. getDataSuccess ends the refresh as successful
                // and getBannerError ends it as failed.
                mPresenter.loadBookList();
                mPresenter.loadReaderThoughts();
                mPresenter.loadShelfRecommend();
                // The banner is requested for the "shujia_banner" position. The subscription goes
                // to the presenter's disposables, and its result reaches getBannerSuccess or
                // getBannerError through the presenter.
                mPresenter.addDisposable(mPresenter.api.service.clientbanner("shujia_banner")
                        .doOnSuccess(new BannerNoopConsumer(mPresenter)).compose(SchedulerTransformer.INSTANCE)
                        .subscribe(new BannerConsumer(mPresenter), new ShelfBannerErrorConsumer(mPresenter)));
            }
        });
        smartRefreshLayout.setHeaderMaxDragRate(1.5f);
        // The first load runs through the same refresh listener, so the start and a manual pull
        // behave the same.
        smartRefreshLayout.autoRefresh();

        EventBus registry = EventBus.BusHolder.registry;
        // A reload request and a finished sync both post FavorLoadRunnable through the main-looper
        // handler, so the reload runs on the main thread whichever thread posted the event.
        registry.channel("RefreshFav").observe(this, event -> mHandler.post(new FavorLoadRunnable(this)));
        registry.channel("SyncBookDone").observe(this, event -> mHandler.post(new FavorLoadRunnable(this)));
        // The event can also come from outside the grid, for example the library's manage item, so
        // edit mode is set here as well before the menu is shown.
        registry.channel("ManagerBook").observe(this, event -> mHandler.post(() -> {
            adapter.setEditMode(true);
            showEdit();
        }));
        // Runs on the observer's thread with no handler, closing the menu and the cancel bar at
        // once.
        registry.channel("ClearManagerBook").observe(this, event -> exitEditMode());
    }

    /**
     * The shelf from db_book with the presenter's trailing null; the update check runs for the
     * books it shows.
     */
    @Override
    public void getDataSuccess(List<Book> dataBean) {
        smartRefreshLayout.finishRefresh(true);
        books.clear();
        // The list is stored as received; showList filters out the nulls.
        books.addAll(dataBean);
        showList();
        // The book ids are gathered on an IO thread and the update check is observed on the main
        // thread.
        Observable.create(new BookIdsSource(mPresenter)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BookUpdateObserver(mPresenter));
    }

    /** Rebuilds the adapter's list in place; in edit mode it has no "add books" tile. */
    private void showList() {
        list.clear();
        // Dropping the presenter's nulls leaves exactly one tile at the end. For example, books
        // [A, B, null] with recommends [R1] gives [A, B, R1, null], or [A, B, R1] in edit mode.
        for (Book book : books) {
            if (book != null) list.add(book);
        }
        list.addAll(recommends);
        if (!adapter.editMode) list.add(null);
        adapter.notifyDataSetChanged();
    }

    /** A shelf banner ad from the unit the ad config stored. */
    @Override
    public void getBannerSuccess(WisBannerBean bannerBean) {
        // With no stored ad unit id the banner area stays hidden, whatever the server returned.
        String unitId = PrefsHelper.getInstance().prefs.getString("shelf_banner_google_id", "");
        if (TextUtils.isEmpty(unitId)) {
            bannerView.setVisibility(View.GONE);
            return;
        }
        // Old ads are removed first, so repeated refreshes do not stack several AdViews.
        bannerView.removeAllViews();
        AdView adView = new AdView(getContext());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(unitId);
        bannerView.addView(adView);
        bannerView.setVisibility(View.VISIBLE);
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void getBannerError() {
        smartRefreshLayout.finishRefresh(false);
        bannerView.setVisibility(View.GONE);
    }

    @Override
    public void getReaderThoughtsSuccess(WisReaderThoughtsBean tcontentBean) {
        thoughts.clear();
        // Missing data leaves the list empty, and the empty row is hidden below.
        if (tcontentBean.getData() != null) {
            for (WisReaderThoughtsBean.DataBean module : tcontentBean.getData()) {
                if (module.getContent() != null) thoughts.addAll(module.getContent());
            }
        }
        thoughtsView.setVisibility(thoughts.isEmpty() ? View.GONE : View.VISIBLE);
        thoughtAdapter.notifyDataSetChanged();
    }

    /**
     * A book whose chapter count on the server is above the count it was read against gets the
     * update dot; the dots are those of the latest check. A failed check (null) changes nothing.
     */
    @Override
    public void getUpdateSuccess(WisChpNumBean updateBean) {
        if (updateBean == null || updateBean.getList() == null) return;
        adapter.updateIds.clear();
        for (WisChpNumBean.ListBean item : updateBean.getList()) {
            for (Book book : books) {
                // For example, a server count of 120 against a stored max of 118 marks the book;
                // 118 against 118 does not. Every item is compared with every book.
                if (book != null && book.getBid().equals(item.getBid()) && item.getChapterCount() > book.getMax()) {
                    adapter.updateIds.add(book.getBid());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** Each recommendation is shown as a shelf entry with bid "-1" that carries its data bean. */
    @Override
    public void getRecommendSuccess(WisShelfRecommendBean recommendBean) {
        recommends.clear();
        if (recommendBean.getData() != null) {
            for (WisShelfRecommendBean.DataBean dataBean : recommendBean.getData()) {
                Book book = new Book();
                // Bid "-1" is what makes the click handler open the store for this entry and makes
                // select-all skip it.
                book.setBid("-1");
                book.setCatename(dataBean.getTitle());
                book.setDataBean(dataBean);
                recommends.add(book);
            }
        }
        showList();
    }

    public void exitEditMode() {
        // The menu exists only after the first showEdit.
        if (shelfBottomMenuPopWin != null) {
            shelfBottomMenuPopWin.dissmissShelfBottomMenuWindow();
        }
        rl_cancel.setVisibility(View.GONE);
        adapter.setEditMode(false);
    }

    public void showEdit() {
        rl_cancel.setVisibility(View.VISIBLE);
        // The menu window is created once and reused for every later edit session.
        if (shelfBottomMenuPopWin == null) {
            shelfBottomMenuPopWin = new ShelfBottomMenuPopWin(getContext(), new ShelfViewOnclick());
            shelfBottomMenuPopWin.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        }
        // The menu needs the activity's decor view, so it is not shown while the fragment has no
        // activity or window.
        if (getLifecycleActivity() != null && getLifecycleActivity().getWindow() != null) {
            shelfBottomMenuPopWin.showShelfBottomMenuWindow(getLifecycleActivity().getWindow().getDecorView(),
                    Gravity.BOTTOM, 0, 0);
            shelfBottomMenuPopWin.setDelete("" + adapter.selectedIds.size());
        }
    }

    /** Deletes the selected books after the confirm dialog, then leaves the edit mode. */
    private void wis_showDelete() {
        // The dialog and its listener are created once and reused for every later delete.
        if (deleteDialog == null) {
            deleteDialog = new DeleteHistoryDialog(getContext());
            deleteDialog.listener = new DeleteHistoryDialog.DeleteHistoryListener() {
                @Override
                public void clickListener() {
                    // A copy, since leaving the edit mode clears the adapter's selection.
                    Observable.create(new FavoriteBooksSource(mPresenter, new TreeSet<>(adapter.selectedIds)))
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BookShelfObserver(mPresenter));
                    // Edit mode is closed right after the delete is subscribed, without waiting
                    // for the IO work; BookShelfObserver handles the result.
                    EventBus.BusHolder.registry.channel("ClearManagerBook").postValue(new ClearBookEvent());
                }
            };
        }
        deleteDialog.show();
    }

    /** The bottom menu: delete asks for confirmation, select-all toggles the whole shelf. */
    public class ShelfViewOnclick implements View.OnClickListener {

        private ShelfViewOnclick() {
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.delete_txt:
                    // With nothing selected, delete does nothing.
                    if (!adapter.selectedIds.isEmpty()) wis_showDelete();
                    break;
                case R.id.selectall:
                    // Select-all toggles. When everything is already selected it clears the
                    // selection; otherwise it adds every saved book, skipping the null tile and
                    // the "-1" recommendations.
                    if (adapter.allSelected) {
                        adapter.selectedIds.clear();
                        adapter.allSelected = false;
                    } else {
                        adapter.allSelected = true;
                        for (Book book : adapter.getData()) {
                            if (book != null && !"-1".equals(book.getBid())) adapter.selectedIds.add(book.getBid());
                        }
                    }
                    // The grid is redrawn and the delete count updated after either branch.
                    adapter.notifyDataSetChanged();
                    if (shelfBottomMenuPopWin != null)
                        shelfBottomMenuPopWin.setDelete("" + adapter.selectedIds.size());
                    break;
            }
        }
    }
}
