/*
 * Drives the reader activity end to end under Robolectric against a scripted server state. Tests
 * assert on the page engine's status, decoded content, page indexes and chapter cache, and on
 * server hit counts. Each test opens a book through ReaderTestSupport, which is reset before every
 * test, and any routes a test adds are removed after it. Chapter downloads, history saves and
 * server reports run on worker threads, so most checks poll with waitFor, while looper idling
 * advances timed UI work such as the top message and auto-read. The helpers at the end synthesize
 * taps, drags and drawer slides, and read private fields by reflection where the screens expose no
 * accessor.
 */
package com.torvadex.reader;

import static com.torvadex.TestSupport.logIn;
import static com.torvadex.TestSupport.nextStartedWith;
import static com.torvadex.TestSupport.removeAddedRoutes;
import static com.torvadex.TestSupport.waitFor;
import static com.torvadex.reader.ReaderTestSupport.open;
import static com.torvadex.reader.ReaderTestSupport.openAndRead;
import static com.torvadex.reader.ReaderTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.torvadex.R;
import com.torvadex.mvp.model.beans.WisChapterBean;
import com.torvadex.mvp.model.beans.WisChaptersBean;
import com.torvadex.mvp.model.config.ReadConfig;
import com.torvadex.mvp.model.entity.ReadHistory;
import com.torvadex.mvp.ui.activity.WisDetailActivity;
import com.torvadex.mvp.ui.activity.WisWebAgentActivity;
import com.torvadex.mvp.ui.adapter.ReadContentAdapter;
import com.torvadex.mvp.ui.dialog.WisAutoReadSettingDialog;
import com.torvadex.mvp.ui.dialog.WisReadSettingDialog;
import com.torvadex.mvp.ui.fragment.WisWebAgentFragment;
import com.torvadex.mvp.ui.view.pageview.anim.Effect;
import com.torvadex.mvp.ui.view.pageview.anim.EffectOfCover;
import com.torvadex.mvp.ui.view.pageview.anim.EffectScroll;
import com.torvadex.mvp.ui.view.pageview.TxtPage;
import com.torvadex.mvp.ui.view.pageview.status.TurnStatus;
import com.torvadex.mvp.ui.view.pageview.widget.ReaderView;
import com.torvadex.mvp.ui.view.style.FontStyle;
import com.torvadex.mvp.ui.view.style.PageStyle;
import com.torvadex.mvp.ui.view.webview.AndroidInterface;
import com.torvadex.mvp.ui.widget.IndicatorSeekBar;
import com.torvadex.mvp.ui.window.ReadSettingMorePopWin;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.torvadex.ServerStateRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.book.presenter.ChapterListErrorConsumer;
import app.sync.AppDataStore;
import app.sync.BookSyncManager;
import app.util.ClickThrottle;
import app.util.FontManager;
import app.util.Md5HexUtil;
import app.util.PrefsHelper;
import app.util.ResourceUtils;
import app.util.ScreenUtils;
import app.widget.seekbar.OnSeekChangeListener;
import app.widget.seekbar.SeekParams;
import server.State;

/**
 * The reader: opening a book, chapters fetched, decoded and cached, page turning, settings,
 * auto-read, the chapter drawer, progress and read time, the top menu. Chapters of the stand-in data are one page on the default screen, but for chapter 501 of
 * several; some tests that page inside a chapter use a small screen, where each line is a page.
 */
@RunWith(ServerStateRunner.class)
public class ReaderJobsTest {
    private static final String SMALL = "w80dp-h200dp";

    @Before
    public void setUp() {
        ReaderTestSupport.reset();
    }

    @org.junit.After
    public void tearDown() throws Exception {
        removeAddedRoutes();
    }

    @Test
    public void openingABookShowsItsFirstChapterDecodedFromTheServer() throws Exception {
        // Chapter id "0" is passed as the requested chapter, and the assertions show the reader
        // then starts at the first listed chapter, 101.
        ReaderTestSupport.Reader reader = openAndRead("1", "0");

        assertEquals("101", reader.chapterId());
        // The content of the object resolve() returns must equal the plain text held for book 1,
        // chapter 101, which shows the downloaded body was decoded before paging.
        assertEquals(text("1", "101"), reader.resolve().getContent());
        assertEquals(TurnStatus.LOAD_SUCCESS, reader.manager().getmLastTurnStatus());
        // the paragraph's last line is drawn as it is
        assertTrue(reader.page(), reader.page().contains("door sighed open."));
        assertEquals("The Lighthouse Letters", reader.activity.getSupportActionBar().getTitle().toString());
        // The chapter drawer's adapter already holds all five chapters of book 1, though the
        // drawer was never opened.
        assertEquals(5, reader.activity.readContentAdapter.getData().size());
        // The chapter list is requested exactly once for one opening.
        assertEquals(1, State.get().hits("getchapters.do"));
    }

