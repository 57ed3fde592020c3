/*
 * Exercises the library screen and its shelf, the reading history, favourite toggling from
 * history, record sync with the server, search history and the library's promo popup under
 * Robolectric. Two stores are involved: the local AppDataStore and the server's State, where
 * records are kept per user under a type, "1" for favourites and "0" for history. Local rows carry
 * dates in milliseconds, while server records and their updateTime are in seconds, which is why
 * the tests multiply or divide by 1000. setUp starts every test logged out with the login prompt
 * already shown today and the click throttle open. It also registers the web, reader and
 * book-detail routes so that starts resolve, and tests capture the starts with awaitStarted.
 */
package com.torvadex.library;

import static com.torvadex.TestSupport.awaitStarted;
import static com.torvadex.TestSupport.freshStart;
import static com.torvadex.TestSupport.logIn;
import static com.torvadex.TestSupport.removeAddedRoutes;
import static com.torvadex.TestSupport.routeIfAbsent;
import static com.torvadex.TestSupport.waitFor;
import static com.torvadex.library.LibraryTestSupport.host;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torvadex.R;
import com.torvadex.mvp.model.entity.Book;
import com.torvadex.mvp.model.entity.ReadHistory;
import com.torvadex.mvp.model.entity.SearchHistory;
import com.torvadex.mvp.ui.activity.WisHistoryActivity;
import com.torvadex.mvp.ui.adapter.FavAdapter;
import com.torvadex.mvp.ui.adapter.ReadHistoryAdapter;
import com.torvadex.mvp.ui.fragment.WisCollectFragment;
import com.torvadex.mvp.ui.fragment.WisFavorFragment;
import com.torvadex.mvp.ui.fragment.WisHistoryFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.torvadex.ServerStateRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.dialog.listeners.SignInDialog;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import app.event.EventBus;
import app.sync.AppDataStore;
import app.sync.BookSyncManager;
import app.sync.CacheUtil;
import app.sync.SearchHistoryManager;
import app.util.ClickThrottle;
import app.util.PrefsHelper;
import server.Data;
import server.State;

/**
 * The library, the favourites shelf, the reading history, adding and removing
 * favourites, record sync, search history and the library's promo popup.
 */
