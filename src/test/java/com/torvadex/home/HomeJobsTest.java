/*
 * Drives the app's launch paths and home screen under Robolectric against the in-process server
 * State. The paths covered are the splash and its open-screen image, links, push intents, campaign
 * attribution and the new-user reward. Each test sets the server's answers through State, builds
 * an activity, and checks what the server was asked through its hit counters. Activities the code
 * under test starts are not run. They are read back with nextStarted or nextStartedWith, and where
 * a test needs the next screen it builds that activity itself from the captured intent. setUp
 * resets the shared static and server state in a fixed order, and tearDown removes any routes a
 * test added.
 */
package com.torvadex.home;

import static com.torvadex.TestSupport.nextStarted;
import static com.torvadex.TestSupport.nextStartedWith;
import static com.torvadex.TestSupport.removeAddedRoutes;
import static com.torvadex.TestSupport.routeIfAbsent;
import static com.torvadex.TestSupport.routerOnThisApplication;
import static com.torvadex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torvadex.application.BaseApplication;
import com.torvadex.base.Constant;
import com.torvadex.mvp.ui.activity.SplashActivity;
import com.torvadex.mvp.ui.activity.WisHomeMainActivity;
import com.torvadex.mvp.ui.dialog.WisRewardUserDialog;
import com.torvadex.mvp.ui.dialog.WisUpdateTipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.torvadex.ServerStateRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.dialog.listeners.TransferInputDialog;
import app.event.EventBus;
import app.event.InboxNumEvent;
import app.net.callback.HttpRequests;
import app.popup.RewardDialogCallback;
import app.popup.RewardDialogHolder;
import app.util.DeviceInfo;
import app.util.PrefsHelper;
import server.Data;
import server.State;

