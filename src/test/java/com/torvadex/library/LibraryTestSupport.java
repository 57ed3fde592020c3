package com.torvadex.library;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.torvadex.application.BaseApplication;
import com.torvadex.db.AppDbManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.sync.AppDataStore;
import app.util.PrefsHelper;

/** Logging in, a fresh database, hosting the library's screens, and waiting for their work. */
final class LibraryTestSupport {
    /** A screen of another area that isn't in the build yet stands in as this one. */
    public static class RouteTarget extends Activity {
    }

    private static final List<String> addedRoutes = new ArrayList<>();

    private LibraryTestSupport() {
    }

    /**
     * Calls a method of the running server's State. The server runs outside Robolectric's sandbox,
     * so it is reached through the class loader that started it, not the sandbox's own copy.
     */
    static Object server(String method, Object... args) {
        try {
            Class<?> state = ClassLoader.getSystemClassLoader().loadClass("server.State");
            Object instance = state.getMethod("get").invoke(null);
            for (Method m : state.getMethods()) {
                if (m.getName().equals(method) && m.getParameterCount() == args.length) return m.invoke(instance, args);
            }
            throw new NoSuchMethodException(method);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static int hits(String path) {
        return (Integer) server("hits", path);
    }

    /** A user's records on the server ("0" history, "1" favourites): bid to {chapterid, updateTime}. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> records(String user, String type) {
        return (Map<String, Object>) server("records", user, type);
    }

    static Object recordField(Object record, String name) {
        try {
            return record.getClass().getField(name).get(record);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A database of this test's application, instead of the one an earlier test opened. */

    static void freshDatabase() {
        AppDataStore.instance = null;
        AppDbManager.instance = null;
    }

    static void logOut() {
        com.torvadex.TestSupport.logOut();
    }

    /** A guest user from the server, stored and sent along as the app does after a login; its wis_usercode. */
    static String logIn() throws Exception {
        return com.torvadex.TestSupport.logIn();
    }

    /** A screen in a plain activity, the way a host shows it. */
    static <T extends Fragment> T host(T fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    /** Runs main-looper work, moving the clock on, until the condition holds (requests run on real threads). */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        com.torvadex.TestSupport.waitFor(what, condition);
    }

    /**
     * The next started activity that carries the extra with this value, waited for, or null. ARouter
     * starts a screen after its interceptors ran on a pool thread.
     */
    static Intent nextStartedWith(String extra, String value) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Intent intent = startedWith(extra, value);
            if (intent != null) return intent;
            Thread.sleep(20);
        }
        return null;
    }

    private static Intent startedWith(String extra, String value) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (value.equals(intent.getStringExtra(extra))) return intent;
        }
        return null;
    }

    /**
     * ARouter keeps the application it was first set up with, for the whole run; screens it starts
     * are to show up in this test's application.
     */
    static void routerToThisApplication() {
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, RouteTarget.class, path, group, -1, Integer.MIN_VALUE)));
        addedRoutes.add(path);
    }

    /** Takes the stand-in routes away again. */
    @SuppressWarnings("unchecked")
    static void removeAddedRoutes() throws Exception {
        Field routes = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
        routes.setAccessible(true);
        for (String path : addedRoutes) ((Map<String, RouteMeta>) routes.get(null)).remove(path);
        addedRoutes.clear();
    }
}