    @Test
    public void aBookWithoutChaptersShowsTheEmptyState() throws Exception {
        // Book 999 has a chapter list that comes back empty rather than failing, which leads to
        // NO_CHAPTERS and not LOAD_FAILURE.
        ReaderTestSupport.Reader reader = open("999", "0");

        // The empty state appears only once the asynchronous list request has returned, hence the
        // poll.
        waitFor("the empty state", () -> reader.activity.nonet_mulu.getVisibility() == View.VISIBLE);
        assertEquals("No chapters yet", reader.activity.nonet_txt.getText().toString());
        assertEquals(TurnStatus.NO_CHAPTERS, reader.manager().getmLastTurnStatus());
        assertTrue(reader.page(), reader.page().contains("No Chapters"));
    }

    @Test
    public void anExplicitChapterWinsOverHistoryAndHistoryIsUsedWithoutOne() throws Exception {
        // The history row points book 1 at chapter 102, with chapter index 1, character index "0"
        // and page "1".
        AppDataStore.getInstance().historyDao.insert(history("102", 1, "0", "1"));

        // A null chapter means none was requested, so the reader falls back to the history row.
        ReaderTestSupport.Reader resumed = openAndRead("1", null);
        assertEquals("102", resumed.chapterId());
        assertEquals(text("1", "102"), resumed.resolve().getContent());
        // The first reader goes through its whole lifecycle before the second opens, so only one
        // reader is live at a time.
        resumed.controller.pause().stop().destroy();

        // Asking for 101 explicitly overrides the same history row, which still points at 102.
        ReaderTestSupport.Reader chosen = openAndRead("1", "101");
        assertEquals("101", chosen.chapterId());
        assertEquals(text("1", "101"), chosen.resolve().getContent());
    }

    @Test
    @Config(qualifiers = SMALL)
    public void aSavedCharIndexWinsOverTheSavedPage() throws Exception {
        // The saved character index is the chapter's last character, chapter.length() - 1, while
        // the saved page is "1". Landing on the last page therefore shows that the character
        // index, not the page, chose the position.
        String chapter = text("1", "101");
        AppDataStore.getInstance().historyDao.insert(history("101", 0, String.valueOf(chapter.length() - 1), "1"));
        ReaderTestSupport.Reader byChar = openAndRead("1", "101");
        int pages = byChar.resolve().getPageSum();
        assertTrue("pages: " + pages, pages >= 3);
        // With N pages the last page index is N - 1; for example, 4 pages put the reader at index
        // 3.
        assertEquals(pages - 1, byChar.resolve().getPageIndex());
        byChar.controller.pause().stop().destroy();
        // the reader saves its place when it pauses, on a worker thread: that save comes first
        waitFor("the first reader's place saved", () -> String.valueOf(pages).equals(AppDataStore.getInstance().historyDao.getByBid("1").getPage()));

        // This row is written only after the first reader's save has landed, so that save cannot
        // overwrite it. Its character index is empty, which leaves page "1" to choose the
        // position.
        AppDataStore.getInstance().historyDao.insert(history("101", 0, "", "1"));
        ReaderTestSupport.Reader byPage = openAndRead("1", "101");
        // With no character index, the page field decides, and page "1" opens at page index 1.
        assertEquals(1, byPage.resolve().getPageIndex());
    }

    @Test
    public void aPlaceInsideAPageReopensOnThatPage() throws Exception {
        // chapter 501 is several pages of several lines on the default screen
        ReaderTestSupport.Reader first = openAndRead("5", "501");
        // The second page of chapter 501; the check below needs it to span more than one line.
        TxtPage second = first.resolve().pages.get(1);
        assertTrue(second.lastLine - second.firstLine > 1);
        // The test treats lastLine as one past the page's final line, so lastLine - 1 is the last
        // line the page shows. This gives a chapter-wide character index inside page 2 but past
        // its first character.
        int onItsLastLine = first.resolve().mShowLines.get(second.lastLine - 1).getLineFirstIndexInChapter();
        first.controller.pause().stop().destroy();
        // Waits for the first reader's own save before overwriting the history row for book 5.
        waitFor("the first reader's place saved", () -> AppDataStore.getInstance().historyDao.getByBid("5") != null);

        ReadHistory place = history("501", 0, String.valueOf(onItsLastLine), "1");
        // history() always sets book 1, so the book id is replaced here.
        place.setBid("5");
        AppDataStore.getInstance().historyDao.insert(place);
        // A character in the middle of the second page must map back to page index 1, not to the
        // page that begins after it.
        assertEquals(1, openAndRead("5", "501").resolve().getPageIndex());
    }

    @Test
    public void aChapterIsCachedDecodedAndItsNeighboursArePrefetched() throws Exception {
        // Chapter 102 is opened because it has both a previous and a next chapter in book 1.
        ReaderTestSupport.Reader reader = openAndRead("1", "102");
        ReaderView.ReaderManager manager = reader.manager();

        // The cache is keyed by the lowercase MD5 hex of the chapter id and holds decoded
        // WisChapterBean objects, not raw responses.
        waitFor("both neighbours", () -> manager.getCache().get(Md5HexUtil.md5LowerHex("101")) != null
                && manager.getCache().get(Md5HexUtil.md5LowerHex("103")) != null);
        assertEquals(text("1", "101"), ((WisChapterBean) manager.getCache().get(Md5HexUtil.md5LowerHex("101"))).getContent());
        assertEquals(text("1", "103"), ((WisChapterBean) manager.getCache().get(Md5HexUtil.md5LowerHex("103"))).getContent());
        int downloads = State.get().hits("downloadchapter.do");
        // Three downloads: the opened chapter plus its two prefetched neighbours.
        assertEquals(3, downloads);

        // the previous chapter comes from the cache
        reader.tap(0.1f);
        waitFor("chapter 101", () -> "101".equals(reader.chapterId()));
        assertEquals(text("1", "101"), reader.resolve().getContent());
        // The download count is unchanged, so chapter 101 came from the cache.
        assertEquals(downloads, State.get().hits("downloadchapter.do"));
    }

