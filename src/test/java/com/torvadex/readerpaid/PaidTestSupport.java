/*
 * Prepares the paid-chapter tests against the fake server. reset clears shared state and seeds the
 * prefs the reader reads for its lock rule and its ad units. logIn registers a guest through the
 * app's own API client and installs it as the current user. open routes to the reader and builds
 * the activity that route started. tapRect finds where the page drew a button by reading a private
 * rectangle off resolve, and shows searches a view tree for text. Tests call reset first, then
 * logIn when the server must know the user, then open, so the reader's requests carry that user.
 */
package com.torvadex.readerpaid;

import static com.torvadex.TestSupport.freshStart;
import static com.torvadex.TestSupport.nextStarted;
import static com.torvadex.TestSupport.routeIfAbsent;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torvadex.application.BaseApplication;
import com.torvadex.mvp.model.beans.WisUserBean;
import com.torvadex.mvp.ui.activity.WisReadNovelActivity;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.util.ClickThrottle;
import app.util.PrefsHelper;
import app.util.RouteNavigator;
import app.util.ScreenUtils;

/** Opening the reader, logging in through the app's API client, and its pages for the paid-chapter tests. */
final class PaidTestSupport {
    private PaidTestSupport() {
    }

    /** A clean server, database and login, with the reader's guide seen, the ad config's lock rule and ad units, and the web screen's route. */
    static void reset() {
        freshStart();
        // A free count of 2 leaves a book's first two chapters open, which theLockRules depends
        // on. isAdVip 0 starts the user without ad-free VIP.
        PrefsHelper.getInstance().editor.putBoolean("reader_holder", false)
                .putInt("read_chapter_lock_free_nums", 2).putInt("isAdVip", 0)
                .putString("read_chaping_google_id1", "ca-app-pub-3940256099942544/5224354917")
                .putString("read_chaping_google_id2", "ca-app-pub-3940256099942544/1033173712")
                .putString("read_banner_google_id", "ca-app-pub-3940256099942544/6300978111").commit();
        // These statics survive between tests in one JVM, so they are reset by hand.
        ClickThrottle.lastClickTime = 0;
        WisReadNovelActivity.isauto = false;
        WisReadNovelActivity.txt = "";
        // The top-up page is checked through a started activity's url extra, so the web route
        // needs a target.
        routeIfAbsent("/web/activity");
    }

    /**
     * A guest user from autoregister.do through the app's API client, whose session cookie names the
     * user to the Retrofit calls (orderchapter, saveautodingyue.do, adajax/...), sent along in the
     * common params as the app does after a login; its wis_usercode.
     */
    static String logIn() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // blockingGet waits for the single result, so the user exists on the server before
        // anything else runs; an error from the call is thrown out of logIn.
        WisUserBean user = app.component.getApi().signService.autoRegister("robolectric", "").blockingGet();
        // The user goes into prefs as JSON under userbean and into BaseApplication's statics.
        // refreshCommonParams comes after userCode and userId are set, so the common params carry
        // the new user.
        PrefsHelper.getInstance().putString("userbean", new Gson().toJson(user));
        BaseApplication.userCode = user.getWis_usercode();
        BaseApplication.userId = user.getUid();
        BaseApplication.refreshCommonParams();
        return BaseApplication.userCode;
    }

    /** Opens a book through the reader's route. */
    static WisReadNovelActivity open(String bid, String cid) {
        Map<String, String> extras = new HashMap<>();
        extras.put("bid", bid);
        extras.put("cid", cid);
        RouteNavigator.navigate("/reader/activity", extras);
        // Takes the next started activity of the reader's class; null means the route started no
        // reader, and fail ends the test there.
        Intent intent = nextStarted(WisReadNovelActivity.class);
        if (intent == null) fail("the reader route started no reader");
        // Only the activity is returned; the controller is dropped, so later lifecycle steps go
        // through the activity itself.
        ActivityController<WisReadNovelActivity> controller = Robolectric.buildActivity(WisReadNovelActivity.class, intent).setup();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return controller.get();
    }

    /** Taps the middle of a rectangle the page drew (a private field of NewReaderResolve). */
    static void tapRect(WisReadNovelActivity activity, String rectField) throws Exception {
        // getClass() gives resolve's runtime class, so the field must be declared on that exact
        // class; otherwise NoSuchFieldException is thrown.
        Field f = activity.resolve.getClass().getDeclaredField(rectField);
        f.setAccessible(true);
        Object r = f.get(activity.resolve);
        // The field may hold a Rect or a RectF; any other type fails the cast, and a null value
        // throws.
        float x = r instanceof Rect ? ((Rect) r).centerX() : ((android.graphics.RectF) r).centerX();
        float y = r instanceof Rect ? ((Rect) r).centerY() : ((android.graphics.RectF) r).centerY();
        // While the ad group is visible, the tap is moved down by dp2px(50) from the rectangle's
        // page position. Example: a centre at y 400 with dp2px giving 150 taps at y 550.
        int shift = activity.rl_ad_group.getVisibility() == View.VISIBLE ? ScreenUtils.dp2px(activity, 50) : 0;
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y + shift, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y + shift, 0));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /** Whether a text view under root (a snackbar's, a label) shows text containing part. */
    static boolean shows(View root, String part) {
        // Depth-first search: a matching TextView, including subclasses such as Button, answers at
        // once. contains is case-sensitive.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Stops at the first child subtree that matches.
                if (shows(((ViewGroup) root).getChildAt(i), part)) return true;
            }
        }
        // Views that are neither a TextView nor a ViewGroup, and text that does not contain part,
        // give false.
        return false;
    }
}
