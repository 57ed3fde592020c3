/*
 * Drives the web screens through the entry points the page itself uses: each test opens a
 * WisWebAgentFragment, or the home activity, under Robolectric, reads the WebView shadow for the
 * URL it loaded and the object bound under the name android, and sends JSON commands straight to
 * AndroidInterface.do_command. Bridge replies are JSON text, and calls from the app into the page
 * show up as javascript: URLs in the shadow's last loaded URL. setUp runs before every test so
 * that no test sees another's router target, shelf data or login.
 */
package com.torvadex.web;

import static com.torvadex.TestSupport.awaitStarted;
import static com.torvadex.TestSupport.bridgeOf;
import static com.torvadex.TestSupport.clearStarted;
import static com.torvadex.TestSupport.openPage;
import static com.torvadex.TestSupport.routerToThisApplication;
import static com.torvadex.TestSupport.takeStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.torvadex.application.BaseApplication;
import com.torvadex.base.Constant;
import com.torvadex.db.AppDbManager;
import com.torvadex.mvp.ui.activity.WisHomeMainActivity;
import com.torvadex.mvp.ui.activity.WisWebAgentActivity;
import com.torvadex.mvp.ui.fragment.WisWebAgentFragment;
import com.torvadex.mvp.ui.view.webview.AndroidInterface;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.torvadex.ServerStateRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.event.EventBus;
import app.model.holder.RefreshDataEvent;
import app.sync.AppDataStore;

