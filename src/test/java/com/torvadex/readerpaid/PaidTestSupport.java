package com.torvadex.readerpaid;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.torvadex.application.BaseApplication;
import com.torvadex.db.AppDbManager;
import com.torvadex.mvp.model.beans.WisUserBean;
import com.torvadex.mvp.ui.activity.WisReadNovelActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.sync.AppDataStore;
import app.util.ClickThrottle;
import app.util.PrefsHelper;
import app.util.RouteNavigator;
import app.util.ScreenUtils;

/**
 * Opening the reader, logging in and reaching the running server's state for the paid-chapter
 * tests. The server runs outside Robolectric's sandbox (which loads its own copy of the server
 * classes), so its state is reached by reflection.
 */
final class PaidTestSupport {
    private PaidTestSupport() {
    }

    static Object state() {
        return com.torvadex.TestSupport.serverState();
    }

    static Object call(Object target, String method, Object... args) {
        return com.torvadex.TestSupport.call(target, method, args);
    }

    static Object field(Object target, String name) {
        try {
            return target.getClass().getField(name).get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void setField(Object target, String name, Object value) {
        try {
            target.getClass().getField(name).set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object user(String usercode) {
        return call(state(), "user", usercode);
    }

    static Object paid() {
        return call(state(), "paid");
    }

    static int hits(String path) {
        return (Integer) call(state(), "hits", path);
    }

    /** A clean server, database and login, with the reader's guide seen, the ad config's lock rule and ad units, and the web screen's route. */
    static void reset() {
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        call(state(), "reset");
        AppDataStore.instance = null;
        AppDbManager.instance = null;
        PrefsHelper.getInstance().remove("userbean");
        BaseApplication.userCode = "";
        BaseApplication.userId = "";
        BaseApplication.refreshCommonParams();
        PrefsHelper.getInstance().editor.putBoolean("reader_holder", false)
                .putInt("read_chapter_lock_free_nums", 2).putInt("isAdVip", 0)
                .putString("read_chaping_google_id1", "ca-app-pub-3940256099942544/5224354917")
                .putString("read_chaping_google_id2", "ca-app-pub-3940256099942544/1033173712")
                .putString("read_banner_google_id", "ca-app-pub-3940256099942544/6300978111").commit();
        ClickThrottle.lastClickTime = 0;
        WisReadNovelActivity.isauto = false;
        WisReadNovelActivity.txt = "";
        routeIfAbsent("/web/activity");
    }

    /**
     * A guest user from autoregister.do through the app's API client, whose session cookie names the
     * user to the Retrofit calls (orderchapter, saveautodingyue.do, adajax/...), sent along in the
     * common params as the app does after a login; its wis_usercode.
     */
    static String logIn() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        WisUserBean user = app.component.getApi().signService.autoRegister("robolectric", "").blockingGet();
        PrefsHelper.getInstance().putString("userbean", new Gson().toJson(user));
        BaseApplication.userCode = user.getWis_usercode();
        BaseApplication.userId = user.getUid();
        BaseApplication.refreshCommonParams();
        return BaseApplication.userCode;
    }

    /** A screen of another area that isn't in the build yet stands in as its route. */
    public static class RouteTarget extends Activity {
    }

    private static final List<String> addedRoutes = new ArrayList<>();

    /** Takes the stand-in routes away again. */
    @SuppressWarnings("unchecked")
    static void removeAddedRoutes() throws Exception {
        Field routes = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
        routes.setAccessible(true);
        for (String path : addedRoutes) ((Map<String, RouteMeta>) routes.get(null)).remove(path);
        addedRoutes.clear();
    }

    /** Makes an activity route lead to RouteTarget when its screen isn't in the build. */
    static void routeIfAbsent(String path) {
        try {
            LogisticsCenter.completion(ARouter.getInstance().build(path));
            return;
        } catch (NoRouteFoundException e) {
            // not in the build: a stand-in below
        }
        String group = path.substring(1, path.indexOf('/', 1));
        addedRoutes.add(path);
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path,
                RouteMeta.build(RouteType.ACTIVITY, RouteTarget.class, path, group, -1, Integer.MIN_VALUE)));
    }

    /** Opens a book through the reader's route. */
    static WisReadNovelActivity open(String bid, String cid) {
        Map<String, String> extras = new HashMap<>();
        extras.put("bid", bid);
        extras.put("cid", cid);
        RouteNavigator.navigate("/reader/activity", extras);
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && WisReadNovelActivity.class.getName().equals(intent.getComponent().getClassName())) break;
        }
        if (intent == null) fail("the reader route started no reader");
        ActivityController<WisReadNovelActivity> controller = Robolectric.buildActivity(WisReadNovelActivity.class, intent).setup();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return controller.get();
    }

    /** Taps the middle of a rectangle the page drew (a private field of NewReaderResolve). */
    static void tapRect(WisReadNovelActivity activity, String rectField) throws Exception {
        Field f = activity.resolve.getClass().getDeclaredField(rectField);
        f.setAccessible(true);
        Object r = f.get(activity.resolve);
        float x = r instanceof Rect ? ((Rect) r).centerX() : ((android.graphics.RectF) r).centerX();
        float y = r instanceof Rect ? ((Rect) r).centerY() : ((android.graphics.RectF) r).centerY();
        int shift = activity.rl_ad_group.getVisibility() == View.VISIBLE ? ScreenUtils.dp2px(activity, 50) : 0;
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y + shift, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y + shift, 0));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /** The next started activity that carries the extra with this value, or null. */
    static Intent nextStartedWith(String extra, String value) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (value.equals(intent.getStringExtra(extra))) return intent;
        }
        return null;
    }

    /** Whether a text view under root (a snackbar's, a label) shows text containing part. */
    static boolean shows(View root, String part) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), part)) return true;
            }
        }
        return false;
    }

    /** Runs main-looper work until the condition holds (requests run on real threads). */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        com.torvadex.TestSupport.waitFor(what, condition);
    }
}
