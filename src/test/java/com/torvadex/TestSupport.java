/*
 * Static helpers for Robolectric tests of the app. freshStart resets the router's context, the
 * server, two data singletons and the login before a test. logIn asks the server for a guest user
 * and stores it as the app does. Screens started by the router or the app are collected by
 * takeStarted from the application's shadow into a list that lasts across calls within one test,
 * so helpers can pick matching intents in any order. The awaitStarted forms combine takeStarted
 * with waitFor, which keeps the main looper moving while background threads answer. openPage and
 * bridgeOf reach the web screen and its JS interface, and tapEndingTheProcess stops System.exit.
 */
package com.torvadex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.torvadex.mvp.ui.activity.WisWebAgentActivity;
import com.torvadex.mvp.ui.fragment.WisWebAgentFragment;
import com.torvadex.mvp.ui.view.webview.AndroidInterface;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.sync.AppDataStore;
import app.util.PrefsHelper;

/**
 * What the areas' tests share: waiting for the app's background work, logging in, the router and
 * the screens it starts, and the web pages.
 */
public final class TestSupport {
    /** A screen of another area that isn't in the build yet stands in as this one. */
    public static class RouteTarget extends Activity {
    }

    /**
     * Paths added by routeIfAbsent, so removeAddedRoutes takes away only those and leaves real
     * routes alone.
     */
    private static final List<String> addedRoutes = new ArrayList<>();

    /** The started activities not taken yet, in the order they were recorded, of startedIn. */
    private static final List<Intent> started = new ArrayList<>();
    /**
     * The application the list belongs to; a new application, as in the next test, empties the
     * list first.
     */
    private static Application startedIn;

    private TestSupport() {
    }

    /** Runs main-looper work until the condition holds (background requests run on real threads). */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // A ten-second limit for every wait, ending in a JUnit failure that names what was awaited
        // rather than a return value.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // the app's clock goes on as the real one does, for its timers and delayed messages
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** A guest user from the server, stored and sent along as the app does after a login; its wis_usercode. */
    public static String logIn() throws Exception {
        // Runs synchronously on the test thread, so the user exists when this returns.
        okhttp3.Response response = OkGo.post("https://api.bookapp.example/autoregister.do").execute();
        String body = response.body().string();
        JsonObject user = JsonParser.parseString(body).getAsJsonObject();
        // The raw body is stored under userbean, the same key logOut removes.
        PrefsHelper.getInstance().putString("userbean", body);
        BaseApplication.userCode = user.get("wis_usercode").getAsString();
        BaseApplication.userId = user.get("uid").getAsString();
        // Comes after both ids are set, so it sees the new ones.
        BaseApplication.refreshCommonParams();
        return BaseApplication.userCode;
    }

    public static void logOut() {
        PrefsHelper.getInstance().remove("userbean");
        // Empty strings, not null, mean logged out here.
        BaseApplication.userCode = "";
        BaseApplication.userId = "";
        BaseApplication.refreshCommonParams();
    }

    /** The router on this test's application, a clean server, a new database of this application, and no login. */
    public static void freshStart() {
        routerToThisApplication();
        server.State.get().reset();
        // Nulled so nothing from the previous test's application is reused through these fields.
        AppDataStore.instance = null;
        AppDbManager.instance = null;
        logOut();
    }

    /**
     * ARouter keeps the application it was first set up with; each test has a new one, so the
     * router is set up again with this test's (else the screens it starts go to an old one).
     */
    public static void routerOnThisApplication(Application app) throws Exception {
        // Both the public ARouter and its internal _ARouter keep a hasInit flag; both are cleared
        // so init runs its full setup again.
        for (String name : new String[] {"com.alibaba.android.arouter.launcher.ARouter", "com.alibaba.android.arouter.launcher._ARouter"}) {
            Field hasInit = Class.forName(name).getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.set(null, false);
        }
        ARouter.init(app);
    }

