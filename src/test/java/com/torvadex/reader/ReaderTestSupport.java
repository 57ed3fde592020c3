package com.torvadex.reader;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.torvadex.R;
import com.torvadex.application.BaseApplication;
import com.torvadex.db.AppDbManager;
import com.torvadex.mvp.model.beans.WisChaptersBean;
import com.torvadex.mvp.ui.activity.WisReadNovelActivity;
import com.torvadex.mvp.ui.view.pageview.widget.NewReaderResolve;
import com.torvadex.mvp.ui.view.pageview.widget.ReaderView;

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
import server.Data;

/** Opening the reader the way the app does, logging in, waiting for its work, and touching its page. */
final class ReaderTestSupport {
    private ReaderTestSupport() {
    }

    /** A reader screen and its controller. */
    static final class Reader {
        final ActivityController<WisReadNovelActivity> controller;
        final WisReadNovelActivity activity;
        final ReaderView view;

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
            return activity.mAdapter.getChapterList().get(resolve().getChapterIndex()).getChapterid();
        }

        /** Whether the reader has the server's chapter list, which comes after the cached one. */
        boolean hasServerList() {
            try {
                Field data = WisReadNovelActivity.class.getDeclaredField("chaptersData");
                data.setAccessible(true);
                return data.get(activity) != null && !((WisChaptersBean) data.get(activity)).isFromCache();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        /** The text of the page as the reader draws it for its state, joined by spaces. */
        String page() {
            android.graphics.Canvas canvas = new android.graphics.Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
            resolve().drawPage(manager().getmLastTurnStatus(), canvas);
            org.robolectric.shadows.ShadowCanvas drawn = shadowOf(canvas);
            StringBuilder text = new StringBuilder();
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
            tapAt(view.getWidth() * xFraction, view.getHeight() * (xFraction > 0.5f ? 0.3f : 0.6f));
        }

        /** A tap in the middle of the page, where it opens and closes the menu. */
        void tapCenter() {
            tapAt(view.getWidth() / 2f, view.getHeight() / 2f);
        }

        void tapAt(float x, float y) {
            long t = SystemClock.uptimeMillis();
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * The running stand-in server's state. The server runs outside Robolectric's sandbox, which
     * loads its own copy of the server classes, so the running one is reached by reflection.
     */
    static final class Server {
        private static Object state() {
            return com.torvadex.TestSupport.serverState();
        }

        static Object call(Object target, String method, Object... args) {
            return com.torvadex.TestSupport.call(target, method, args);
        }

        static Object get(Object target, String field) {
            try {
                return target.getClass().getField(field).get(target);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        static void set(Object target, String field, Object value) {
            try {
                target.getClass().getField(field).set(target, value);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        static void reset() {
            call(state(), "reset");
        }

        static int hits(String path) {
            return (Integer) call(state(), "hits", path);
        }

        static void failNext(String path) {
            call(state(), "failNext", path);
        }

        static int statCount(String kind, String name) {
            return (Integer) call(state(), "statCount", kind, name);
        }

        static long now() {
            return (Long) call(state(), "now");
        }

        /** The user with this wis_usercode. */
        static Object user(String usercode) {
            return call(state(), "user", usercode);
        }

        static void setGems(String usercode, int gems) {
            set(user(usercode), "gems", gems);
        }

        static void grantVip(String usercode, long seconds) {
            call(state(), "grantVip", user(usercode), seconds);
        }

        static Object reader() {
            return call(state(), "reader");
        }

        static boolean hasRecord(String usercode, String type, String bid) {
            return ((Map<?, ?>) call(state(), "records", usercode, type)).containsKey(bid);
        }
    }

    /** A clean server, database and login, with the reader's first-run guide already seen. */
    static void reset() {
        routeFromThisApp();
        Server.reset();
        AppDataStore.instance = null;
        AppDbManager.instance = null;
        logOut();
        PrefsHelper.getInstance().editor.putBoolean("reader_holder", false).commit();
        ClickThrottle.lastClickTime = 0;
        WisReadNovelActivity.isauto = false;
        WisReadNovelActivity.txt = "";
        routeIfAbsent("/web/activity");
        routeIfAbsent("/bookdetail/activity");
    }

    /**
     * ARouter starts activities from the context it was first initialised with, once per process;
     * each test has an application of its own, so the router is pointed at this one.
     */
    static void routeFromThisApp() {
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void logOut() {
        com.torvadex.TestSupport.logOut();
    }

    /** A guest user from the server, sent along as the app does after a login; its wis_usercode. */
    static String logIn() throws Exception {
        return com.torvadex.TestSupport.logIn();
    }

    /** Opens a book through the reader's route, as the detail page's "read now" does; cid null leaves it out. */
    static Reader open(String bid, String cid) throws InterruptedException {
        Map<String, String> extras = new HashMap<>();
        extras.put("bid", bid);
        if (cid != null) extras.put("cid", cid);
        RouteNavigator.navigate("/reader/activity", extras);
        return started();
    }

    /** The reader a screen of the app started through the reader's route. */
    static Reader started() throws InterruptedException {
        Intent[] intent = new Intent[1];
        waitFor("a reader started", () -> (intent[0] = nextStarted(WisReadNovelActivity.class.getName())) != null);
        Reader reader = new Reader(Robolectric.buildActivity(WisReadNovelActivity.class, intent[0]).setup());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return reader;
    }

    /** Opens a book and waits for a chapter's text on the page. */
    static Reader openAndRead(String bid, String cid) throws InterruptedException {
        Reader reader = open(bid, cid);
        waitFor("a chapter on the page", () -> reader.resolve().mShowLines != null && !reader.resolve().mShowLines.isEmpty());
        return reader;
    }

    /** A chapter's text as the server keeps it. */
    static String text(String bid, String chapterId) {
        return Data.get().book(bid).chapter(chapterId).text;
    }

    /** The next started activity of that class, or null. */
    static Intent nextStarted(String className) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && className.equals(intent.getComponent().getClassName())) return intent;
        }
        return null;
    }

    /** The next started activity that carries the extra with this value, or null. */
    static Intent nextStartedWith(String extra, String value) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (value.equals(intent.getStringExtra(extra))) return intent;
        }
        return null;
    }

    /** A screen of another area that isn't in the build yet stands in as its route. */
    public static class RouteTarget extends android.app.Activity {
    }

    private static final java.util.List<String> addedRoutes = new java.util.ArrayList<>();

    /** Takes the stand-in routes away again. */
    @SuppressWarnings("unchecked")
    static void removeAddedRoutes() throws Exception {
        Field routes = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
        routes.setAccessible(true);
        for (String path : addedRoutes) ((Map<String, com.alibaba.android.arouter.facade.model.RouteMeta>) routes.get(null)).remove(path);
        addedRoutes.clear();
    }

    /** Makes an activity route lead to RouteTarget when its screen isn't in the build. */
    static void routeIfAbsent(String path) {
        try {
            com.alibaba.android.arouter.core.LogisticsCenter.completion(com.alibaba.android.arouter.launcher.ARouter.getInstance().build(path));
            return;
        } catch (com.alibaba.android.arouter.exception.NoRouteFoundException e) {
            // not in the build: a stand-in below
        }
        String group = path.substring(1, path.indexOf('/', 1));
        addedRoutes.add(path);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path,
                com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY,
                        RouteTarget.class, path, group, -1, Integer.MIN_VALUE)));
    }

    /** Runs main-looper work, moving the clock on, until the condition holds (requests run on real threads). */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        com.torvadex.TestSupport.waitFor(what, condition);
    }
}