    @Test
    public void aServerErrorShowsTheFailurePageAndRetryLoadsTheChapter() throws Exception {
        // Only the next chapter download fails; the retry's download succeeds, which is what lets
        // the retry pass.
        State.get().failNext("downloadchapter.do");
        ReaderTestSupport.Reader reader = open("1", "0");
        waitFor("the failure page", () -> reader.manager().getmLastTurnStatus() == TurnStatus.LOAD_FAILURE_CHAPTER);
        assertTrue(reader.page(), reader.page().contains("This chapter failed to load"));

        // The retry button is hit by coordinates taken from the failure page's own button
        // rectangle.
        tapReply(reader);
        waitFor("the chapter after the retry", () -> reader.manager().getmLastTurnStatus() == TurnStatus.LOAD_SUCCESS);
        assertEquals(text("1", "101"), reader.resolve().getContent());
    }

    @Test
    public void aMissingBookOrChapterShowsItsPage() throws Exception {
        ReaderTestSupport.Reader reader = openAndRead("1", "0");
        // The first chapter of the list, reused below with a different book id on the activity.
        WisChaptersBean.ListBean first = reader.activity.mAdapter.getChapterList().get(0);

        // Pointing the activity at a book the server does not know makes the same chapter download
        // report book-not-found.
        reader.activity.bid = "999";
        // The helper runs the download on a worker thread and returns after it ends or after ten
        // seconds.
        download(reader, first);
        waitFor("book not found", () -> reader.manager().getmLastTurnStatus() == TurnStatus.BOOK_NOT_FIND);
        assertTrue(reader.page(), reader.page().contains("This book could not be found"));

        // The real book id is restored so that only the chapter is missing in the next case.
        reader.activity.bid = "1";
        // A chapter id absent from book 1, built by hand because the list has no such entry.
        WisChaptersBean.ListBean gone = new WisChaptersBean.ListBean();
        gone.setChapterid("199");
        gone.setTitle("Gone");
        download(reader, gone);
        waitFor("chapter not found", () -> reader.manager().getmLastTurnStatus() == TurnStatus.CHAPTER_NOT_FOUNT);
        assertTrue(reader.page(), reader.page().contains("This chapter could not be found"));
    }

    @Test
    public void aPaidChapterAsksALoggedOutReaderToLogIn() throws Exception {
        // No login has happened in this test, so chapter 104 of book 1 asks for one.
        ReaderTestSupport.Reader reader = open("1", "104");
        waitFor("the login page", () -> reader.manager().getmLastTurnStatus() == TurnStatus.LOAD_FAILURE_NEEDLOGIN);
        assertTrue(reader.page(), reader.page().contains("Please log in to read this chapter"));

        tapReply(reader);
        // The button on the login page starts an activity whose url extra contains the login path.
        assertNotNull(nextStartedWith("url", "login?andsign=1"));
    }

    @Test
    public void aPaidChapterShowsTheOrderPageWithItsDecodedPreview() throws Exception {
        // The returned user code is used below to change this user's balance and owned chapters on
        // the server side.
        String usercode = logIn();
        ReaderTestSupport.Reader reader = open("1", "104");
        waitFor("the order page", () -> reader.manager().getmLastTurnStatus() == TurnStatus.CHAPTER_NOTFREE);
        // no gems: 7, the reader must top up
        assertTrue(reader.resolve().getOrder().isNeed_charge());
        // The order page carries a preview: the first 60 characters of the decoded chapter text.
        assertEquals(text("1", "104").substring(0, 60), reader.resolve().getOrder().getChapterinfo().getContent());
        // The price comes back as the string "5".
        assertEquals("5", reader.resolve().getOrder().getNeed_money());

        // enough gems: 6, the chapter can be bought
        State.get().user(usercode).gems = 8;
        // The test relies on notifyDataSetChanged to have the page engine load the current chapter
        // again, which reads the new balance from the server.
        reader.activity.mAdapter.notifyDataSetChanged();
        waitFor("the order page for a buyer", () -> reader.resolve().getOrder() != null && !reader.resolve().getOrder().isNeed_charge());
        // With enough gems the status stays CHAPTER_NOTFREE; only the order's need_charge flag
        // changes.
        assertEquals(TurnStatus.CHAPTER_NOTFREE, reader.manager().getmLastTurnStatus());
        // The reported balance is the 8 just set, as a string.
        assertEquals("8", reader.resolve().getOrder().getHas_money());

        // an owned chapter is text (no hs_status)
        State.get().reader().grantChapter(usercode, "1", "104");
        // The same refresh now finds the chapter owned and shows it as text.
        reader.activity.mAdapter.notifyDataSetChanged();
        waitFor("the bought chapter", () -> reader.manager().getmLastTurnStatus() == TurnStatus.LOAD_SUCCESS);
        assertEquals(text("1", "104"), reader.resolve().getContent());
    }

