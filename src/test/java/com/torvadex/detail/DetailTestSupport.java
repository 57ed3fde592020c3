package com.torvadex.detail;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torvadex.application.BaseApplication;
import com.torvadex.mvp.model.beans.WisUserBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.State;

/** Waiting for the app's background work, logging in, and the screens it starts. */
final class DetailTestSupport {
    /** A screen of another area that isn't in the build yet stands in as this one. */
    public static class RouteTarget extends Activity {
    }

    private static final List<String> addedRoutes = new ArrayList<>();

    private DetailTestSupport() {
    }

    /**
     * ARouter keeps the application it was first set up with; each test has a new one, so the
     * router is set up again with this test's (else the screens it starts go to an old one).
     */
    static void routerOnThisApplication(Application app) throws Exception {
        com.torvadex.TestSupport.routerOnThisApplication(app);
    }

    /** Runs main-looper work (moving its clock on) until the condition holds; requests run on real threads. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** Logs in as a new guest the way the app does (autoregister.do, whose cookie the API client keeps). */
    static State.User logIn() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        WisUserBean bean = app.component.getApi().signService.autoRegister("robolectric", "").blockingGet();
        BaseApplication.userCode = bean.getWis_usercode();
        BaseApplication.userId = bean.getUid();
        BaseApplication.refreshCommonParams();
        return State.get().user(bean.getWis_usercode());
    }

    static void logOut() {
        BaseApplication.userCode = "";
        BaseApplication.userId = "";
        BaseApplication.refreshCommonParams();
    }

    /** The next started activity whose intent carries the extra with this value, or null. */
    static Intent nextStartedWith(String extra, String value) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (value.equals(intent.getStringExtra(extra))) return intent;
        }
        return null;
    }

    /** Waits for a started activity carrying the extra with this value (ARouter starts them from the main looper). */
    static Intent awaitStarted(String extra, String value) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor("a screen with " + extra + "=" + value, () -> (found[0] = nextStartedWith(extra, value)) != null);
        return found[0];
    }

    /** The next started activity with this action, or null. */
    static Intent nextStartedAction(String action) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (action.equals(intent.getAction())) return intent;
        }
        return null;
    }

    static void clearStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop
        }
    }

    /** Makes an activity route lead to RouteTarget when its screen isn't in the build. */
    static void routeIfAbsent(String path) {
        try {
            LogisticsCenter.completion(ARouter.getInstance().build(path));
            return;
        } catch (NoRouteFoundException e) {
            // not in the build: stand in
        }
        String group = path.substring(1, path.indexOf('/', 1));
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, RouteTarget.class, path, group, -1, Integer.MIN_VALUE)));
        addedRoutes.add(path);
    }

    @SuppressWarnings("unchecked")
    static void removeAddedRoutes() throws Exception {
        Field routes = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
        routes.setAccessible(true);
        for (String path : addedRoutes) ((Map<String, RouteMeta>) routes.get(null)).remove(path);
        addedRoutes.clear();
    }

    /** The row view at an adapter position, once laid out. */
    static View row(RecyclerView list, int position) throws InterruptedException {
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of a view in the row at an adapter position, or null while that row isn't laid out. */
    static String textAt(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : text(holder.itemView, id);
    }

    /** Whether a view under root shows this text (a Snackbar's message, for one). */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return true;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
