/*
 * Shows the user's reading history as a pull-to-refresh list, with an empty-state stub and an edit
 * mode for selecting and deleting entries. Loads go through mPresenter.loadReadHistory(). They
 * start from autoRefresh, from a pull-down, on resume after the first result and when the fragment
 * becomes visible. Results arrive through the HistoryView methods getDataSuccess or getDataError,
 * and both end the refresh. Edit mode is state shared by the adapter's editMode, selectedBids and
 * allSelected fields and the bottom popup menu. It is entered and left through the
 * ManagerReadHistory and ClearManagerReadHistory event-bus channels. initData and every listener
 * use the adapter that initView creates.
 */
package com.torvadex.mvp.ui.fragment;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.snackbar.Snackbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torvadex.R;
import com.torvadex.base.BaseFragment;
import com.torvadex.base.BaseFragment_MembersInjector;
import com.torvadex.mvp.model.entity.ReadHistory;
import com.torvadex.mvp.ui.adapter.ReadHistoryAdapter;
import com.torvadex.mvp.ui.window.ShelfBottomMenuPopWin;

import app.di.component.ActivityComponent;
import app.di.component.ActivityComponentBuilder;
import app.core.event.ClearReadHistoryEvent;
import app.event.EventBus;
import app.core.event.ManagerReadHistoryEvent;
import app.view.contract.HistoryView;
import app.network.api.ApiClient;
import app.book.presenter.AddHistoryObserver;
import app.book.presenter.ReadHistorySaveSource;
import app.book.presenter.ReadHistoryObserver;
import app.book.presenter.ClearHistorySource;
import app.book.presenter.ReadHistoryDeleteSource;
import app.book.presenter.ReadHistoryPresenter;
import app.dialog.listeners.DeleteHistoryDialog;
import app.ui.listener.HistoryLoadRunnable;
import app.util.RouteNavigator;
import app.readstat.StatsReporter;

import dagger.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

/**
 * Registers the fragment under this ARouter path so it can be opened by route.
 */
@Route(path = "/home/history")
public class WisHistoryFragment extends BaseFragment<ReadHistoryPresenter> implements HistoryView {
    /**
     * Static, so it is shared by every instance; used to post reloads and edit-mode work as later
     * messages instead of running them inside the bus callback.
     */
    private static Handler mHandler = new Handler();

    @BindView(R.id.refresh)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    public RecyclerView mRecyclerView;
    /**
     * Empty-state stub; it is inflated the first time wis_noData makes it visible.
     */
    @BindView(R.id.no_readhistory)
    public ViewStub no_readhistory;

    public LinearLayout readhistory_none;
    public TextView search_for;
    /**
     * Becomes true once a first load result, success or failure, has arrived; onResume waits for
     * it so it does not duplicate the first load started by autoRefresh.
     */
    private boolean isLoaded = false;
    public View view;

    /**
     * Backing list handed to the adapter in initView; getDataSuccess replaces its contents in
     * place rather than swapping the object.
     */
    private List<ReadHistory> list;
    private ReadHistoryAdapter adapter;
    public ShelfBottomMenuPopWin shelfBottomMenuPopWin;