    @Test
    public void theTopMessageShowsOncePerDayAndType() throws Exception {
        String usercode = logIn();
        // Three days of membership given in seconds: 3 * 24 * 60 * 60 = 259200, shown as "3 days
        // left".
        State.get().grantVip(State.get().user(usercode), 3L * 24 * 60 * 60);
        ReaderTestSupport.Reader reader = openAndRead("1", "101");

        waitFor("the top message", () -> reader.activity.snakeText.getVisibility() == View.VISIBLE);
        assertEquals("Membership: 3 days left", reader.activity.snakeText.getText().toString());
        // Six seconds of looper time outlast the message's display, after which it is gone.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(View.GONE, reader.activity.snakeText.getVisibility());

        // the next chapter carries the same type of message the same day: not shown again
        reader.tap(0.9f);
        waitFor("chapter 102", () -> "102".equals(reader.chapterId()) && reader.resolve().getContent() != null);
        // One more second lets any posted display run; the message still stays hidden.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, reader.activity.snakeText.getVisibility());
        // The preference keyed bookorder_1 is now set above zero.
        assertTrue(PrefsHelper.getInstance().getLong("bookorder_1", 0) > 0);
    }

    @Test
    public void turningPagesCrossesChaptersBothWaysAndTheChapterButtonsJump() throws Exception {
        // On the default screen each chapter of book 1 is one page, so every tap below crosses a
        // chapter.
        ReaderTestSupport.Reader reader = openAndRead("1", "0");

        // A tap at 90% of the width goes forward.
        reader.tap(0.9f);
        waitFor("chapter 102", () -> "102".equals(reader.chapterId()) && reader.manager().getmLastTurnStatus() == TurnStatus.LOAD_SUCCESS);
        assertEquals(text("1", "102"), reader.resolve().getContent());
        assertTrue(reader.page(), reader.page().contains("named Callum."));

        reader.tap(0.1f);
        waitFor("chapter 101 again", () -> "101".equals(reader.chapterId()));
        assertEquals(text("1", "101"), reader.resolve().getContent());

        // img_big jumps to the next chapter and img_low to the previous one, as the waits show.
        reader.activity.img_big.performClick();
        waitFor("next chapter button", () -> "102".equals(reader.chapterId()) && reader.manager().getmLastTurnStatus() == TurnStatus.LOAD_SUCCESS);
        reader.activity.img_low.performClick();
        waitFor("previous chapter button", () -> "101".equals(reader.chapterId()));
    }

    @Test
    @Config(qualifiers = SMALL)
    public void pagesTurnInsideAChapterTheSeekBarJumpsOnceUnlockedAndScrollingTurnsByDragging() throws Exception {
        ReaderTestSupport.Reader reader = openAndRead("1", "101");
        int pages = reader.resolve().getPageSum();
        assertTrue("pages: " + pages, pages >= 3);

        // On the small screen one forward tap stays in chapter 101 and moves to page index 1.
        reader.tap(0.9f);
        assertEquals(1, reader.resolve().getPageIndex());
        assertEquals("101", reader.chapterId());

        // the seek bar: a locked chapter stays where it is
        IndicatorSeekBar bar = reader.activity.pageProgress;
        // The bar is set to 100 and released while chapter 101 is not unlocked. This shows the
        // "Need to unlock" text, resets the bar to 0 and leaves the page where it was.
        bar.setProgress(100);
        // setProgress alone does not move the page; the jump is made by the listener's
        // onStopTrackingTouch, read from the bar's private mListener.
        seekListener(bar).onStopTrackingTouch(bar);
        assertTrue(shows(reader.activity.getWindow().getDecorView(), "Need to unlock"));
        assertEquals(0, bar.getProgress());
        assertEquals(1, reader.resolve().getPageIndex());
        // Marking 101 unlocked for book 1 lets the same release jump, with progress 100 mapping to
        // the last page, pages - 1.
        BookSyncManager.InstanceHolder.INSTANCE.addUnlockedChapters("1", "101");
        bar.setProgress(100);
        seekListener(bar).onStopTrackingTouch(bar);
        assertEquals(pages - 1, reader.resolve().getPageIndex());

        // the settings' "scrolling": a drag upwards turns to the next page, here the next chapter
        assertTrue(effect(reader.view) instanceof EffectOfCover);
        WisReadSettingDialog settings = openSettings(reader);
        settings.scrolling.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(com.torvadex.mvp.ui.view.style.AnimStyle.SCROLLING, ReadConfig.getInstance().getAnimStyle());
        // Choosing scrolling both stores SCROLLING in ReadConfig and swaps the view's effect
        // object at once.
        assertTrue(effect(reader.view) instanceof EffectScroll);
        settings.dismiss();
        // A drag from 80% to 20% of the view's height moves upwards; from the last page of 101 it
        // continues into 102.
        drag(reader, 0.8f, 0.2f);
        waitFor("chapter 102 by scrolling", () -> "102".equals(reader.chapterId()) && reader.manager().getmLastTurnStatus() == TurnStatus.LOAD_SUCCESS);
    }

