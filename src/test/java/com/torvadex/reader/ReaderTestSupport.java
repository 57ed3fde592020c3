/*
 * Drives the reader activity under Robolectric along the same path the app uses to reach it. reset
 * clears shared state. open routes to the reader with a book id and an optional chapter id, and
 * started builds the activity from the intent that route started, then runs the main looper. A
 * Reader keeps the controller, the activity and its page view, and reads state back through the
 * activity's resolve and the view's manager; the private chapter list is read by reflection. Page
 * text is recovered by having resolve draw into an offscreen canvas. Taps are down/up pairs
 * followed by idling the main looper, so work posted by a tap has run before callers check the
 * result.
 */
package com.torvadex.reader;

import static com.torvadex.TestSupport.awaitStarted;
import static com.torvadex.TestSupport.freshStart;
import static com.torvadex.TestSupport.routeIfAbsent;
import static com.torvadex.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.torvadex.R;
import com.torvadex.mvp.model.beans.WisChaptersBean;
import com.torvadex.mvp.ui.activity.WisReadNovelActivity;
import com.torvadex.mvp.ui.view.pageview.widget.NewReaderResolve;
import com.torvadex.mvp.ui.view.pageview.widget.ReaderView;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.util.ClickThrottle;
import app.util.PrefsHelper;
import app.util.RouteNavigator;
import server.Data;

/** Opening the reader the way the app does, and touching its page. */
final class ReaderTestSupport {
    private ReaderTestSupport() {
    }

    /** A reader screen and its controller. */
    static final class Reader {
        final ActivityController<WisReadNovelActivity> controller;
        final WisReadNovelActivity activity;
        final ReaderView view;

        /**
         * The controller must already be set up, because the activity and its page view are
         * captured once here and never looked up again.
         */
        Reader(ActivityController<WisReadNovelActivity> controller) {
            this.controller = controller;
            this.activity = controller.get();
            this.view = activity.findViewById(R.id.pageview);
        }

        ReaderView.ReaderManager manager() {
            return view.getReaderManager();
        }

        NewReaderResolve resolve() {
            return activity.resolve;
        }

        /** The id of the chapter on the page. */
        String chapterId() {
            // Indexes the adapter's chapter list by resolve's current chapter index, so this fails
            // if the list is not loaded yet or the index is past its end.
            return activity.mAdapter.getChapterList().get(resolve().getChapterIndex()).getChapterid();
        }

        /** Whether the reader has the server's chapter list, which comes after the cached one. */
        boolean hasServerList() {
            try {
                // chaptersData is private, so it is read by reflection. A null value means no list
                // has arrived, and isFromCache separates the cached list from the server's.
                Field data = WisReadNovelActivity.class.getDeclaredField("chaptersData");
                data.setAccessible(true);
                return data.get(activity) != null && !((WisChaptersBean) data.get(activity)).isFromCache();
            } catch (ReflectiveOperationException e) {
                // Wraps the checked reflection failure so callers need not declare it; a missing
                // field fails the test at once.
                throw new IllegalStateException(e);
            }
        }

        /** The text of the page as the reader draws it for its state, joined by spaces. */
        String page() {
            // The bitmap takes the view's size, so the view must be laid out first; a zero width
            // or height makes createBitmap throw.
            android.graphics.Canvas canvas = new android.graphics.Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
            // Passing the manager's last turn status makes the drawn page match the reader's
            // current state, whether that is chapter text, an order page or an unlock page.
            resolve().drawPage(manager().getmLastTurnStatus(), canvas);
            org.robolectric.shadows.ShadowCanvas drawn = shadowOf(canvas);
            StringBuilder text = new StringBuilder();
            // Each drawText on the canvas is one history event, so words come out in drawing
            // order, each followed by a space; match against the result with contains.
            for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
                text.append(drawn.getDrawnTextEvent(i).text).append(' ');
            }
            return text.toString();
        }

        /**
         * A tap on the page at a fraction of its width, clear of the badges at the sides: high up on
         * the right (add to library sits half way down), lower on the left (the reading task sits
         * high up).
         */
        void tap(float xFraction) {
            // Example: on a 1000 by 2000 view, xFraction 0.8 taps at (800, 600) and 0.2 taps at
            // (200, 1200). Exactly 0.5 takes the lower height.
            tapAt(view.getWidth() * xFraction, view.getHeight() * (xFraction > 0.5f ? 0.3f : 0.6f));
        }

        /** A tap in the middle of the page, where it opens and closes the menu. */
        void tapCenter() {
            tapAt(view.getWidth() / 2f, view.getHeight() / 2f);
        }

        void tapAt(float x, float y) {
            // Both events share the down time t, and the up comes 50 ms later, well inside the
            // long-press timeout, so the reader sees a short tap.
            long t = SystemClock.uptimeMillis();
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
            // Lets the click and anything it posts run before the caller checks the outcome; the
            // looper clock moves forward 500 ms.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        }
    }

    /** A clean server, database and login, with the reader's first-run guide already seen. */
    static void reset() {
        freshStart();
        // Marks the reader's first-run guide as seen, so no overlay takes the first taps.
        PrefsHelper.getInstance().editor.putBoolean("reader_holder", false).commit();
        // Static fields outlive a test in the same JVM, so the throttle time and the reader's
        // isauto and txt are reset here by hand.
        ClickThrottle.lastClickTime = 0;
        WisReadNovelActivity.isauto = false;
        WisReadNovelActivity.txt = "";
        // Gives the web and book-detail routes a target when none is registered, since the reader
        // can navigate to them.
        routeIfAbsent("/web/activity");
        routeIfAbsent("/bookdetail/activity");
    }

    /** Opens a book through the reader's route, as the detail page's "read now" does; cid null leaves it out. */
    static Reader open(String bid, String cid) throws InterruptedException {
        // Extras travel as strings; when cid is null it is not put at all.
        Map<String, String> extras = new HashMap<>();
        extras.put("bid", bid);
        if (cid != null) extras.put("cid", cid);
        RouteNavigator.navigate("/reader/activity", extras);
        return started();
    }

    /** The reader a screen of the app started through the reader's route. */
    static Reader started() throws InterruptedException {
        // awaitStarted supplies the intent the route started, so the Reader is built with the same
        // extras the app would pass. setup runs the activity through create, start and resume.
        Reader reader = new Reader(Robolectric.buildActivity(WisReadNovelActivity.class, awaitStarted(WisReadNovelActivity.class)).setup());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return reader;
    }

    /** Opens a book and waits for a chapter's text on the page. */
    static Reader openAndRead(String bid, String cid) throws InterruptedException {
        Reader reader = open(bid, cid);
        // waitFor polls until resolve has lines to show, that is, until a chapter's text has been
        // paged.
        waitFor("a chapter on the page", () -> reader.resolve().mShowLines != null && !reader.resolve().mShowLines.isEmpty());
        return reader;
    }

    /** A chapter's text as the server keeps it. */
    static String text(String bid, String chapterId) {
        // Reads the chapter straight from the fake server's data, for comparison with page().
        return Data.get().book(bid).chapter(chapterId).text;
    }
}
