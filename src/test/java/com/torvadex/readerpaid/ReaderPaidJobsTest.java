/*
 * Runs the reader's paid paths end to end against the fake server that ServerStateRunner keeps.
 * Each test sets balances and flags in State, opens the reader through its route, waits for the
 * page's TurnStatus, and taps drawn buttons through tapRect. It then checks server state
 * (ownership, balances, request hit counts, stored reports) as well as local database rows.
 * Private fields and methods of the activity are reached by reflection where the reader exposes no
 * other handle.
 */
package com.torvadex.readerpaid;

import static com.torvadex.TestSupport.nextStartedWith;
import static com.torvadex.TestSupport.removeAddedRoutes;
import static com.torvadex.TestSupport.waitFor;
import static com.torvadex.readerpaid.PaidTestSupport.logIn;
import static com.torvadex.readerpaid.PaidTestSupport.open;
import static com.torvadex.readerpaid.PaidTestSupport.shows;
import static com.torvadex.readerpaid.PaidTestSupport.tapRect;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;

import com.torvadex.mvp.model.beans.WisChaptersBean;
import com.torvadex.R;
import com.torvadex.mvp.model.entity.JieSuoDb;
import com.torvadex.mvp.ui.activity.WisReadNovelActivity;
import com.torvadex.mvp.ui.dialog.WisReadBottomRecommendDialog;
import com.torvadex.mvp.ui.dialog.WisReadCoinsDialog;
import com.torvadex.mvp.ui.dialog.WisReportDialog;
import com.torvadex.mvp.ui.dialog.WisReviewsDialog;
import com.torvadex.mvp.ui.view.pageview.status.TurnStatus;
import com.torvadex.mvp.ui.view.pageview.widget.ReaderView;
import com.torvadex.mvp.ui.window.ReadSettingMorePopWin;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.torvadex.ServerStateRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.core.manager.ChapterUnlockManager;
import app.dialog.listeners.AutoLockDialog;
import app.event.EventBus;
import app.common.event.VipTimeOverEvent;
import app.novel.event.VipTimeStartEvent;
import app.sync.AppDataStore;
import app.sync.BookSyncManager;
import app.util.PrefsHelper;
import app.util.ResourceUtils;
import server.State;

/**
 * The reader's paid side: buying a paid chapter with gems and auto-buy, ad-locked chapters
 * unlocked by ad or by coins, reader ads and ad-free VIP, chapter reports and
 * leaving the reader.
 */
@RunWith(ServerStateRunner.class)
@Config(application = com.torvadex.application.BaseApplication.class)
public class ReaderPaidJobsTest {

    @Before
    public void setUp() {
        // Runs before each test, so prefs, statics and server state never carry over from an
        // earlier test.
        PaidTestSupport.reset();
    }

    @After
    public void tearDown() throws Exception {
        // Drops the routes added during the test, so the next test starts with the same route
        // table.
        removeAddedRoutes();
    }

    private static WisReadNovelActivity openOrderPage(String usercode, int gems) throws Exception {
        // Sets the balance before opening, so the order the reader fetches reflects it. In the
        // server's data, book 1 chapter 104 is the paid chapter.
        State.get().user(usercode).gems = gems;
        WisReadNovelActivity reader = open("1", "104");
        // The wait needs both the not-free status and a loaded order, because callers read
        // getOrder right afterwards.
        waitFor("the order page", () -> status(reader) == TurnStatus.CHAPTER_NOTFREE
                && reader.resolve.getOrder() != null);
        return reader;
    }

    private static boolean owns(String usercode, String bid, String cid) {
        // Ownership is read from the server's state, not from the reader.
        return State.get().reader().owns(usercode, bid, cid);
    }

    private static TurnStatus status(WisReadNovelActivity reader) {
        // The same last turn status the reader draws its page by.
        return ((ReaderView) reader.findViewById(R.id.pageview)).getReaderManager().getmLastTurnStatus();
    }