    /** Points the router, set up once for the whole run, at this test's application, where the screens it starts are to show up. */
    public static void routerToThisApplication() {
        try {
            // Unlike routerOnThisApplication, no init runs here: the loaded routes stay and only
            // the context changes.
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Makes an activity route lead to RouteTarget when its screen isn't in the build. */
    public static void routeIfAbsent(String path) {
        try {
            // completion throws NoRouteFoundException when no route matches the path; otherwise
            // the real screen is kept.
            LogisticsCenter.completion(ARouter.getInstance().build(path));
            return;
        } catch (NoRouteFoundException e) {
            // not in the build: a stand-in below
        }
        // The group is the first path segment, so /web/activity gives web. A path without a second
        // slash, such as /web, makes indexOf return -1 and substring throw.
        String group = path.substring(1, path.indexOf('/', 1));
        // addRouteGroup registers a loader that puts this path into the router's table with
        // RouteTarget as its activity.
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, RouteTarget.class, path, group, -1, Integer.MIN_VALUE)));
        addedRoutes.add(path);
    }

    /** Takes the stand-in routes away again. */
    @SuppressWarnings("unchecked")
    public static void removeAddedRoutes() throws Exception {
        Field routes = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
        routes.setAccessible(true);
        // Removed straight from Warehouse.routes, the table the router looks paths up in.
        for (String path : addedRoutes) ((Map<String, RouteMeta>) routes.get(null)).remove(path);
        addedRoutes.clear();
    }

    /** The first activity this test's application started (and not taken before) that matches, or null. */
    public static Intent takeStarted(Predicate<Intent> match) {
        Application app = RuntimeEnvironment.getApplication();
        // started is static, so a list left by another test's application is dropped rather than
        // matched.
        if (app != startedIn) {
            started.clear();
            startedIn = app;
        }
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) started.add(intent);
        for (Intent i : started) {
            // The first match in start order wins. With [A, B, A] recorded, asking for A returns
            // the first A and leaves [B, A].
            if (match.test(i)) {
                // Removing and then returning at once keeps the for-each from going on over the
                // changed list.
                started.remove(i);
                return i;
            }
        }
        return null;
    }

    /** The started activity whose screen is the given class, or null. */
    public static Intent nextStarted(Class<?> screen) {
        return takeStarted(of(screen));
    }

    /** The started activity that carries the extra with this value, or null. */
    public static Intent nextStartedWith(String extra, String value) {
        return takeStarted(with(extra, value));
    }

    /** Forgets the activities started so far. */
    public static void clearStarted() {
        // A predicate that matches nothing only drains the shadow's record, and resets for a new
        // application, before the list is emptied.
        takeStarted(i -> false);
        started.clear();
    }

    /** Waits for the next started activity (ARouter starts screens from its pool, then the main looper). */
    public static Intent awaitStarted() throws InterruptedException {
        return awaitStarted("a screen", i -> true);
    }

    /** Waits for a started activity carrying the extra with this value. */
    public static Intent awaitStarted(String extra, String value) throws InterruptedException {
        return awaitStarted("a screen with " + extra + "=" + value, with(extra, value));
    }

    /** Waits for a started activity of this screen class. */
    public static Intent awaitStarted(Class<?> screen) throws InterruptedException {
        return awaitStarted("a " + screen.getSimpleName(), of(screen));
    }

    private static Intent awaitStarted(String what, Predicate<Intent> match) throws InterruptedException {
        Intent[] found = new Intent[1];
        // Each poll drains the record again, so a screen started from a pool thread and posted to
        // the main looper is found once the looper runs it.
        waitFor(what, () -> (found[0] = takeStarted(match)) != null);
        return found[0];
    }

    private static Predicate<Intent> of(Class<?> screen) {
        // Intents without a component, such as implicit ones, never match.
        return i -> i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName());
    }

    private static Predicate<Intent> with(String extra, String value) {
        // Calls equals on value, so a missing extra just fails to match; value itself must not be
        // null.
        return i -> value.equals(i.getStringExtra(extra));
    }

    /** /web/activity with a relative url, as the app and the page open it; its page. */
    public static WisWebAgentFragment openPage(String url) {
        // Aims at the activity class directly, not through the router.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WisWebAgentActivity.class).putExtra("url", url);
        WisWebAgentActivity activity = Robolectric.buildActivity(WisWebAgentActivity.class, intent).setup().get();
        // Runs pending main-looper work, such as a fragment commit, before the lookup by tag.
        ShadowLooper.idleMainLooper();
        return (WisWebAgentFragment) activity.getSupportFragmentManager().findFragmentByTag(WisWebAgentFragment.class.getName());
    }

    /** The JS bridge a page's web view has as "android". */
    public static AndroidInterface bridgeOf(WisWebAgentFragment page) {
        // Reads the interface registered under the name android from Robolectric's shadow of the
        // page's WebView.
        return (AndroidInterface) shadowOf(page.mAgentWeb.getWebCreator().getWebView()).getJavascriptInterface("android");
    }

    /** Whether a text view under root (a snackbar's message, for one) shows this text. */
    public static boolean shows(View root, String text) {
        // Matches the whole text exactly, so a partial message does not count. The search goes
        // depth-first over all children, visible or not.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Taps a view whose work ends the process, stopping short of the exit; fails with failure if it doesn't exit. */
    public static void tapEndingTheProcess(View view, String failure) {
        // Kept so the previous manager, if any, is restored whatever happens.
        SecurityManager previous = System.getSecurityManager();
        // Allows everything except exit, which it turns into a SecurityException thrown from
        // inside System.exit.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            view.performClick();
            // Reached only if the click returned without calling exit.
            fail(failure);
        } catch (SecurityException expected) {
            // the process would end here
        } finally {
            // Restored in finally, so later code runs with the previous manager.
            System.setSecurityManager(previous);
        }
    }
}