/** Splash, links and pushes, install attribution, the home screen and the new-user reward. */
@RunWith(ServerStateRunner.class)
public class HomeJobsTest {
    /**
     * Replaced in every setUp, so no test sees another test's application.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Runs before anything navigates, so every ARouter lookup in these tests resolves against
        // this test's application.
        routerOnThisApplication(app);
        // Zeroes the server's hit counters and answers; assertions such as hits("openscreen") == 1
        // count only this test's calls.
        State.get().reset();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Blank identity, so home treats the device as having no account and creates a guest one,
        // which homeShowsItsTabsAndRunsItsOwnCalls and aNewUserGetsTheRewardOnce wait for.
        BaseApplication.userCode = "";
        BaseApplication.userId = "";
        // Runs after userCode and userId change, so the common request parameters carry the blank
        // values.
        BaseApplication.refreshCommonParams();
        // A static flag that would otherwise carry over from an earlier test in the same run;
        // clearing it gives every test the same starting value.
        Constant.isUpdateShow = false;
    }

    @After
    public void tearDown() throws Exception {
        // Undoes every routeIfAbsent made during the test, so a later test's tab list or start
        // target is not affected by it.
        removeAddedRoutes();
    }

    @Test
    public void splashShowsTheOpenScreenImageAndItsTapOpensHomeAndTheRouteTheServerGave() throws Exception {
        // Registered only if missing, so the ad's book screen has a route the splash can start.
        routeIfAbsent("/bookdetail/activity");
        // The same intent a launcher tap would deliver, with no link or push extras.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        // The image arrives from the server asynchronously; waitFor polls until the holder becomes
        // visible.
        waitFor("the open-screen image", () -> splash.splish_holder.getVisibility() == View.VISIBLE);
        assertEquals(1, State.get().openScreensShown());
        assertEquals(View.VISIBLE, splash.skip_btn.getVisibility());
        // The countdown shows a whole number of seconds from 1 to 5 followed by " skip", for
        // example "3s skip".
        assertTrue(splash.skip_btn.getText().toString().matches("[1-5]s skip"));

        splash.splish_img.performClick();
        // Runs the posted click work so both starts are recorded before they are read.
        ShadowLooper.idleMainLooper();
        assertNotNull(nextStarted(WisHomeMainActivity.class));
        // The server's open-screen answer points at the first catalogue book, so the ad's start is
        // found by that bid.
        Intent ad = nextStartedWith("bid", Data.get().books.get(0).bid);
        assertNotNull("the ad's book screen", ad);
    }

    @Test
    public void anOpenScreenAnswerWithoutImageGoesStraightToHome() throws Exception {
        // The server answers openscreen with no image, which must lead straight to home without
        // showing the holder.
        State.get().setOpenScreenEnabled(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();

        Intent[] home = new Intent[1];
        // A one-element array carries the intent out of the lambda, since a lambda can only
        // capture effectively final locals.
        waitFor("home", () -> (home[0] = nextStarted(WisHomeMainActivity.class)) != null);
        assertEquals(View.GONE, splash.splish_holder.getVisibility());
        assertEquals(1, State.get().hits("openscreen"));
        // Advances the main looper clock by 300 ms so the splash's delayed finish can run.
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());

        // Home is built from the captured intent, as the system would do with the splash's start.
        WisHomeMainActivity opened = Robolectric.buildActivity(WisHomeMainActivity.class, home[0]).setup().get();
        assertEquals(View.VISIBLE, opened.view_pager.getVisibility());
    }

    @Test
    public void grantingTheStoragePromptOpensHomeOnceAlsoWhenTheSplashComesBack() throws Exception {
        State.get().setOpenScreenEnabled(false);
        // Denied before launch so the splash must ask for storage before it goes on.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();

        // the prompt answers yes, then the splash is in front again
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Stands in for the prompt's yes by calling the splash's result callback directly.
        splash.get().onPermissionResult(true);
        waitFor("home", () -> nextStarted(WisHomeMainActivity.class) != null);
        // Pause and resume bring the splash back to the front. The asserts below require that this
        // neither calls openscreen again nor starts home a second time.
        splash.pause().resume();
        // Gives any background request started by the resume time to reach the server before the
        // checks.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(1, State.get().hits("openscreen"));
        assertNull(nextStarted(WisHomeMainActivity.class));
    }

    @Test
    public void aLinkOpensHomeAndThenItsTargetAfterTheOpenScreenImageOrWithoutOne() throws Exception {
        // Tab "2" is tried with an open-screen image and tab "1" without one, covering both ways
        // the splash reaches home.
        for (String tab : new String[] {"2", "1"}) {
            // the first link comes while the server has an open-screen image, the second while it has none
            State.get().setOpenScreenEnabled(tab.equals("2"));
            // The link's data parameter is a JSON route. Uri.encode escapes its quotes and braces
            // so that it parses as one query value.
            Uri link = Uri.parse("torvadex://open?data=" + Uri.encode("{\"name\":\"/home/main\",\"params\":{\"home_activity_param\":\"" + tab + "\"}}"));
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
            // With the image, home starts only after its countdown, so the test first waits for
            // the image to appear.
            if (tab.equals("2")) waitFor("the open-screen image", () -> splash.splish_holder.getVisibility() == View.VISIBLE);

            // after the image's countdown, or at once
            Intent[] home = new Intent[1];
            waitFor("home", () -> (home[0] = nextStarted(WisHomeMainActivity.class)) != null);
            // Home receives the original link as its data and is responsible for opening the
            // target itself.
            assertEquals(link, home[0].getData());
            Robolectric.buildActivity(WisHomeMainActivity.class, home[0]).setup();
            // Found only after building home, which shows that home, not the splash, starts the
            // link's target.
            assertNotNull(nextStartedWith("home_activity_param", tab));
        }
    }

    @Test
    public void aPushWithUrlOpensHomeWithItsExtrasAndThenItsTarget() throws Exception {
        State.get().setOpenScreenEnabled(false);
        Intent push = new Intent(app, SplashActivity.class);
        // The url extra holds the same JSON route shape a link uses.
        push.putExtra("url", "{\"name\":\"/home/main\",\"params\":{\"home_activity_param\":\"1\"}}");
        // These are extras a push-opened intent carries besides url; home must still receive the
        // url unchanged.
        push.putExtra("google.message_id", "0:1700000000");
        push.putExtra("from", "1234567890");
        Robolectric.buildActivity(SplashActivity.class, push).setup();

        // Read at once without waitFor: with no image, this path starts home during setup.
        Intent home = nextStarted(WisHomeMainActivity.class);
        assertNotNull(home);
        assertEquals(push.getStringExtra("url"), home.getStringExtra("url"));
        Robolectric.buildActivity(WisHomeMainActivity.class, home).setup();
        assertNotNull(nextStartedWith("home_activity_param", "1"));
    }

    @Test
    public void aFirstOpenFromTheCampaignOpensItsBookInTheReaderOnce() throws Exception {
        routeIfAbsent("/reader/activity");
        Data.Book promoted = Data.get().book("2");
        // The server will attribute this device's install to the promoted book.
        State.get().setDeliveryBook(promoted.bid);
        Robolectric.buildActivity(WisHomeMainActivity.class).setup();

        Intent[] reader = new Intent[1];
        // The reader start for an attributed install is marked with origin "ad".
        waitFor("the promoted book", () -> (reader[0] = nextStartedWith("origin", "ad")) != null);
        assertEquals(promoted.bid, reader[0].getStringExtra("bid"));
        assertEquals(promoted.chapters.get(0).chapterid, reader[0].getStringExtra("cid"));
        assertEquals(promoted.catename, reader[0].getStringExtra("bookname"));
        // The server keeps the attributed book per device id, which is how a second open by the
        // same device can be recognised.
        assertEquals(promoted.bid, State.get().deliveries().get(DeviceInfo.getDeviceId()));

        // the same device opening again isn't attributed again
        Robolectric.buildActivity(WisHomeMainActivity.class).setup();
        // Waiting for the second delivery call makes sure the check ran before asserting that no
        // second reader start followed.
        waitFor("the second attribution call", () -> State.get().hits("Adajax/delivery") == 2);
        ShadowLooper.idleMainLooper();
        assertNull(nextStartedWith("origin", "ad"));
    }

    @Test
    public void homeShowsItsTabsAndRunsItsOwnCalls() throws Exception {
        State.get().releaseClient(2, "1");
        WisHomeMainActivity home = Robolectric.buildActivity(WisHomeMainActivity.class).setup().get();

        // the tabs whose screens are in the app, in the code's order
        List<String> expected = new ArrayList<>();
        // Only routes that resolve to a Fragment are expected, so the expectation follows whatever
        // tab screens are registered, in the order listed here.
        for (String path : new String[] {"/home/collection", "/web/fragment", "/home/genres"}) {
            if (ARouter.getInstance().build(path).navigation() instanceof Fragment) expected.add(path);
        }
        assertEquals(expected, home.tabPaths);
        // The pager has one page per resolved tab path.
        assertEquals(expected.size(), home.view_pager.getAdapter().getCount());

        // a device without an account gets a guest one, then the ad configuration
        waitFor("the guest account", () -> State.get().user(BaseApplication.userCode) != null);
        // The account home created has the guest login type, and the saved userbean in prefs
        // contains its user code.
        assertEquals("guest", State.get().user(BaseApplication.userCode).loginType);
        assertTrue(PrefsHelper.getInstance().getString("userbean", "").contains(BaseApplication.userCode));
        // Each of these setup calls is made once; the configuration follows the guest account.
        waitFor("the ad configuration", () -> State.get().hits("getadvertisesnew") == 1);
        waitFor("the sign status", () -> State.get().hits("getusermessagepoint.do") == 1);

        // the forced update prompt and the transfer-code entrance
        waitFor("the dialogs", () -> dialog(WisUpdateTipDialog.class) != null && dialog(TransferInputDialog.class) != null);
        WisUpdateTipDialog update = dialog(WisUpdateTipDialog.class);
        assertEquals("Version 1.0.2", update.ver_name.getText().toString());
        // With no cancel button and no outside cancel, the update prompt cannot be dismissed.
        assertEquals(View.GONE, update.cancel.getVisibility());
        assertFalse(shadowOf(update).isCancelable());

        // the inbox count from the page drives the red point
        assertEquals(View.GONE, home.redPoint.getVisibility());
        // A count above zero shows the red point, and 0 hides it again; each post is followed by
        // idling so the observer runs.
        EventBus.getDefault().getEvent("InboxNum").postValue(new InboxNumEvent(3));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, home.redPoint.getVisibility());
        EventBus.getDefault().getEvent("InboxNum").postValue(new InboxNumEvent(0));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, home.redPoint.getVisibility());
    }

    // ---- new-user reward

    @Test
    public void aNewUserGetsTheRewardOnce() throws Exception {
        // Creates the guest account that the reward is checked against.
        Robolectric.buildActivity(WisHomeMainActivity.class).setup();
        waitFor("the guest account", () -> State.get().user(BaseApplication.userCode) != null);
        State.User user = State.get().user(BaseApplication.userCode);

        // the reader's call for a book opened from an ad
        HttpRequests.subscribeOnMainThread(HttpRequests.getRequest("http://api.reader.example/checkNewUserCode", String.class, new HashMap<>()),
                new RewardDialogCallback(RewardDialogHolder.getInstance()));
        waitFor("the reward", () -> dialog(WisRewardUserDialog.class) != null);
        WisRewardUserDialog reward = dialog(WisRewardUserDialog.class);
        assertEquals("3 days", reward.timeTextView.getText().toString());
        // Showing the reward comes with VIP time credited to the user on the server.
        assertTrue(State.get().vipSeconds(user) > 0);
        reward.ok.performClick();
        assertFalse(reward.isShowing());

        // The same check a second time. The holder keeps the first dialog instance and does not
        // show it again.
        HttpRequests.subscribeOnMainThread(HttpRequests.getRequest("http://api.reader.example/checkNewUserCode", String.class, new HashMap<>()),
                new RewardDialogCallback(RewardDialogHolder.getInstance()));
        // Waiting for the server hit makes sure the second answer was returned before the dialog
        // state is read.
        waitFor("the second check", () -> State.get().hits("checkNewUserCode") == 2);
        ShadowLooper.idleMainLooper();
        assertFalse(RewardDialogHolder.getInstance().dialog.isShowing());
        assertTrue(RewardDialogHolder.getInstance().dialog == reward);
    }

    /** The shown dialog of this type, or null. */
    private static <T extends Dialog> T dialog(Class<T> type) {
        // The shadow's list also keeps dialogs that have since been dismissed, so isShowing
        // filters them out; the first match wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) return type.cast(d);
        }
        return null;
    }
}