    @Test
    public void buyingAPaidChapterWithGemsOpensItAndTakesItsPrice() throws Exception {
        String usercode = logIn();
        WisReadNovelActivity reader = openOrderPage(usercode, 8);
        // With 8 gems the order does not ask for a top-up.
        assertFalse(reader.resolve.getOrder().isNeed_charge());

        // replyRect is the order page's button; here it orders the chapter.
        tapRect(reader, "replyRect");
        waitFor("the bought chapter", () -> status(reader) == TurnStatus.LOAD_SUCCESS);
        assertTrue(owns(usercode, "1", "104"));
        // 8 gems fall to 3, so the chapter's price is 5.
        assertEquals(3, State.get().user(usercode).gems);
    }

    @Test
    public void withoutEnoughGemsTheReaderTopsUpOrTheServerRefuses() throws Exception {
        String usercode = logIn();
        // the order page knows the gems fall short: the reply button goes to the top-up page
        WisReadNovelActivity reader = openOrderPage(usercode, 2);
        // At 2 gems the order sets need_charge, so the same button opens the top-up page and no
        // orderchapter request is sent.
        assertTrue(reader.resolve.getOrder().isNeed_charge());
        tapRect(reader, "replyRect");
        // The purchase page opens with book 1 in its url extra.
        assertNotNull(nextStartedWith("url", "user/purchase?bid=1"));
        assertEquals(0, State.get().hits("orderchapter"));

        // the balance fell after the page was drawn: the server refuses and keeps the gems
        WisReadNovelActivity buyer = openOrderPage(usercode, 8);
        // The order was built at 8 gems, so need_charge is false and the tap still orders;
        // lowering the server balance to 2 afterwards makes the server refuse.
        State.get().user(usercode).gems = 2;
        tapRect(buyer, "replyRect");
        // One hit means only this second reader ordered, and the snackbar text shows the refusal
        // reached the screen.
        waitFor("the refusal", () -> State.get().hits("orderchapter") == 1 && shows(buyer.getWindow().getDecorView(), "Not enough gems"));
        assertFalse(owns(usercode, "1", "104"));
        assertEquals(2, State.get().user(usercode).gems);
    }

