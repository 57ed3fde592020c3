package com.torvadex.home;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** Waiting for the app's background work, and the screens it starts. */
final class HomeTestSupport {
    /** A screen of another area that isn't in the build yet stands in as this one. */
    public static class RouteTarget extends Activity {
    }

    private static final List<String> addedRoutes = new ArrayList<>();

    private HomeTestSupport() {
    }

    /**
     * ARouter keeps the application it was first set up with; each test has a new one, so the
     * router is set up again with this test's (else the screens it starts go to an old one).
     */
    static void routerOnThisApplication(Application app) throws Exception {
        com.torvadex.TestSupport.routerOnThisApplication(app);
    }

    /** Runs main-looper work until the condition holds (background requests run on real threads). */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        com.torvadex.TestSupport.waitFor(what, condition);
    }

    /** The started activities not looked at yet, in the order they were recorded. */
    private static final List<Intent> started = new ArrayList<>();

    /** The first started activity (not taken before) that matches, or null. */
    static Intent takeStarted(Predicate<Intent> match) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) started.add(intent);
        for (Intent i : started) {
            if (match.test(i)) {
                started.remove(i);
                return i;
            }
        }
        return null;
    }

    /** The started activity whose screen is the given class, or null. */
    static Intent nextStarted(Class<?> screen) {
        return takeStarted(i -> i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName()));
    }

    /** The started activity that carries the extra with this value, or null. */
    static Intent nextStartedWith(String extra, String value) {
        return takeStarted(i -> value.equals(i.getStringExtra(extra)));
    }

    /** Whether the route leads to something in this build. */
    static boolean routable(String path) {
        try {
            LogisticsCenter.completion(ARouter.getInstance().build(path));
            return true;
        } catch (NoRouteFoundException e) {
            return false;
        }
    }

    /** Makes an activity route lead to RouteTarget when its screen isn't in the build. */
    static void routeIfAbsent(String path) {
        if (routable(path)) return;
        String group = path.substring(1, path.indexOf('/', 1));
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, RouteTarget.class, path, group, -1, Integer.MIN_VALUE)));
        addedRoutes.add(path);
    }

    /** Takes the stand-in routes away again. */
    @SuppressWarnings("unchecked")
    static void removeAddedRoutes() throws Exception {
        started.clear();
        Field routes = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
        routes.setAccessible(true);
        for (String path : addedRoutes) ((Map<String, RouteMeta>) routes.get(null)).remove(path);
        addedRoutes.clear();
    }
}