    @Test
    public void fontAndSizeReachReadConfigAndThePage() throws Exception {
        ReaderTestSupport.Reader reader = openAndRead("1", "0");
        WisReadSettingDialog settings = openSettings(reader);

        settings.roboto.performClick();
        // The looper is advanced 400 ms before the font is checked, allowing for delayed work the
        // click posts.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(FontStyle.ROBOTO, ReadConfig.getInstance().getFontStyle());
        // The body paint must hold the very Typeface instance the FontManager keeps, which shows
        // the page took the chosen font.
        assertSame(FontManager.getInstance().getRoboto(), reader.resolve().getBodyTextPaint().getTypeface());

        settings.font_progress.setProgress(24);
        // As with the page bar, the size is committed only by the listener's onStopTrackingTouch.
        seekListener(settings.font_progress).onStopTrackingTouch(settings.font_progress);
        ShadowLooper.idleMainLooper();
        assertEquals(24, ReadConfig.getInstance().getFontSize());
        // ReadConfig stores sp while the page config and paint hold pixels, so both compare
        // against sp2px of 24.
        assertEquals(ScreenUtils.sp2px(reader.activity, 24), reader.resolve().getReaderConfig().getTextSize());
        assertEquals(ScreenUtils.sp2px(reader.activity, 24), (int) reader.resolve().getBodyTextPaint().getTextSize());

        settings.default_font.performClick();
        ShadowLooper.idleMainLooper();
        // default_font stores -1, meaning no chosen size, and the page falls back to 18 sp.
        assertEquals(-1, ReadConfig.getInstance().getFontSize());
        assertEquals(ScreenUtils.sp2px(reader.activity, 18), reader.resolve().getReaderConfig().getTextSize());
    }

    @Test
    public void brightnessFollowsTheSliderOrTheSystem() throws Exception {
        // System brightness 51 out of 255 is 0.2, the value expected once the reader defers to the
        // system.
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 51);
        ReaderTestSupport.Reader reader = openAndRead("1", "0");
        WisReadSettingDialog settings = openSettings(reader);

        // The value 204 is fed through both the bar and a SeekParams, because onSeeking and
        // onStopTrackingTouch are called separately here.
        settings.light_progress.setProgress(204);
        OnSeekChangeListener light = seekListener(settings.light_progress);
        SeekParams params = new SeekParams(settings.light_progress);
        params.progress = 204;
        light.onSeeking(params);
        light.onStopTrackingTouch(settings.light_progress);
        assertEquals(204, ReadConfig.getInstance().getLightSize());
        // 204 / 255 = 0.8 becomes the window's brightness.
        assertEquals(0.8f, reader.activity.getWindow().getAttributes().screenBrightness, 0.01f);