/** The web container and the JS bridge, driven the way the page drives them (Robolectric runs no JavaScript). */
@RunWith(ServerStateRunner.class)
public class WebJobsTest {
    /**
     * Each entry is matched as a key in the route table of index.html, quoted when it contains a
     * slash and bare otherwise.
     */
    private static final String[] NATIVE_ROUTES = {"home", "search", "login", "vip", "coin/shop", "user/purchase",
            "user/help", "book/chapter", "book/lastpage", "book/rate", "book/comments", "book/tags", "author",
            "transfer/download", "transfer"};

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // ARouter is set up once per process and would start screens from an earlier test's application
        routerToThisApplication();
        // a new shelf database for each test's application
        AppDataStore.instance = null;
        AppDbManager.instance = null;
        // logged out, whoever an earlier test logged in
        server.State.get().reset();
        BaseApplication.userCode = "";
        BaseApplication.userId = "";
        BaseApplication.refreshCommonParams();
    }

    @Test
    public void webActivityLoadsItsRouteFromTheBundleWithTheBridgeAsAndroid() throws Exception {
        WisWebAgentFragment page = openPage("search");
        WebView webView = page.mAgentWeb.getWebCreator().getWebView();
        // the built-in bundle, or the offline copy that may have replaced it
        String loaded = shadowOf(webView).getLastLoadedUrl();
        // The URL doubles as the assertion message, so a failure shows what was loaded. Only the
        // file scheme and the index.html#/search tail are fixed, because the directory differs
        // between the built-in bundle and the offline copy.
        assertTrue(loaded, loaded.startsWith("file://") && loaded.endsWith("/index.html#/search"));
        assertTrue(shadowOf(webView).getJavascriptInterface("android") instanceof AndroidInterface);

        // the built-in bundle has a view for each route the native code opens
        String html;
        try (InputStream in = app.getAssets().open("web/index.html")) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (String route : NATIVE_ROUTES) {
            // Keys sit at a two-space indent after a newline. For example, "coin/shop" must appear
            // as 'coin/shop': [' and "home" as home: [', each following a newline and two spaces.
            assertTrue("no view for " + route, html.contains("\n  " + (route.contains("/") ? "'" + route + "'" : route) + ": ['"));
        }
    }

    @Test
    public void homeScreensWebTabLoadsTheHomeRoute() throws Exception {
        // a user who checked in today: no check-in's sign-in refresh calls into the page after it loads
        server.State.get().recordSign(server.State.get().user(com.torvadex.TestSupport.logIn()));
        WisHomeMainActivity home = Robolectric.buildActivity(WisHomeMainActivity.class).setup().get();

        // The web tab is looked up by its router path, not by a fixed index, so the lookup still
        // works if the tab order changes.
        WisWebAgentFragment tab = (WisWebAgentFragment) home.fragments.get(home.tabPaths.indexOf("/web/fragment"));
        WebView webView = tab.mAgentWeb.getWebCreator().getWebView();
        assertEquals(Constant.FILE_DATA + "/home", shadowOf(webView).getLastLoadedUrl());
        assertTrue(shadowOf(webView).getJavascriptInterface("android") instanceof AndroidInterface);
    }

    @Test
    public void theAppCallsIntoThePageThroughTheWebView() {
        WisWebAgentFragment page = openPage("book/comments?comment_id=1");
        WebView webView = page.mAgentWeb.getWebCreator().getWebView();

        // once the page says it has loaded, Back goes to the page's own back()
        bridgeOf(page).do_command("{\"Action\":\"loadingDone\",\"Data\":\"" + webView.getUrl() + "\"}");
        // Runs the work that the command posted to the main looper, so that loadingDone has taken
        // effect before Back is pressed.
        ShadowLooper.idleMainLooper();
        // A true result means the activity consumed Back instead of closing, and it handed Back to
        // the page as a javascript: URL.
        assertTrue(page.getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("javascript:back()", shadowOf(webView).getLastLoadedUrl());

        // A RefreshData event makes the fragment call the page's refreshData(), but that call is
        // only seen once the main looper is idled.
        EventBus.getDefault().getEvent("RefreshData").postValue(new RefreshDataEvent());
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:refreshData()", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void thePageAddsABookToTheShelf() {
        AndroidInterface bridge = bridgeOf(openPage("search?keyword=lighthouse"));

        // A string reply keeps its JSON quotes: "0" while the book is not on the shelf, and "1"
        // after addFavBook.
        assertEquals("\"0\"", bridge.do_command("{\"Action\":\"checkBook\",\"Data\":\"1\"}"));
        String added = bridge.do_command("{\"Action\":\"addFavBook\",\"Data\":{\"bid\":\"1\",\"author\":\"Mara Quill\","
                + "\"catename\":\"The Lighthouse Letters\",\"classid\":\"1\",\"classid2\":\"\","
                + "\"cover\":{\"small\":\"http://img.example/1.png\",\"large\":\"http://img.example/1.png\"}}}");
        // addFavBook answers with a JSON object rather than a bare string.
        assertEquals("{\"status\":\"1\"}", added);
        assertEquals("\"1\"", bridge.do_command("{\"Action\":\"checkBook\",\"Data\":\"1\"}"));
        // Confirms that the row reached the shelf database itself, with catename taken from the
        // command's Data.
        assertEquals("The Lighthouse Letters", AppDataStore.getInstance().getBookDao().queryByBid("1").getCatename());
    }

    @Test
    public void theOpenActionStartsTheNamedRoute() throws Exception {
        AndroidInterface bridge = bridgeOf(openPage("home"));
        // Drops any start recorded while the page opened, so awaitStarted sees only what the open
        // action starts.
        clearStarted();

        // Data.name is the router path, and each entry of Data.params becomes an extra of the
        // started intent; here it arrives as the url extra.
        bridge.do_command("{\"Action\":\"open\",\"Data\":{\"name\":\"/web/activity\",\"params\":{\"url\":\"book/rate?bid=1\"}}}");
        Intent started = awaitStarted();
        assertNotNull(started);
        assertEquals(WisWebAgentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("book/rate?bid=1", started.getStringExtra("url"));
    }

    @Test
    public void aValuePutInTheCacheIsGivenBack() {
        AndroidInterface bridge = bridgeOf(openPage("home"));

        bridge.do_command("{\"Action\":\"putCache\",\"Data\":{\"name\":\"web_last_tab\",\"value\":\"vip\"}}");
        // The value stored under Data.name comes back JSON-encoded, so vip is returned with its
        // quotes.
        assertEquals("\"vip\"", bridge.do_command("{\"Action\":\"getCache\",\"Data\":{\"name\":\"web_last_tab\"}}"));
    }

    @Test
    public void aCommandWithoutAnActionIsRefused() throws Exception {
        AndroidInterface bridge = bridgeOf(openPage("home"));
        clearStarted();

        // Without an Action field, do_command returns null and must start nothing, even though
        // Data names a valid route.
        assertNull(bridge.do_command("{\"Data\":{\"name\":\"/web/activity\",\"params\":{\"url\":\"vip\"}}}"));
        // Waits a second and then idles the main looper, so a late start would already be
        // recorded; takeStarted, given a predicate that accepts any intent, must still find none.
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        assertNull(takeStarted(i -> true));
    }
}