    @Test
    public void theAutoBuySwitchesReachTheServerWithTheBookId() throws Exception {
        String usercode = logIn();
        WisReadNovelActivity reader = openOrderPage(usercode, 8);

        // the order page's check box turns auto-buy on
        tapRect(reader, "checkRect");
        waitFor("auto-buy on the server", () -> State.get().paid().autoBuy(usercode, "1"));
        // No switch may be stored under "save", which shows the request sent the real book id and
        // not a fixed key.
        assertFalse(State.get().paid().autoBuy(usercode, "save"));
        Field chapters = WisReadNovelActivity.class.getDeclaredField("chaptersData");
        chapters.setAccessible(true);
        // Waits until the reader's own chapter data records the switch, read through the private
        // chaptersData field.
        waitFor("the reader's answer", () -> ((WisChaptersBean) getQuietly(chapters, reader)).getAutodingyue() == 1);

        // the more menu's switch turns it off, and on again through the auto-unlock dialog
        Method menu = WisReadNovelActivity.class.getDeclaredMethod("showTopMoreMenu");
        menu.setAccessible(true);
        menu.invoke(reader);
        Field moreMenu = WisReadNovelActivity.class.getDeclaredField("settingtopMoreMenu");
        moreMenu.setAccessible(true);
        ReadSettingMorePopWin more = (ReadSettingMorePopWin) moreMenu.get(reader);
        // Unchecking the switch sends the off request without asking first.
        more.switchButton.setChecked(false);
        waitFor("auto-buy off on the server", () -> !State.get().paid().autoBuy(usercode, "1"));
        // Checking it again shows the AutoLockDialog instead, and the request goes only after its
        // enable button is clicked.
        more.switchButton.setChecked(true);
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AutoLockDialog && dialog.isShowing());
        dialog.findViewById(R.id.enable).performClick();
        waitFor("auto-buy on again", () -> State.get().paid().autoBuy(usercode, "1"));
        // Three saves in all: on from the check box, off from the switch, and on again from the
        // dialog.
        assertEquals(3, State.get().hits("saveautodingyue.do"));
    }

    @Test
    public void autoBuyIsStillOnWhenTheReaderOpensTheBookAgain() throws Exception {
        String usercode = logIn();
        tapRect(openOrderPage(usercode, 8), "checkRect");
        waitFor("auto-buy on the server", () -> State.get().paid().autoBuy(usercode, "1"));

        // the new reader's chapter list from the server (after the cached one) keeps the switch on
        WisReadNovelActivity again = open("1", "104");
        Field chapters = WisReadNovelActivity.class.getDeclaredField("chaptersData");
        Field fromCache = WisReadNovelActivity.class.getDeclaredField("isFromCache");
        chapters.setAccessible(true);
        fromCache.setAccessible(true);
        // Both private fields are polled until the server's list, not the cached one, is in place.
        waitFor("the server's chapter list", () -> getQuietly(chapters, again) != null && !(Boolean) getQuietly(fromCache, again));
        assertEquals(1, ((WisChaptersBean) getQuietly(chapters, again)).getAutodingyue());
        // isAuto on resolve shows the reader applied the server's flag and did not just store it.
        assertTrue(again.resolve.isAuto());
    }

    @Test
    public void theLockRules() throws Exception {
        // Chapter 203 comes after book 2's two free chapters, so the reader shows the NO_JIESUO
        // unlock page; no login is needed for this.
        WisReadNovelActivity reader = open("2", "203");
        waitFor("the unlock page", () -> status(reader) == TurnStatus.NO_JIESUO);
        ChapterUnlockManager unlock = ChapterUnlockManager.Holder.INSTANCE;
        // the free-chapter count: the first two chapters are open
        assertFalse(unlock.isNeedUnlock("2", "202", 0));
        assertTrue(unlock.isNeedUnlock("2", "203", 0));
        // an ad-free VIP reads an uncharged book, not a charged one
        PrefsHelper.getInstance().editor.putInt("isAdVip", 1).commit();
        assertFalse(unlock.isNeedUnlock("2", "203", 0));
        assertTrue(unlock.isNeedUnlock("2", "203", 1));
        // Turned back off, because the db_jiesuo checks below assume a user without VIP.
        PrefsHelper.getInstance().editor.putInt("isAdVip", 0).commit();
        // the ids listed in db_jiesuo are open, and only those
        JieSuoDb row = new JieSuoDb();
        row.setBid("2");
        // Chapter_iid lists ids, each followed by a comma, so "203," opens 203 alone and 204 stays
        // locked.
        row.setChapter_iid("203,");
        AppDataStore.getInstance().unlockDao.insert(row);
        assertFalse(unlock.isNeedUnlock("2", "203", 0));
        assertTrue(unlock.isNeedUnlock("2", "204", 0));
    }

    @Test
    public void watchingAnAdUnlocksTheChapter() throws Exception {
        WisReadNovelActivity reader = open("2", "203");
        waitFor("the unlock page", () -> status(reader) == TurnStatus.NO_JIESUO);

        // mianfeijiesuo_draw is the unlock page's ad button; no login is needed for this path.
        tapRect(reader, "mianfeijiesuo_draw");
        // The unlock is recorded locally in unlockDao, and the page then reloads as the chapter.
        waitFor("the unlocked chapter", () -> AppDataStore.getInstance().unlockDao.findByBid("2") != null
                && status(reader) == TurnStatus.LOAD_SUCCESS);
        assertTrue(AppDataStore.getInstance().unlockDao.findByBid("2").getChapter_iid().contains("203,"));
    }

    @Test
    public void coinsUnlockTheChapterWhenTheyCoverThePrice() throws Exception {
        String usercode = logIn();
        // 25 coins covers the price: the balance ends at 15, so the unlock costs 10.
        State.get().user(usercode).gold = 25;
        WisReadNovelActivity reader = open("2", "203");
        // The coin balance must be loaded too, because the tap's result depends on whether the
        // balance covers the price.
        waitFor("the unlock page with the balance", () -> status(reader) == TurnStatus.NO_JIESUO
                && reader.resolve.getUserCoinsEntity() != null);

        tapRect(reader, "skipad_draw");
        waitFor("the coin unlock", () -> AppDataStore.getInstance().unlockDao.findByBid("2") != null);
        assertEquals(15, State.get().user(usercode).gold);
        // The unlock is recorded both on the server and in the local unlock table.
        assertTrue(State.get().paid().unlocked(usercode, "2", "203"));
        assertTrue(AppDataStore.getInstance().unlockDao.findByBid("2").getChapter_iid().contains("203,"));
    }

    @Test
    public void withoutEnoughCoinsTheCoinDialogOpens() throws Exception {
        String usercode = logIn();
        // 5 coins is below the price of 10, so the same tap opens WisReadCoinsDialog instead.
        State.get().user(usercode).gold = 5;
        WisReadNovelActivity reader = open("2", "203");
        waitFor("the unlock page with the balance", () -> status(reader) == TurnStatus.NO_JIESUO
                && reader.resolve.getUserCoinsEntity() != null);

        tapRect(reader, "skipad_draw");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WisReadCoinsDialog && dialog.isShowing());
        // No goldcoinunlock request is sent, the balance is unchanged and no local unlock row
        // exists.
        assertEquals(0, State.get().hits("adajax/goldcoinunlock"));
        assertEquals(5, State.get().user(usercode).gold);
        assertEquals(null, AppDataStore.getInstance().unlockDao.findByBid("2"));
    }

    @Test
    public void theBannerFollowsTheAdFreeVipEvents() throws Exception {
        // A fresh reader without ad-free VIP shows the banner group.
        WisReadNovelActivity reader = open("1", "101");
        assertEquals(View.VISIBLE, reader.rl_ad_group.getVisibility());

        // Events travel through the app's bus by name; idling the looper lets the posted value
        // reach the reader before the visibility checks.
        EventBus.BusHolder.INSTANCE.with("VipTimeStart").postValue(new VipTimeStartEvent());
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, reader.rl_ad_group.getVisibility());
        assertEquals(View.VISIBLE, reader.rl_ad_free.getVisibility());

        // The over event restores the banner and hides the ad-free badge, the reverse of the start
        // event.
        EventBus.BusHolder.INSTANCE.with("VipTimeOver").postValue(new VipTimeOverEvent());
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, reader.rl_ad_group.getVisibility());
        assertEquals(View.GONE, reader.rl_ad_free.getVisibility());
    }

    @Test
    public void aReportGoesToTheServerAndOtherNeedsText() throws Exception {
        WisReadNovelActivity reader = open("1", "101");
        waitFor("the chapter", () -> status(reader) == TurnStatus.LOAD_SUCCESS);
        // showReportDialog is private, so it is invoked by reflection.
        Method show = WisReadNovelActivity.class.getDeclaredMethod("showReportDialog");
        show.setAccessible(true);
        show.invoke(reader);
        WisReportDialog dialog = (WisReportDialog) ShadowDialog.getLatestDialog();
        // The report types arrive after the dialog shows, so the test waits for five radio
        // buttons.
        waitFor("the report types", () -> dialog.reportGroup.getChildCount() == 5);
        assertEquals("Typos or wrong words", ((RadioButton) dialog.reportGroup.getChildAt(0)).getText().toString());

        // "other" without text is stopped by the dialog
        dialog.seven.setChecked(true);
        dialog.report.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(ResourceUtils.getString2(R.string.enter_feedback), ShadowToast.getTextOfLatestToast());
        assertEquals(0, State.get().hits("problemreport.do"));

        // Once text is entered, the same click sends the report.
        dialog.other_v.setText("The last paragraph repeats");
        dialog.report.performClick();
        waitFor("the report", () -> State.get().paid().reports().size() == 1);
        Map<String, String> report = State.get().paid().reports().get(0);
        // The stored form fields carry the type, the book, the chapter on the page and the typed
        // text.
        assertEquals("0", report.get("report_type"));
        assertEquals("1", report.get("bid"));
        assertEquals("101", report.get("chapterid"));
        assertEquals("The last paragraph repeats", report.get("content"));
    }

    @Test
    public void leavingAnUnshelvedBookOffersToAddIt() throws Exception {
        WisReadNovelActivity reader = open("1", "101");
        waitFor("the chapter", () -> status(reader) == TurnStatus.LOAD_SUCCESS);

        // For a book not on the shelf, finish is held back: the recommend dialog shows and the
        // activity is not finishing.
        reader.finish();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WisReadBottomRecommendDialog && dialog.isShowing());
        assertFalse(reader.isFinishing());
        // the other books in the gallery, the first one shown with its first chapter's preview
        WisReadBottomRecommendDialog recommend = (WisReadBottomRecommendDialog) dialog;
        waitFor("the preview", () -> recommend.chapter_content_tv.getText().length() > 0);
        // Four other books from the gallery are listed, book 2 first, and its first chapter's
        // title and text fill the preview.
        assertEquals(4, recommend.bot_recy.getAdapter().getItemCount());
        assertEquals("2", recommend.resultBeans.get(0).getBid());
        assertEquals("Summer at Linden Row", recommend.bookname_tv.getText().toString());
        assertEquals("One Oven", recommend.chaptername_tv.getText().toString());
        assertTrue(recommend.chapter_content_tv.getText().toString().startsWith("The landlord had rented"));

        // The add button shelves book 1 in bookDao and then lets the reader finish.
        dialog.findViewById(R.id.rp_recommend_add).performClick();
        waitFor("the book on the shelf", () -> AppDataStore.getInstance().bookDao.getBook("1") != null);
        assertTrue(reader.isFinishing());
    }

    @Test
    public void leavingAShelvedBookOffersTheReviewPromptUntilTheUserReviewedIt() throws Exception {
        String usercode = logIn();
        for (String bid : new String[] {"1", "2"}) {
            // Shelves each book with its first chapter id built as bid plus "01", so 101 and 201.
            BookSyncManager.InstanceHolder.INSTANCE.recordFavoriteProgress(bid, bid + "01", "0", "0", 0, 0);
            waitFor("book " + bid + " on the shelf", () -> AppDataStore.getInstance().bookDao.getBook(bid) != null);
        }
        // The user has reviewed book 2 on the server and not book 1, so only leaving book 1
        // prompts.
        State.get().detail().addComment(State.get().user(usercode), "2", "Loved the ending.", "5", 1704000000L);
        Field outPop = WisReadNovelActivity.class.getDeclaredField("mWisOutPopBean");
        outPop.setAccessible(true);
        WisReadNovelActivity reviewed = open("2", "201");
        // Waiting for the first reader's single dropOutPopUps request keeps its answer apart from
        // the second reader's.
        waitFor("the reviewed book's answer", () -> State.get().hits("dropOutPopUps") == 1);
        WisReadNovelActivity reader = open("1", "101");
        // mWisOutPopBean holds the prompt data from the server for book 1.
        waitFor("the prompt's coins", () -> getQuietly(outPop, reader) != null);

        // Leaving the reviewed book finishes straight away, with no prompt.
        reviewed.finish();
        assertTrue(reviewed.isFinishing());
        reader.finish();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WisReviewsDialog && dialog.isShowing());
        assertFalse(reader.isFinishing());
        // The two rewards, 5 and 10 coins, come from the prompt data the server sent.
        assertEquals("Reward 5 coins", ((WisReviewsDialog) dialog).numberTV.getText().toString());
        assertEquals("Reward 10 coins", ((WisReviewsDialog) dialog).number_bottomTV.getText().toString());
    }

    /**
     * Turns the checked exception into an unchecked one so field reads fit inside waitFor lambdas;
     * the field must already be accessible.
     */
    private static Object getQuietly(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