        settings.system_light.performClick();
        // system_light stores -1 and hands brightness back to the system's 51, that is 0.2.
        assertEquals(-1, ReadConfig.getInstance().getLightSize());
        assertEquals(0.2f, reader.activity.getWindow().getAttributes().screenBrightness, 0.01f);
    }

    @Test
    public void backgroundAndNightReachReadConfigAndThePage() throws Exception {
        ReaderTestSupport.Reader reader = openAndRead("1", "0");
        WisReadSettingDialog settings = openSettings(reader);

        // bg_two selects PageStyle.BG_1; the view's background is compared as a ColorDrawable's
        // colour.
        settings.bg_two.performClick();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(PageStyle.BG_1, ReadConfig.getInstance().getPageStyle());
        assertEquals(ResourceUtils.getColor(R.color.reader_bg_1), ((ColorDrawable) reader.view.getBackground()).getColor());

        // bg_four selects night. The page background and body text colour switch together, and the
        // mode button's label turns to "Day".
        settings.bg_four.performClick();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(PageStyle.NIGHT, ReadConfig.getInstance().getPageStyle());
        assertEquals(ResourceUtils.getColor(R.color.reader_bg_night), ((ColorDrawable) reader.view.getBackground()).getColor());
        assertEquals(ResourceUtils.getColor(R.color.color_878787), reader.resolve().getBodyTextPaint().getColor());
        assertEquals("Day", reader.activity.changemode.getText().toString());

        // the night button goes back to the last day style
        reader.activity.ll_changemode.performClick();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        // Pressing the mode button from night restores BG_1, the day style chosen before.
        assertEquals(PageStyle.BG_1, ReadConfig.getInstance().getPageStyle());
        assertEquals("Night", reader.activity.changemode.getText().toString());
        assertEquals(ResourceUtils.getColor(R.color.color_222222), reader.resolve().getBodyTextPaint().getColor());
    }

    @Test
    public void autoReadTurnsPagesAtItsSpeedAndCanBeSlowedSpedUpAndStopped() throws Exception {
        // book 2's chapters are one page each: auto-read reveals chapter after chapter
        ReaderTestSupport.Reader reader = openAndRead("2", "202");
        ReaderView.ReaderManager manager = reader.manager();
        // Waits until 203, the chapter after the opened one, is cached, so auto-read's first step
        // does not wait on the network.
        waitFor("the neighbours", () -> manager.getCache().get(Md5HexUtil.md5LowerHex("203")) != null);

        // from the menu: auto read
        reader.tapCenter();
        assertEquals(View.VISIBLE, reader.activity.mToolbar.getVisibility());
        reader.activity.ll_auto_read.performClick();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertTrue(manager.isRunning());
        assertTrue(reader.view.ismAutoRead());
        // Auto-read started from the menu already shows 203, the chapter after the one opened.
        assertEquals("203", reader.chapterId());

        // after its 15 seconds the next page is revealed
        waitFor("chapter 204 fetched", () -> manager.getCache().get(Md5HexUtil.md5LowerHex("204")) != null);
        // Chapter 204 must be cached first. Sixteen seconds of looper time exceed the 15-second
        // default by one, so exactly one page, chapter 204, is revealed.
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
        assertEquals("204", reader.chapterId());
        assertTrue(manager.isRunning());

        // a tap pauses it and offers the speed
        reader.tapCenter();
        assertFalse(manager.isRunning());
        WisAutoReadSettingDialog speed = reader.activity.wisAutoReadSettingDialog;
        assertTrue(speed.isShowing());
        // The speed steps by one: 15 + 1 = 16, then two decrements give 14.
        assertEquals("15", speed.tv_speed.getText().toString());
        speed.ll_speed_add.performClick();
        assertEquals("16", speed.tv_speed.getText().toString());
        speed.ll_speed_subtract.performClick();
        speed.ll_speed_subtract.performClick();
        assertEquals("14", speed.tv_speed.getText().toString());
        speed.dismiss();
        ShadowLooper.idleMainLooper();
        // Dismissing the dialog stores 14 in ReadConfig and resumes auto-read.
        assertEquals(14, ReadConfig.getInstance().getAutoPlayTime());
        assertTrue(manager.isRunning());

        // stop: back on the page that was being read
        reader.tapCenter();
        assertTrue(speed.isShowing());
        // ll_close ends auto-read rather than just closing the dialog.
        speed.ll_close.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(reader.view.ismAutoRead());
        assertFalse(manager.isRunning());
        // The activity's static isauto flag is cleared as well, and the reader is on 203 even
        // though 204 had been revealed.
        assertFalse(com.torvadex.mvp.ui.activity.WisReadNovelActivity.isauto);
        assertEquals("203", reader.chapterId());
    }

    @Test
    public void theChapterDrawerListsReversesAndJumps() throws Exception {
        ReaderTestSupport.Reader reader = openAndRead("1", "0");
        ReadContentAdapter list = reader.activity.readContentAdapter;

        reader.activity.ll_open_category.performClick();
        // The slide is run to its end by settle before the drawer is checked as open.
        settle(reader.activity.drawerlayout);
        assertTrue(reader.activity.drawerlayout.isDrawerOpen(Gravity.LEFT));
        assertEquals(5, list.getItemCount());
        // The adapter marks 101 as current, the chapter the reader started on.
        assertEquals("101", list.currentChapterId);

        reader.activity.order_img.performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // order_img reverses the list, so the last chapter, 105, comes first.
        assertEquals("105", list.getData().get(0).getChapterid());

        // row 3 of the reversed list is chapter 102
        RecyclerView rows = reader.activity.recyclerview;
        // Rows have no view holders until the RecyclerView is measured and laid out; a 600 by 2000
        // pixel box is given for that.
        rows.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 600, 2000);
        // Clearing the static throttle timestamp keeps this click from being dropped after earlier
        // clicks.
        ClickThrottle.lastClickTime = 0;
        ((ReadContentAdapter.ContentViewHolder) rows.findViewHolderForAdapterPosition(3)).card.performClick();
        settle(reader.activity.drawerlayout);
        assertFalse(reader.activity.drawerlayout.isDrawerOpen(Gravity.LEFT));
        waitFor("chapter 102 from the drawer", () -> "102".equals(reader.chapterId()) && reader.manager().getmLastTurnStatus() == TurnStatus.LOAD_SUCCESS);
        // A jump from the drawer closes it and moves the adapter's current marker to 102.
        assertEquals("102", list.currentChapterId);
        // Leaving 101 sends exactly one readtime report with name "3".
        waitFor("the read time of the chapter left", () -> State.get().statCount("readtime", "3") == 1);
    }

    @Test
    public void aFailedChapterListOffersARetry() throws Exception {
        ReaderTestSupport.Reader reader = open("999", "0");
        waitFor("the list request", () -> reader.activity.nonet_mulu.getVisibility() == View.VISIBLE);

        // Passing an IOException straight to the list's error consumer makes the list fail without
        // a network fault.
        new ChapterListErrorConsumer(reader.activity.mPresenter).accept(new IOException("offline"));
        assertEquals("Loading failed", reader.activity.nonet_txt.getText().toString());
        assertEquals(TurnStatus.LOAD_FAILURE, reader.manager().getmLastTurnStatus());

        // Tapping the failure view shows the list's progress and asks for the list again.
        reader.activity.nonet_mulu.performClick();
        assertEquals(View.VISIBLE, reader.activity.progress_mulu.getVisibility());
        // Two list requests: the first one plus the retry.
        waitFor("the list asked again", () -> State.get().hits("getchapters.do") == 2);
    }

    @Test
    public void pausingSavesThePlaceAndTheDetailPageAndTheWebPageReopenThere() throws Exception {
        String usercode = logIn();
        // chapter 501 is several pages on the default screen
        ReaderTestSupport.Reader reader = openAndRead("5", "0");
        assertTrue("pages: " + reader.resolve().getPageSum(), reader.resolve().getPageSum() >= 3);
        // The book is added to the shelf so that the pause also updates its shelf row.
        reader.activity.add_fav_rt.performClick();
        waitFor("the book on the shelf", () -> AppDataStore.getInstance().bookDao.getBook("5") != null);
        // One forward tap reaches page index 1, whose first character index is above 0 because
        // page 0 precedes it.
        reader.tap(0.9f);
        assertEquals(1, reader.resolve().getPageIndex());
        int charIndex = reader.resolve().getCurrPageFirstCharIndex();
        assertTrue(charIndex > 0);

        // Pausing alone triggers the save; stop and destroy come only after the checks.
        reader.controller.pause();
        waitFor("the history row", () -> AppDataStore.getInstance().historyDao.getHistory("5") != null);
        ReadHistory saved = AppDataStore.getInstance().historyDao.getHistory("5");
        assertEquals("501", saved.getCid());
        // The saved page is one more than the page index: index 1 is stored as "2".
        assertEquals("2", saved.getPage());
        assertEquals(String.valueOf(charIndex), saved.getCharindex());
        // The shelf row gets the same character index as the history row.
        waitFor("the shelf's place", () -> String.valueOf(charIndex).equals(AppDataStore.getInstance().bookDao.getBook("5").getCharindex()));
        // The server's records for this user are keyed by book id, here "5".
        waitFor("the history on the server", () -> State.get().records(usercode, "0").containsKey("5"));
        reader.controller.stop().destroy();

        // the detail page's read button passes the saved chapter, the web page's read action none
        Robolectric.buildActivity(WisDetailActivity.class, new Intent().putExtra("bid", "5")).setup().get().read_now_btn.performClick();
        assertReopenedAt(ReaderTestSupport.started(), charIndex).controller.pause().stop().destroy();
        WisWebAgentActivity web = Robolectric.buildActivity(WisWebAgentActivity.class, new Intent().putExtra("url", "search?keyword=moonlit")).setup().get();
        // The web screen's fragment is found by the tag of its class name.
        WisWebAgentFragment page = (WisWebAgentFragment) web.getSupportFragmentManager().findFragmentByTag(WisWebAgentFragment.class.getName());
        ((AndroidInterface) shadowOf(page.mAgentWeb.getWebCreator().getWebView()).getJavascriptInterface("android"))
                .do_command("{\"Action\":\"read\",\"Data\":{\"bid\":\"5\",\"catename\":\"Moonlit Contract\"}}");
        // Both launches must land on chapter 501 at the saved character index.
        assertReopenedAt(ReaderTestSupport.started(), charIndex);
    }

    @Test
    public void readTimeIsReportedAndItsRewardShows() throws Exception {
        String usercode = logIn();
        ReaderTestSupport.Reader reader = openAndRead("1", "0");

        waitFor("the reading task", () -> reader.activity.rl_read_time.getVisibility() == View.VISIBLE);
        assertEquals("10coins", reader.activity.tv_read_erward.getText().toString());
        assertEquals("30%", reader.activity.tv_progress.getText().toString());
        assertEquals(1, State.get().statCount("readtime", "1"));

        // ten minutes were read earlier: the next report completes the task
        HashMap<String, String> earlier = new HashMap<>();
        earlier.put("kind", "readtime");
        earlier.put("name", "3");
        earlier.put("time", "600000");
        OkGo.<String>post("http://android.app.example/statistics.do").params(earlier).execute().close();
        reader.tap(0.9f);
        waitFor("the reward", () -> "100%".equals(reader.activity.tv_progress.getText().toString()));
        assertEquals("You earned 10 coins for reading today", ShadowToast.getTextOfLatestToast());
        assertEquals(10, State.get().reader().rewardOn(usercode, new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(State.get().now()))));
    }

    @Test
    public void theTopMenuSharesAndOpensTheBookItsPatronAndChapterComments() throws Exception {
        ReaderTestSupport.Reader reader = openAndRead("4", "0");

        reader.activity.mToolbar.getMenu().performIdentifierAction(R.id.action_share, 0);
        ShadowLooper.idleMainLooper();
        Dialog share = ShadowDialog.getLatestDialog();
        assertEquals("WisShareDialog", share.getClass().getSimpleName());
        assertTrue(share.isShowing());
        share.dismiss();

        reader.activity.mToolbar.getMenu().performIdentifierAction(R.id.action_menu, 0);
        ShadowLooper.idleMainLooper();
        ReadSettingMorePopWin more = field(reader.activity, "settingtopMoreMenu");
        assertTrue(more.isShowing());
        // logged out, auto unlock asks for a login and stays off
        more.switchButton.performClick();
        assertNotNull(nextStartedWith("url", "login"));
        assertFalse(more.switchButton.isChecked());
        // the patron button is the book's author_button
        assertEquals(View.VISIBLE, more.be_a_patron.getVisibility());
        more.be_a_patron.performClick();
        assertNotNull(nextStartedWith("url", "author?author=Ilse Darrow"));
        reader.activity.mToolbar.getMenu().performIdentifierAction(R.id.action_menu, 0);
        more.about_book.performClick();
        assertNotNull(nextStartedWith("bid", "4"));

        reader.activity.ll_chaptercomment.performClick();
        assertNotNull(nextStartedWith("url", "book/chapter?bid=4&chapterid=401"));
    }

    // ---- helpers

    /** The reader, once it has the server's chapter list (after the cached one), is on chapter 501 at the page that starts at charIndex. */
    private static ReaderTestSupport.Reader assertReopenedAt(ReaderTestSupport.Reader reader, int charIndex) throws InterruptedException {
        // Both conditions are polled together, because the status can already read LOAD_SUCCESS
        // while the cached list is still in place.
        waitFor("the server's list and the chapter", () -> reader.hasServerList() && reader.manager().getmLastTurnStatus() == TurnStatus.LOAD_SUCCESS);
        assertEquals("501", reader.chapterId());
        assertEquals(1, reader.resolve().getPageIndex());
        // Page index 1 must start at exactly the saved character, not merely contain it.
        assertEquals(charIndex, reader.resolve().getCurrPageFirstCharIndex());
        return reader;
    }

    /**
     * Builds a history row for book 1 with five chapters and the current date. charIndex is a
     * string and may be empty; callers for other books replace the book id afterwards.
     */
    private static ReadHistory history(String cid, int chapterIndex, String charIndex, String page) {
        ReadHistory h = new ReadHistory();
        h.setBid("1");
        h.setCid(cid);
        h.setChapterIndex(chapterIndex);
        h.setCharindex(charIndex);
        h.setPage(page);
        h.setMax(5);
        h.setDate(new java.util.Date());
        return h;
    }

    /** The chapter download, on a worker thread as the page engine runs it. */
    private static void download(ReaderTestSupport.Reader reader, WisChaptersBean.ListBean chapter) throws InterruptedException {
        // join waits at most 10 000 ms; a download still running after that is left to finish
        // while the caller's waitFor polls the status.
        Thread t = new Thread(() -> reader.activity.mAdapter.downLoad(chapter, 0));
        t.start();
        t.join(10000);
    }

    /** Taps the button of a status page (retry, login). */
    private static void tapReply(ReaderTestSupport.Reader reader) throws Exception {
        // the reader ignores status taps while its progress shows (a load, as of the server's chapter list, in flight)
        waitFor("the reader's loads", () -> reader.activity.progress_book.getVisibility() != View.VISIBLE);
        // replyRect is a private field of the object resolve() returns, holding where the status
        // page drew its button.
        Field f = reader.resolve().getClass().getDeclaredField("replyRect");
        f.setAccessible(true);
        Rect rect = (Rect) f.get(reader.resolve());
        // A 50 dp shift is added only while rl_ad_group is visible, to bring the rect's
        // coordinates in line with those of the tap.
        int shift = reader.activity.rl_ad_group.getVisibility() == View.VISIBLE ? ScreenUtils.dp2px(reader.activity, 50) : 0;
        reader.tapAt(rect.centerX(), rect.centerY() + shift);
    }

    private static WisReadSettingDialog openSettings(ReaderTestSupport.Reader reader) {
        reader.activity.ll_setting.performClick();
        ShadowLooper.idleMainLooper();
        // The dialog is not kept on the activity, so it is taken as the latest dialog Robolectric
        // recorded after the looper ran the click.
        WisReadSettingDialog settings = (WisReadSettingDialog) ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        return settings;
    }

    private static void drag(ReaderTestSupport.Reader reader, float fromY, float toY) {
        float x = reader.view.getWidth() / 2f;
        float h = reader.view.getHeight();
        // All events share the down time t, so the view sees one gesture.
        long t = SystemClock.uptimeMillis();
        reader.view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, h * fromY, 0));
        for (int i = 1; i <= 5; i++) {
            // The path is split evenly: from 0.8 to 0.2 of the height, the moves fall at 0.68,
            // 0.56, 0.44, 0.32 and 0.2, 100 ms apart.
            float y = h * (fromY + (toY - fromY) * i / 5f);
            reader.view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The up event at 700 ms ends the drag, and two seconds of looper time let the turn and
        // any chapter load run.
        reader.view.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, h * toY, 0));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    /** Whether a view under root shows this text (a snackbar, a label). */
    private static boolean shows(View root, String text) {
        // Idles first, so that a just-posted message is attached before the depth-first search;
        // the match is on the whole text.
        ShadowLooper.idleMainLooper();
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Runs a drawer's slide to its end (Robolectric draws no frames, which would drive it). */
    private static void settle(androidx.drawerlayout.widget.DrawerLayout drawer) {
        // Forty steps of 20 ms give 800 ms of simulated time, each followed by computeScroll,
        // which advances the drawer's slide.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
        // A final 200 ms lets the drawer's open or close callbacks run.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    private static Effect effect(ReaderView view) throws Exception {
        return field(view, "mEffect");
    }

    private static OnSeekChangeListener seekListener(IndicatorSeekBar bar) throws Exception {
        return field(bar, "mListener");
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        Class<?> c = owner.getClass();
        while (c != null) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name);
    }
}