    /**
     * Making the ViewStub visible inflates its layout, so the findViewById for search_for has to
     * come after that step. The click reports Library_add and routes to /home/main with
     * home_activity_param set to "1". The listener is set again on each call.
     */
    private void wis_noData() {
        mRecyclerView.setVisibility(View.GONE);
        no_readhistory.setVisibility(View.VISIBLE);
        search_for = mView.findViewById(R.id.search_for);
        search_for.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, String> params = new HashMap<>();
                StatsReporter.reportEvent("Library_add");
                params.put("home_activity_param", "1");
                RouteNavigator.navigate("/home/main", params);
            }
        });
    }


    @Override
    public View getContentView() {
        // Keeps the inflated root in the view field as well as returning it.
        view = View.inflate(getContext(), R.layout.historyfragment, null);
        return view;
    }

    @Override
    public void getDataError(String msg) {
        isLoaded = true;
        mRefreshLayout.finishRefresh(true);
        Snackbar.make(mView, "Load failed", Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void getDataSuccess(List<ReadHistory> readhistoryLists) {
        isLoaded = true;
        mRefreshLayout.finishRefresh(true);

        // A null result is handled like an empty one: empty state shown and adapter data cleared.
        if (readhistoryLists == null) {
            wis_noData();
            adapter.getData().clear();
            return;
        }
        if (readhistoryLists.size() == 0) {
            wis_noData();
            adapter.getData().clear();
        } else {
            // readhistory_none is only hidden when it has been assigned.
            if (readhistory_none != null) {
                readhistory_none.setVisibility(View.GONE);
            }
            no_readhistory.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // Replaces the contents of the shared list and redraws every row, so removed entries
            // disappear too.
            list.clear();
            list.addAll(readhistoryLists);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void initData() {
        OnRefreshListener refreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Each pull-down reloads the whole history; getDataSuccess or getDataError then
                // calls finishRefresh.
                mPresenter.loadReadHistory();
            }
        };
        mRefreshLayout.setOnRefreshListener(refreshListener);
        mRefreshLayout.setHeaderMaxDragRate(1.5f);
        // Starts the first load by animating the header and firing the refresh listener set just
        // above.
        mRefreshLayout.autoRefresh();
        EventBus eventBus = EventBus.BusHolder.instance;
        // Channels are observed with the fragment as lifecycle owner; a ClearManagerReadHistory
        // event, which the delete dialog posts, leaves edit mode.
        eventBus.channel("ClearManagerReadHistory").observe(this, (Observer<ClearReadHistoryEvent>) this::exitEditMode);
        // A finished sync posts a HistoryLoadRunnable bound to this fragment.
        eventBus.channel("SyncHistoryDone").observe(this, syncEvent -> mHandler.post(new HistoryLoadRunnable(this)));
        // longClickListener posts to this same channel after entering edit mode, so this observer
        // repeats that setup; showEdit reuses the popup it already built.
        eventBus.channel("ManagerReadHistory").observe(this,
                manageEvent -> {
                    mHandler.post(() -> {
                        adapter.setEditMode(true);
                        adapter.notifyDataSetChanged();
                        showEdit();
                    });
                });


        // Updates the delete count only if the popup has already been built.
        if (shelfBottomMenuPopWin != null)
            shelfBottomMenuPopWin.setDelete("" + adapter.selectedBids.size());
    }

    /**
     * Closes the bottom menu and redraws rows without edit mode.
     */
    public void exitEditMode(ClearReadHistoryEvent clearHistoryEvent) {
        if (shelfBottomMenuPopWin != null) {
            shelfBottomMenuPopWin.dissmissShelfBottomMenuWindow();
        }

        adapter.setEditMode(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initBundleData() {
    }

    @Override
    public void initView() {
        // History is loaded in one piece, so load-more is turned off.
        mRefreshLayout.setEnableLoadMore(false);
        list = new ArrayList<>();
        adapter = new ReadHistoryAdapter(R.layout.readhistory_item, list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        adapter.listener = new ReadHistoryAdapter.OnHistoryActionListener() {
            @Override
            public void addFav(ReadHistory bookSub) {
                // Saves the entry on the io scheduler and delivers the outcome to
                // AddHistoryObserver on the main thread.
                Observable.create(new ReadHistorySaveSource(mPresenter, bookSub)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new AddHistoryObserver(mPresenter));
            }

            @Override
            public void checkChange() {
                // Called when a row's selection changes; refreshes the count on the delete button.
                if (shelfBottomMenuPopWin != null)
                    shelfBottomMenuPopWin.setDelete("" + adapter.selectedBids.size());
            }


            @Override
            public void clickListener(ReadHistory readHistory) {
                // In edit mode a tap only toggles selection, so the reader opens only outside it,
                // with bid, cid and catename passed as bookname.
                if (!adapter.editMode) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("bid", readHistory.getBid());
                    params.put("cid", readHistory.getCid());
                    params.put("bookname", readHistory.getCatename());
                    RouteNavigator.navigate("/reader/activity", params);

                }
            }


            @Override
            public void longClickListener(ReadHistory readHistory) {
                // A long press outside edit mode enters it, tells other observers through
                // ManagerReadHistory, shows the menu and sets the delete count.
                if (!adapter.editMode) {
                    adapter.setEditMode(true);
                    adapter.notifyDataSetChanged();
                    EventBus.BusHolder.instance.channel("ManagerReadHistory").postValue(new ManagerReadHistoryEvent());
                    showEdit();
                    if (shelfBottomMenuPopWin != null)
                        shelfBottomMenuPopWin.setDelete("" + adapter.selectedBids.size());
                }
            }
        };

    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter is non-null only after initView, and isLoaded only after the first result, so an
        // early resume does not double the first load.
        if (adapter != null && isLoaded) {
            mPresenter.loadReadHistory();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before injection or view setup, so both mPresenter and adapter are
        // checked before reloading.
        if (isVisibleToUser) {
            if (mPresenter != null && adapter != null) {
                mPresenter.loadReadHistory();
            }
        }
    }

    @Override
    public void setupActivityComponent(ActivityComponent activityComponent) {
        // Builds the presenter by hand from the activity component's remote and local ApiClient
        // and its Context. Each of them must be non-null, or requireNonNull throws with the given
        // message. The result is stored in mPresenter through the base fragment's injector.
        ActivityComponentBuilder builder = new ActivityComponentBuilder(null);
        Objects.requireNonNull(activityComponent);
        builder.component = activityComponent;
        Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
        ActivityComponent component = builder.component;
        ApiClient remoteRepository = component.remoteRepository();
        Objects.requireNonNull(remoteRepository, "Cannot return null from a non-@Nullable component method");
        ApiClient localRepository = component.localRepository();
        Objects.requireNonNull(localRepository, "Cannot return null from a non-@Nullable component method");
        Context context = component.getContext();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        BaseFragment_MembersInjector.injectMPresenter(this,
                new ReadHistoryPresenter(remoteRepository, localRepository, context));
    }

    /**
     * Built on first use in wis_showDelete and reused after that.
     */
    private DeleteHistoryDialog WIsDeleteHistoryDialog;

    private void wis_showDelete() {
        // The dialog and its listener are set up once, so every later show uses the same listener.
        if (WIsDeleteHistoryDialog == null) {
            WIsDeleteHistoryDialog = new DeleteHistoryDialog(getContext());
            WIsDeleteHistoryDialog.listener = new DeleteHistoryDialog.DeleteHistoryListener() {
                @Override
                public void clickListener() {
                    // With allSelected set the whole history is cleared in one call; otherwise
                    // only the selected bids are deleted. Both run on the io scheduler and report
                    // to ReadHistoryObserver on the main thread.
                    if (adapter.allSelected) {
                        Observable.create(new ClearHistorySource(mPresenter)).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ReadHistoryObserver(mPresenter));
                    } else {
                        // Copies the selection into a sorted set so the delete works on a snapshot
                        // that later edits to adapter.selectedBids do not change.
                        Set<String> selectedBids = new TreeSet<>(adapter.selectedBids);
                        selectedBids.size();
                        for (String bid : selectedBids) {}
                        Observable.create(new ReadHistoryDeleteSource(mPresenter, selectedBids))
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ReadHistoryObserver(mPresenter));
                    }
                    // Leaves edit mode at once through the bus, without waiting for the delete to
                    // finish.
                    EventBus.BusHolder.instance.channel("ClearManagerReadHistory").postValue(new ClearReadHistoryEvent());
                }

            };
        }
        WIsDeleteHistoryDialog.show();
    }

    /**
     * Builds the bottom menu once with ShelfViewOnclick as its click handler, then shows it at the
     * bottom of the activity's decor view. It is shown only when an activity and its window exist,
     * and the delete count is refreshed each time.
     */
    public void showEdit() {
        if (shelfBottomMenuPopWin == null) {
            shelfBottomMenuPopWin = new ShelfBottomMenuPopWin(getContext(), new ShelfViewOnclick());
            shelfBottomMenuPopWin.setAnimationStyle(R.style.ActionSheetDialogAnimation);


        }
        if (getLifecycleActivity() != null && getLifecycleActivity().getWindow() != null) {
            shelfBottomMenuPopWin.showShelfBottomMenuWindow(getLifecycleActivity().getWindow().getDecorView(),
                    Gravity.BOTTOM, 0, 0);
            shelfBottomMenuPopWin.setDelete("" + adapter.selectedBids.size());
        }
    }

    /**
     * Handles clicks from the bottom menu by view id: delete opens the confirm dialog and
     * select-all toggles the selection.
     */
    public class ShelfViewOnclick implements View.OnClickListener {

        private ShelfViewOnclick() {
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.delete_txt:
                    wis_showDelete();
                    break;
                case R.id.selectall:
                    // toggles between selecting every entry and clearing the selection
                    if (adapter.selectedBids.size() >= adapter.getData().size()) {
                        // For example, with 3 of 3 entries selected the selection is emptied and
                        // allSelected reset.
                        adapter.selectedBids.clear();
                        adapter.allSelected = false;
                    } else {
                        // For example, with 1 of 3 entries selected, allSelected is set and the
                        // bid of every shown entry is added.
                        adapter.allSelected = true;
                        for (ReadHistory history : adapter.getData()) {
                            adapter.selectedBids.add(history.getBid());
                        }
                    }
                    // Redraws rows so checkboxes match the new selection, then updates the delete
                    // count.
                    adapter.notifyDataSetChanged();
                    if (shelfBottomMenuPopWin != null)
                        shelfBottomMenuPopWin.setDelete("" + adapter.selectedBids.size());
                    break;
            }
        }
    }

}
