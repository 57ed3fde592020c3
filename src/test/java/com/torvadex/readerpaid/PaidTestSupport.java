package com.torvadex.readerpaid;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.torvadex.application.BaseApplication;
import com.torvadex.db.AppDbManager;
import com.torvadex.mvp.ui.activity.WisReadNovelActivity;

import java.lang.reflect.Field;
import java.util.HashMap;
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
        try {
            return ClassLoader.getSystemClassLoader().loadClass("server.State").getMethod("get").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object call(Object target, String method, Object... args) {
        for (java.lang.reflect.Method m : target.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                try {
                    return m.invoke(target, args);
                } catch (IllegalArgumentException e) {
                    // another overload
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException("no " + method);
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

    /** A clean server, database and login, with the reader's guide seen and the ad config's lock rule and ad units. */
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
                .putString("read_chaping_google_id2", "ca-app-pub-3940256099942544/1033173712").commit();
        ClickThrottle.lastClickTime = 0;
        WisReadNovelActivity.isauto = false;
        WisReadNovelActivity.txt = "";
    }

    /** A guest user from the server, sent along as the app does after a login; its wis_usercode. */
    static String logIn() throws Exception {
        okhttp3.Response response = OkGo.post("https://api.bookapp.example/autoregister.do").execute();
        String body = response.body().string();
        JsonObject user = JsonParser.parseString(body).getAsJsonObject();
        PrefsHelper.getInstance().putString("userbean", body);
        BaseApplication.userCode = user.get("wis_usercode").getAsString();
        BaseApplication.userId = user.get("uid").getAsString();
        BaseApplication.refreshCommonParams();
        return BaseApplication.userCode;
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

    /** Runs main-looper work until the condition holds (requests run on real threads). */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }
}