@RunWith(ServerStateRunner.class)
public class LibraryJobsTest {
    /**
     * One day in milliseconds, used to backdate local rows and the login-prompt time.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Before
    public void setUp() {
        freshStart();
        // Marks the login prompt as already shown today, so it stays hidden unless a test
        // backdates this value, as theLoginPromptShowsOnceADayWhileLoggedOut does by two days.
        PrefsHelper.getInstance().putLong("sign_login_time", System.currentTimeMillis());
        // A static last-click time. Zeroing it lets the next click through, and tests zero it
        // again before clicks that follow each other quickly.
        ClickThrottle.lastClickTime = 0;
        routeIfAbsent("/web/activity");
        routeIfAbsent("/reader/activity");
        routeIfAbsent("/bookdetail/activity");
    }

    @After
    public void tearDown() throws Exception {
        // Restored here as well, so a test that fails while holding the io scheduler does not
        // leave the handler set for later tests.
        RxJavaPlugins.setIoSchedulerHandler(null);
        removeAddedRoutes();
    }

    @Test
    public void libraryHasBothTabsTheVipEntrySearchAndTheManageMode() throws Exception {
        logIn();
        // host attaches the routed fragment so its views and presenter calls run.
        WisCollectFragment library = host((WisCollectFragment) ARouter.getInstance().build("/home/collection").navigation());

        assertEquals(2, library.mViewPager.getAdapter().getCount());
        assertEquals("Library", library.mTabLayout.getTabAt(0).getText().toString());
        assertEquals("History", library.mTabLayout.getTabAt(1).getText().toString());
        // The VIP entry appears only after an asynchronous answer, hence the wait.
        waitFor("the VIP entry", () -> library.wis_menuItem0.getVisibility() == View.VISIBLE);
        library.wis_menuItem_2.performClick();
        awaitStarted("url", "search");

        // more -> manage: the favourites go into edit mode and the toolbar offers to cancel it
        ClickThrottle.lastClickTime = 0;
        library.wis_menuItem_3.performClick();
        // The menu popup is a private field, read by reflection.
        PopupWindow menu = (PopupWindow) field(library, "wisManagerMenuPopWin");
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.manager).performClick();
        ShadowLooper.idleMainLooper();
        // In manage mode the toolbar button reads "Cancel", search is hidden and the favourites
        // are editable; a second click leaves edit mode and clears the text.
        assertEquals("Cancel", library.wis_menuItem_3.getText().toString());
        assertEquals(View.GONE, library.wis_menuItem_2.getVisibility());
        assertTrue(library.wisEdit());
        ClickThrottle.lastClickTime = 0;
        library.wis_menuItem_3.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(library.wisEdit());
        assertEquals("", library.wis_menuItem_3.getText().toString());
    }

    @Test
    public void thePromoIsTheMostReadBookNotSavedAndOpensItsPageOrStaysHidden() throws Exception {
        String user = logIn();
        // The server holds book 3 as this user's favourite; the time is in seconds.
        State.get().putRecord(user, "1", "3", "301", System.currentTimeMillis() / 1000);
        WisCollectFragment library = host((WisCollectFragment) ARouter.getInstance().build("/home/collection").navigation());
        waitFor("the promo", () -> library.wis_simpleDrawView.getVisibility() == View.VISIBLE);
        // book 3 is read most but already saved: the promo is for book 5
        library.wis_simpleDrawView.performClick();
        awaitStarted("bid", "5");

        // The server stops offering the bookshelf popup, so a second library must keep the promo
        // hidden.
        State.get().setPopupEnabled("bookshelf", false);
        WisCollectFragment later = host((WisCollectFragment) ARouter.getInstance().build("/home/collection").navigation());
        // Waiting for the second getpopup.do hit ensures the new answer arrived before visibility
        // is read.
        waitFor("the second answer", () -> State.get().hits("getpopup.do") == 2);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, later.wis_simpleDrawView.getVisibility());
    }

    @Test
    public void theLoginPromptShowsOnceADayWhileLoggedOut() throws Exception {

        // Two days old, so the once-a-day prompt is due on the next library open.
        PrefsHelper.getInstance().putLong("sign_login_time", System.currentTimeMillis() - 2 * DAY);
        host((WisCollectFragment) ARouter.getInstance().build("/home/collection").navigation());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof SignInDialog);
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.sign_in).performClick();
        // The prompt's button opens the login page with andsign=1 and dismisses itself.
        awaitStarted("url", "login?andsign=1");
        assertFalse(prompt.isShowing());

        // the same day: no second prompt
        int shown = ShadowDialog.getShownDialogs().size();
        host((WisCollectFragment) ARouter.getInstance().build("/home/collection").navigation());
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void shelfShowsBooksWithUpdateDotsRecommendationsAndThoughtsAndDeletesInEditMode() throws Exception {
        long now = System.currentTimeMillis();
        // book 1 was read against 4 of its 5 chapters; book 2 knows all of its 4
        AppDataStore.getInstance().bookDao.insert(book("1", "102", now - DAY, 4, 1));
        // Book 2 is the newer row, so it is listed first.
        AppDataStore.getInstance().bookDao.insert(book("2", "201", now, 4, 0));
        WisFavorFragment shelf = host(new WisFavorFragment());
        FavAdapter adapter = (FavAdapter) shelf.mRecyclerView.getAdapter();

        waitFor("books, recommendations and the add tile", () -> adapter.getData().size() == 5);
        // The five items are books 2 and 1 newest first, two recommendations with bid "-1", and a
        // null add tile at the end.
        assertEquals(Arrays.asList("2", "1", "-1", "-1", null), bids(adapter.getData()));
        assertEquals("Ashes of the Ninth Crown", adapter.getData().get(2).getDataBean().getTitle());
        // Book 1 gets the update mark because its stored max of 4 is below the catalogue's 5
        // chapters; book 2's 4 matches, so it does not.
        waitFor("the update check", () -> adapter.updateIds.contains("1"));
        assertFalse(adapter.updateIds.contains("2"));
        // Adapter positions run one ahead of getData() indexes: position 1 is book 2 and position
        // 2 is book 1.
        assertEquals(View.VISIBLE, row(shelf.mRecyclerView, 2).findViewById(R.id.ll_update).getVisibility());
        // Book 2 was stored with chapter index 0 and max 4, shown as "Ch.1/Ch.4", that is, index
        // plus one over max.
        assertEquals("Ch.1/Ch.4", ((TextView) row(shelf.mRecyclerView, 1).findViewById(R.id.update)).getText().toString());
        // One reader thought per catalogue book.
        waitFor("reader thoughts", () -> shelf.thoughtsView.getAdapter().getItemCount() == Data.get().books.size());

        ClickThrottle.lastClickTime = 0;
        row(shelf.mRecyclerView, 1).performClick();
        Intent reader = awaitStarted("bid", "2");
        // The reader opens at the chapter id stored in the shelf row.
        assertEquals("201", reader.getStringExtra("cid"));

        // a long press turns on the edit mode with the book selected; delete, confirm
        row(shelf.mRecyclerView, 1).performLongClick();
        ShadowLooper.idleMainLooper();
        assertTrue(adapter.editMode);
        // The count in the delete label follows the selection, so the single long-pressed book
        // gives "Delete (1)".
        assertEquals("Delete (1)", ((TextView) shelf.shelfBottomMenuPopWin.getContentView().findViewById(R.id.delete_txt)).getText().toString());
        shelf.shelfBottomMenuPopWin.getContentView().findViewById(R.id.delete_txt).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.enable).performClick();
        waitFor("book 2 deleted", () -> AppDataStore.getInstance().bookDao.getBookByBid("2") == null);
        // After deletion the shelf reloads without book 2 and leaves edit mode.
        waitFor("the shelf without it", () -> bids(adapter.getData()).equals(Arrays.asList("1", "-1", "-1", null)));
        assertFalse(adapter.editMode);
    }

    @Test
    public void theNewBadgeGoesOnceTheReaderHasCaughtUpWithTheServersChapters() throws Exception {
        long now = System.currentTimeMillis();
        // both books were read against 4 of their 5 chapters
        AppDataStore.getInstance().bookDao.insert(book("1", "102", now, 4, 1));
        AppDataStore.getInstance().bookDao.insert(book("3", "302", now - DAY, 4, 1));
        WisFavorFragment shelf = host(new WisFavorFragment());
        FavAdapter adapter = (FavAdapter) shelf.mRecyclerView.getAdapter();
        // Set.equals compares contents, so a TreeSet can be matched against whatever Set updateIds
        // uses.
        waitFor("both badges", () -> adapter.updateIds.equals(new TreeSet<>(Arrays.asList("1", "3"))));

        // the reader records book 1 against all 5 chapters; the shelf reloads and checks again
        BookSyncManager.getInstance().updateFavoriteProgress("1", "105", "0", "0", 4, 5);
        waitFor("book 1 without its badge", () -> adapter.updateIds.equals(Collections.singleton("3")));
        // Book 1 was already the newer row, so the order stays 1, 3.
        assertEquals(Arrays.asList("1", "3", "-1", "-1", null), bids(adapter.getData()));
        assertEquals(View.GONE, row(shelf.mRecyclerView, 1).findViewById(R.id.ll_update).getVisibility());
        assertEquals(View.VISIBLE, row(shelf.mRecyclerView, 2).findViewById(R.id.ll_update).getVisibility());
    }

    @Test
    public void historyListsBooksNewestFirstOpensThemAndDeletesTheSelectedOnesHereAndOnTheServer() throws Exception {
        String user = logIn();
        long now = System.currentTimeMillis();
        // Saved while logged in, so each row is also uploaded; the wait below checks that the
        // server holds all three.
        AppDataStore.getInstance().saveRecord(history("4", "403", now - DAY, 2));
        AppDataStore.getInstance().saveRecord(history("2", "202", now, 1));
        AppDataStore.getInstance().saveRecord(history("1", "101", now - 2 * DAY, 0));
        waitFor("all uploaded", () -> State.get().records(user, "0").size() == 3);
        WisHistoryActivity activity = Robolectric.buildActivity(WisHistoryActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The activity adds its history fragment under the tag "history".
        WisHistoryFragment history = (WisHistoryFragment) activity.getSupportFragmentManager().findFragmentByTag("history");
        ReadHistoryAdapter adapter = (ReadHistoryAdapter) history.mRecyclerView.getAdapter();

        waitFor("the history", () -> adapter.getData().size() == 3);
        // Ordered by date, newest first: 2 (now), 4 (one day back), 1 (two days back).
        assertEquals(Arrays.asList("2", "4", "1"), historyBids(adapter.getData()));
        View first = row(history.mRecyclerView, 0);
        assertEquals("Summer at Linden Row", ((TextView) first.findViewById(R.id.title)).getText().toString());
        // Chapter index 1 of book 2's 4 catalogue chapters is shown as "2/4".
        assertEquals("2/4", ((TextView) first.findViewById(R.id.progress)).getText().toString());

        first.performClick();
        Intent reader = awaitStarted("bid", "2");
        assertEquals("202", reader.getStringExtra("cid"));

        // The long press on book 4 turns on edit mode with it selected, and the plain click on
        // book 1 adds it, giving "Delete (2)".
        row(history.mRecyclerView, 1).performLongClick();
        ShadowLooper.idleMainLooper();
        assertTrue(adapter.editMode);
        row(history.mRecyclerView, 2).performClick();
        TextView delete = history.shelfBottomMenuPopWin.getContentView().findViewById(R.id.delete_txt);
        assertEquals("Delete (2)", delete.getText().toString());
        delete.performClick();
        // the delete's worker starts only after the screen has left its edit mode
        List<Runnable> held = new ArrayList<>();
        // Every io task is collected in held instead of run. Confirming the delete therefore
        // updates the screen without its worker having started.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(held::add));
        ShadowDialog.getLatestDialog().findViewById(R.id.enable).performClick();
        ShadowLooper.idleMainLooper();
        // Restored before the held tasks run, so nothing they schedule is captured again.
        RxJavaPlugins.setIoSchedulerHandler(null);
        assertFalse(adapter.editMode);
        // The held tasks run on a plain thread, off the main looper, as the io scheduler would run
        // them.
        new Thread(() -> held.forEach(Runnable::run)).start();
        waitFor("books 4 and 1 deleted", () -> AppDataStore.getInstance().historyDao.getByBid("4") == null
                && AppDataStore.getInstance().historyDao.getByBid("1") == null);
        waitFor("the server's history without them", () -> State.get().records(user, "0").keySet().equals(Collections.singleton("2")));
        waitFor("the list without them", () -> historyBids(adapter.getData()).equals(Arrays.asList("2")));
    }

    @Test
    public void deletingTheWholeHistoryEmptiesItHereAndOnTheServerAndShowsTheEmptyPage() throws Exception {
        String user = logIn();
        long now = System.currentTimeMillis();
        AppDataStore.getInstance().saveRecord(history("1", "101", now - DAY, 0));
        AppDataStore.getInstance().saveRecord(history("3", "302", now, 1));
        waitFor("both uploaded", () -> State.get().records(user, "0").size() == 2);
        WisHistoryFragment history = host((WisHistoryFragment) ARouter.getInstance().build("/home/history").navigation());
        ReadHistoryAdapter adapter = (ReadHistoryAdapter) history.mRecyclerView.getAdapter();
        waitFor("the history", () -> adapter.getData().size() == 2);

        row(history.mRecyclerView, 0).performLongClick();
        ShadowLooper.idleMainLooper();
        View menu = history.shelfBottomMenuPopWin.getContentView();
        // Select all marks both rows, so the delete removes the whole history.
        menu.findViewById(R.id.selectall).performClick();
        assertEquals("Delete (2)", ((TextView) menu.findViewById(R.id.delete_txt)).getText().toString());
        menu.findViewById(R.id.delete_txt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.enable).performClick();

        waitFor("the server's history emptied", () -> State.get().records(user, "0").isEmpty());
        // search_for is null until the empty page is shown, hence the null check.
        waitFor("the empty page", () -> history.search_for != null && history.search_for.isShown());
        assertTrue(AppDataStore.getInstance().historyDao.getAll().isEmpty());
        assertEquals(View.GONE, history.mRecyclerView.getVisibility());
        history.search_for.performClick();
        // The empty page's button opens home on tab "1".
        awaitStarted("home_activity_param", "1");

        // a book read afterwards: the refreshed list takes the empty page's place
        AppDataStore.getInstance().saveRecord(history("1", "101", now, 0));
        // Reloads by hand, as no event triggers it after saveRecord.
        history.mPresenter.loadReadHistory();
        waitFor("the history again", () -> adapter.getData().size() == 1);
        assertEquals(View.VISIBLE, history.mRecyclerView.getVisibility());
        assertFalse(history.search_for.isShown());
    }

    @Test
    public void theHistoryHeartAddsAndRemovesAFavouriteAndSyncsIt() throws Exception {
        String user = logIn();
        // Inserted through the dao rather than saveRecord, so nothing is uploaded. Book 3 is the
        // newer row and so sits at row 0, which heart reads.
        AppDataStore.getInstance().historyDao.insert(history("1", "101", new Date().getTime() - DAY, 0));
        AppDataStore.getInstance().historyDao.insert(history("3", "303", new Date().getTime(), 2));
        AtomicInteger refreshes = new AtomicInteger();
        // Counts every RefreshFav post, which tells the library to reload its shelf.
        EventBus.BusHolder.registry.channel("RefreshFav").observeForever(event -> refreshes.incrementAndGet());
        WisHistoryFragment history = host((WisHistoryFragment) ARouter.getInstance().build("/home/history").navigation());
        RecyclerView list = history.mRecyclerView;
        waitFor("the history", () -> list.getAdapter().getItemCount() == 2);

        assertEquals("+ Library", heart(list).getText().toString());

        heart(list).performClick();
        waitFor("book 3 saved", () -> AppDataStore.getInstance().bookDao.getBookByBid("3") != null);
        waitFor("the heart filled", () -> "In Library".equals(heart(list).getText().toString()));
        waitFor("the favourite synced", () -> State.get().records(user, "1").containsKey("3"));
        // The synced favourite carries the history row's chapter, 303.
        assertEquals("303", State.get().records(user, "1").get("3").chapterid);
        waitFor("the library refreshed", () -> refreshes.get() >= 1);

        int before = refreshes.get();
        heart(list).performClick();
        // Removal is local and immediate, while the server removal and the refresh follow
        // asynchronously.
        assertNull(AppDataStore.getInstance().bookDao.getBookByBid("3"));
        assertEquals("+ Library", heart(list).getText().toString());
        waitFor("the removal synced", () -> !State.get().records(user, "1").containsKey("3"));
        ShadowLooper.idleMainLooper();
        assertTrue(refreshes.get() > before);
    }

    @Test
    public void loginSyncBringsTheServersRecordsAndProgressFetchesUnknownBooks() throws Exception {
        String user = logIn();
        long seconds = System.currentTimeMillis() / 1000;
        // A server favourite for book 2 and a server history row for book 4, 60 and 30 seconds
        // back.
        State.get().putRecord(user, "1", "2", "203", seconds - 60);
        State.get().putRecord(user, "0", "4", "402", seconds - 30);

        // As the later tests show, refresh syncs the favourites and reload syncs the history.
        CacheUtil.CacheHelper.instance.refresh();
        CacheUtil.CacheHelper.instance.reload();
        waitFor("the favourite", () -> AppDataStore.getInstance().bookDao.getBookByBid("2") != null);
        waitFor("the history row", () -> AppDataStore.getInstance().historyDao.getByBid("4") != null);
        Book favourite = AppDataStore.getInstance().bookDao.getBookByBid("2");
        assertEquals("Summer at Linden Row", favourite.getCatename());
        assertEquals("203", favourite.getCid());
        assertEquals(2, favourite.getChapterIndex());
        assertEquals(4, favourite.getMax());
        // The server's seconds become the local date in milliseconds.
        assertEquals((seconds - 30) * 1000, AppDataStore.getInstance().historyDao.getByBid("4").getDate().getTime());

        // reading a book with no local row: its details come from getbook.do, then the row syncs
        BookSyncManager.getInstance().recordReadProgress("5", "502", "3", "120", 1, 4);
        waitFor("book 5 in the history", () -> AppDataStore.getInstance().historyDao.getByBid("5") != null);
        ReadHistory read = AppDataStore.getInstance().historyDao.getByBid("5");
        assertEquals("Moonlit Contract", read.getCatename());
        assertEquals("502", read.getCid());
        assertEquals(4, read.getMax());
        assertEquals(1, State.get().hits("getbook.do"));
        waitFor("book 5 synced", () -> State.get().records(user, "0").containsKey("5"));
    }

    @Test
    public void syncKeepsTheNewerSideOfEachBookAndAddsServerOnlyBooks() throws Exception {
        String user = logIn();
        // One hour back, in seconds, so every offset below is still in the past.
        long t = System.currentTimeMillis() / 1000 - 3600;
        // book 1: the local row is newer; book 2: the server's is; book 3 only the server has
        AppDataStore.getInstance().bookDao.insert(book("1", "104", (t + 100) * 1000, 5, 3));
        AppDataStore.getInstance().bookDao.insert(book("2", "201", t * 1000, 4, 0));
        State.get().putRecord(user, "1", "1", "101", t);
        State.get().putRecord(user, "1", "2", "204", t + 200);
        State.get().putRecord(user, "1", "3", "302", t + 300);
        AppDataStore.getInstance().historyDao.insert(history("1", "105", (t + 100) * 1000, 4));
        AppDataStore.getInstance().historyDao.insert(history("2", "201", t * 1000, 0));
        State.get().putRecord(user, "0", "1", "101", t);
        State.get().putRecord(user, "0", "2", "203", t + 200);
        State.get().putRecord(user, "0", "4", "401", t + 400);

        CacheUtil.CacheHelper.instance.refresh();
        waitFor("book 3 added", () -> AppDataStore.getInstance().bookDao.getBookByBid("3") != null);
        assertEquals("104", AppDataStore.getInstance().bookDao.getBookByBid("1").getCid());
        Book two = AppDataStore.getInstance().bookDao.getBookByBid("2");
        assertEquals("204", two.getCid());
        assertEquals(3, two.getChapterIndex());
        assertEquals((t + 200) * 1000, two.getDate().getTime());
        // the merged shelf went back up: the server now has the newer local row of book 1
        waitFor("the merge uploaded", () -> updateTime(user, "1", "1") == t + 100);
        assertEquals("104", State.get().records(user, "1").get("1").chapterid);

        // The history follows the same rule: book 1 keeps local 105, book 2 takes the server's
        // 203, and book 4 is added from the server.
        CacheUtil.CacheHelper.instance.reload();
        waitFor("book 4 added to the history", () -> AppDataStore.getInstance().historyDao.getByBid("4") != null);
        assertEquals("105", AppDataStore.getInstance().historyDao.getByBid("1").getCid());
        assertEquals("203", AppDataStore.getInstance().historyDao.getByBid("2").getCid());
        waitFor("the merged history uploaded", () -> updateTime(user, "0", "1") == t + 100);
    }

    @Test
    public void nothingIsSentWhileLoggedOut() throws Exception {
        // No logIn here, so every sync in this test runs without a user.
        Book book = book("2", "202", System.currentTimeMillis(), 4, 1);
        AppDataStore.getInstance().saveRecord(book);
        AppDataStore.getInstance().saveRecord(history("2", "202", System.currentTimeMillis(), 1));
        // the shelf sync finds no server records and would upload the local shelf
        CacheUtil.CacheHelper.instance.refresh();
        waitFor("the shelf sync to ask", () -> State.get().hits("getcrecords.do") == 1);
        // Leaves time for any upload the shelf sync would start, before the hit count is checked.
        Thread.sleep(300);
        AppDataStore.getInstance().deleteFavorite(book);
        // Deleting a favourite and syncing deleted history while logged out still send no
        // syncrecords.do. Only local data changes: the favourite is gone and the history row
        // stays.
        BookSyncManager.getInstance().syncDeletedHistory(AppDataStore.getInstance().historyDao.getAll());
        ShadowLooper.idleMainLooper();

        assertEquals(0, State.get().hits("syncrecords.do"));

        assertNull(AppDataStore.getInstance().bookDao.getBookByBid("2"));
        assertNotNull(AppDataStore.getInstance().historyDao.getByBid("2"));
    }

    @Test
    public void searchHistoryKeepsOneRowPerSearchNewestFirst() throws Exception {
        SearchHistoryManager searches = SearchHistoryManager.getInstance();
        searches.saveSearch("lighthouse", "search?key=lighthouse");
        // A short pause so each save gets a distinct time and the newest-first order is
        // deterministic.
        Thread.sleep(5);
        searches.saveSearch("magic", "search?key=magic");
        Thread.sleep(5);
        // Saving an existing search keeps a single row and moves it to the front.
        searches.saveSearch("lighthouse", "search?key=lighthouse");

        List<String> names = new ArrayList<>();
        for (SearchHistory h : searches.getSearchHistory()) names.add(h.getName());
        assertEquals(Arrays.asList("lighthouse", "magic"), names);
        searches.clearSearch();
        assertTrue(searches.getSearchHistory().isEmpty());
    }

    // ---- helpers

    private static Book book(String bid, String cid, long date, int max, int chapterIndex) {
        // Catalogue fields with blank or zero fillers for the rest. max is passed in so it can sit
        // below the catalogue's chapter count and trigger the update mark.
        Data.Book b = Data.get().book(bid);
        return new Book(bid, cid, b.author, b.catename, b.translator, b.intro, b.classid, "", b.sex_flag,
                "0", "0", "", "", new Date(date), max, chapterIndex);
    }

    private static ReadHistory history(String bid, String cid, long date, int chapterIndex) {
        Data.Book b = Data.get().book(bid);
        // Unlike book, max is always the catalogue's chapter count.
        return new ReadHistory(bid, cid, b.author, b.catename, b.translator, b.intro, b.classid, "", b.sex_flag,
                "0", "0", "", "", new Date(date), b.chapters.size(), chapterIndex);
    }

    private static List<String> bids(List<Book> books) {
        List<String> bids = new ArrayList<>();
        // The add tile is a null entry and maps to null.
        for (Book b : books) bids.add(b == null ? null : b.getBid());
        return bids;
    }

    private static List<String> historyBids(List<ReadHistory> rows) {
        List<String> bids = new ArrayList<>();
        for (ReadHistory h : rows) bids.add(h.getBid());
        return bids;
    }

    /** The row view at an adapter position, laid out. */
    private static View row(RecyclerView list, int position) {
        // A fixed 1080x4000 layout binds view holders. Only positions laid out within that height
        // have a holder; others return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static TextView heart(RecyclerView list) {
        // The heart is always row 0, the newest history row.
        return row(list, 0).findViewById(R.id.fav);
    }

    private static long updateTime(String user, String type, String bid) {
        // The server's update time, in seconds.
        return State.get().records(user, type).get(bid).updateTime;
    }

    private static Object field(Object target, String name) throws Exception {
        // getDeclaredField looks only at fields declared by the runtime class itself, not its
        // superclasses.
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }
}
