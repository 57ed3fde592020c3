/*
 * Robolectric tests of the app's work outside its screens, run against an in-process server whose
 * State each test resets. They cover the ad config service filling preferences and posting the
 * VIP-over event, usage statistics and reading rewards reaching the server, the rating dialog's
 * three buttons, the crash handler and crash screen, and the notification channel with its
 * settings shortcut. The tests share the application, preferences and static fields, so setUp
 * records BaseApplication.userCode and tearDown restores it along with the common request params
 * and the reading-time listener. fetchAdConfig is the shared step that runs the service once and
 * waits until the stored config carries a given VIP flag.
 */
package com.torvadex.background;

import static com.torvadex.TestSupport.tapEndingTheProcess;
import static com.torvadex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torvadex.R;
import com.torvadex.application.BaseApplication;
import com.torvadex.base.Constant;
import com.torvadex.crash.DefaultErrorActivity;
import com.torvadex.mvp.model.beans.WisAdDataBean;
import com.torvadex.mvp.model.beans.WisReadTimeBean;
import com.torvadex.mvp.model.beans.WisUserBean;
import com.torvadex.mvp.model.config.adConfig.AdConfigService;
import com.torvadex.mvp.ui.activity.WisHomeMainActivity;
import com.torvadex.net.offline.OfflineService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.torvadex.ServerStateRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.book.presenter.AdDataCallback;
import app.common.event.VipTimeOverEvent;
import app.dialog.listeners.RatingDialog;
import app.event.EventBus;
import app.net.callback.HttpRequests;
import app.readstat.StatsReporter;
import app.ui.listener.LibraryPushClick;
import app.util.CrashHandler;
import app.util.NoticeChecker;
import app.util.PrefsHelper;
import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import server.Data;
import server.State;

/** A5 ad config, A7 statistics, I2 rating, I3 crash handling, I4 notifications. */
@RunWith(ServerStateRunner.class)
public class BackgroundJobsTest {
    private Application app;
    private SharedPreferences prefs;

    private String userCode;

    @Before
    public void setUp() {
        State.get().reset();
        app = RuntimeEnvironment.getApplication();
        // This is the same SharedPreferences the app writes, so tests read the stored config from
        // it directly.
        prefs = PrefsHelper.getInstance().prefs;
        // Saved because the VIP test replaces the user code with a guest's.
        userCode = BaseApplication.userCode;
    }

    @After
    public void tearDown() {
        BaseApplication.userCode = userCode;
        // The common params carry the user code, so they are rebuilt after restoring it; otherwise
        // later requests would still identify the guest.
        BaseApplication.refreshCommonParams();
        // Cleared so the listener set by the statistics test collects nothing in later tests.
        StatsReporter.readTimeListener = null;
    }

    @Test
    public void theAppStartsTheAdConfigServiceWhichStoresTheConfig() throws Exception {
        // Setting up any activity starts both services, and reading getNextStartedService twice
        // checks that the ad config service is started first.
        Robolectric.buildActivity(Activity.class).setup();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AdConfigService.class.getName(), started.getComponent().getClassName());
        assertEquals(OfflineService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        fetchAdConfig(0);

        // Each stored preference must equal the matching field of the server's config; the -1 and
        // null defaults would show a key that was never written.
        Data.Config c = Data.get().config;
        assertEquals(c.free_chapter_nums, prefs.getInt("read_chapter_lock_free_nums", -1));
        assertEquals(c.unlock_chapter_nums, prefs.getInt("read_chapter_unlock_nums", -1));
        assertEquals(c.rewarded_google_id, prefs.getString("read_chaping_google_id1", null));
        assertEquals(c.interstitial_google_id, prefs.getString("read_chaping_google_id2", null));
        assertEquals(c.A, prefs.getInt("read_chaping_config_a", -1));
        assertEquals(c.B, prefs.getInt("read_chaping_config_b", -1));
        assertEquals(c.task_reward_google_id, prefs.getString("read_chapter_lock_google_video_id", null));
        assertEquals(c.read_banner_google_id, prefs.getString("read_banner_google_id", null));
        assertEquals(c.shelf_banner_google_id, prefs.getString("shelf_banner_google_id", null));
        assertEquals(c.gold_coin_unlock, prefs.getInt("read_coins_unlock_switch", -1));
        assertEquals(c.gold_num, prefs.getInt("read_lock_coins", -1));
    }

    @Test
    public void vipTimeRunningOutPostsVipTimeOverOnce() throws Exception {
        List<Object> events = new ArrayList<>();
        // The bus hands the last posted value to a new observer at once, which is why the list is
        // cleared right after subscribing.
        EventBus.getDefault().with("VipTimeOver").observeForever(events::add);
        events.clear(); // the value an earlier test posted
        // Registers a guest under the device id so the server has a user to grant VIP to; the user
        // code and common params are then switched so later requests identify that guest.
        WisUserBean guest = ((BaseApplication) app).component.getApi().signService.autoRegister(BaseApplication.uuid, "").blockingGet();
        BaseApplication.userCode = guest.getWis_usercode();
        BaseApplication.refreshCommonParams();

        // The first fetch, before any grant, stores flag 0, the baseline the later change starts
        // from.
        fetchAdConfig(0);

        State.get().grantVip(State.get().user(guest.getWis_usercode()), 3600);
        // Gaining VIP turns the flag to 1, and the main looper is drained so any event posted by
        // that change would already be in the list.
        fetchAdConfig(1);
        ShadowLooper.idleMainLooper();
        assertTrue(events.isEmpty());

        // the fetch after auto-register (AutoRegisterConsumer) follows the same rule
        State.get().advanceClock(2 * 3600 * 1000L);
        // This ad data request finds the grant run out, stores flag 0 and posts the event; a list
        // size of exactly 1 shows it is posted only once.
        HttpRequests.subscribeOnMainThread(HttpRequests.getRequest(Constant.getadvertisesnew, WisAdDataBean.class, null), new AdDataCallback(null));
        waitFor("VipTimeOver", () -> !events.isEmpty());
        assertEquals(0, prefs.getInt("isAdVip", -1));
        assertEquals(1, events.size());
        assertTrue(events.get(0) instanceof VipTimeOverEvent);
    }

    /** One run of the service's timer, until the config is stored with this VIP flag; then it stops. */
    private void fetchAdConfig(int isAdVip) throws Exception {
        // Removing the key first means the wait below cannot be met by what an earlier fetch
        // stored.
        prefs.edit().remove("read_lock_coins").commit();
        ServiceController<AdConfigService> service = Robolectric.buildService(AdConfigService.class).create().startCommand(0, 1);
        // The key shows this run wrote the config, and the flag shows that run carried the
        // expected VIP state; both must hold.
        waitFor("the ad config", () -> prefs.contains("read_lock_coins") && prefs.getInt("isAdVip", -1) == isAdVip);
        service.destroy();
    }

    @Test
    public void usageStatisticsReachTheServer() throws Exception {
        List<WisReadTimeBean> rewards = new ArrayList<>();
        StatsReporter.readTimeListener = rewards::add;
        // The page's setup, the push button click, the read-time call and the page's pause and
        // stop give at least four reports together: uuidcount with types "" and "1", one event and
        // one readtime.
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        LibraryPushClick.INSTANCE.onClick(new View(app));
        // Reports read time of type 3 for book "1", chapter "101" with 42000 sent; the reward that
        // comes back reports "42".
        StatsReporter.reportReadTime(3, "1", "101", 42000L, false, 2);
        page.pause().stop();

        waitFor("the reports", () -> State.get().stats().size() >= 4);
        assertEquals(1, State.get().statCount("uuidcount", ""));
        assertEquals(1, State.get().statCount("uuidcount", "1"));
        assertEquals(1, State.get().statCount("event", "library_push_enable_btn"));
        assertEquals(1, State.get().statCount("readtime", "3"));
        State.Stat read = State.get().stats().stream().filter(s -> s.kind.equals("readtime")).findFirst().get();
        assertEquals("1", read.params.get("bid"));
        assertEquals("101", read.params.get("chapterid"));
        assertEquals("42000", read.params.get("time"));
        // Reports carry the app's device id, the same one set in the common headers.
        assertEquals(BaseApplication.uuid, read.uuid);
        // after the read time was counted, the reading reward reports it back
        waitFor("the reading reward", () -> !rewards.isEmpty());
        assertEquals("42", rewards.get(0).getRead_time());
    }

    @Test
    public void theRatingDialogSendsFeedbackOpensTheStoreAndCloses() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RatingDialog dialog = new RatingDialog(activity, R.style.dialog1);
        dialog.email = "support@torvadex.example";
        dialog.subject = "Feedback";
        dialog.body = "Hello";

        // Each button dismisses the dialog, so it is shown again before the next click.
        dialog.show();
        dialog.findViewById(R.id.feedback).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@torvadex.example", mail.getDataString());
        assertEquals("Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Hello", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(dialog.isShowing());

        dialog.show();
        dialog.findViewById(R.id.google).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertFalse(dialog.isShowing());

        dialog.show();
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
        // Close starts nothing, so the queue of started activities is empty.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // Each of the three clicks is reported once as an event, and the reports travel
        // asynchronously, hence the wait.
        waitFor("the rating events", () -> State.get().statCount("event", "profile_rating_close_btn") == 1
                && State.get().statCount("event", "profile_rating_feedback_btn") == 1
                && State.get().statCount("event", "profile_rating_like_btn") == 1);
    }

    @Test
    public void aCrashIsWrittenToTheCrashFolderAndPassedOn() throws Exception {
        // The app's single handler is already set up by startup, and its folder is
        // Constant.CRASH_DATA with a trailing slash.
        CrashHandler handler = CrashHandler.instance;
        assertTrue(handler.initialized);
        assertEquals(Constant.CRASH_DATA + "/", handler.crashDir);
        List<Throwable> passedOn = new ArrayList<>();
        Thread.UncaughtExceptionHandler previous = handler.defaultHandler;
        // The handler passes each crash on to defaultHandler, so a collecting lambda stands in for
        // the real one, and the finally block puts the original back even if the call throws.
        handler.defaultHandler = (thread, e) -> passedOn.add(e);
        File dir = new File(Constant.CRASH_DATA);
        File[] before = dir.listFiles();
        // listFiles returns null when the folder does not exist yet, and counting the existing
        // files lets the check ask for exactly one more.
        int existing = before == null ? 0 : before.length;
        IllegalStateException crash = new IllegalStateException("reader crashed");
        try {
            handler.uncaughtException(Thread.currentThread(), crash);
        } finally {
            handler.defaultHandler = previous;
        }

        assertEquals(1, passedOn.size());
        assertSame(crash, passedOn.get(0));
        File[] files = dir.listFiles();
        assertEquals(existing + 1, files.length);
        boolean found = false;
        for (File f : files) {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            // Any file containing the exception's class and message counts, since earlier crashes
            // may have left other files in the folder.
            found |= text.contains("java.lang.IllegalStateException: reader crashed");
        }
        assertTrue(found);
    }

    @Test
    public void theCrashScreenShowsTheErrorAndRestartsAtHome() throws Exception {
        // the library finds the crash screen by its action in the manifest
        Intent error = new Intent("cat.ereza.customactivityoncrash.ERROR").setPackage(app.getPackageName());
        // Checks that the manifest maps the library's error action to this app's crash screen.
        assertEquals(DefaultErrorActivity.class.getName(),
                app.getPackageManager().resolveActivity(error, 0).activityInfo.name);

        // The screen reads the library config and the stack trace from these extras, the way the
        // library passes them.
        Intent intent = new Intent(app, DefaultErrorActivity.class)
                .putExtra("cat.ereza.customactivityoncrash.EXTRA_CONFIG", CustomActivityOnCrash.getConfig())
                .putExtra("cat.ereza.customactivityoncrash.EXTRA_STACK_TRACE", "java.lang.IllegalStateException: reader crashed");
        DefaultErrorActivity screen = Robolectric.buildActivity(DefaultErrorActivity.class, intent).setup().get();

        assertEquals(R.drawable.load_error, shadowOf(((ImageView) screen.findViewById(R.id.customactivityoncrash_error_activity_image)).getDrawable()).getCreatedFromResId());
        TextView restart = screen.findViewById(R.id.customactivityoncrash_error_activity_restart_button);
        assertEquals(app.getString(R.string.customactivityoncrash_error_activity_restart_app), restart.getText().toString());

        screen.findViewById(R.id.customactivityoncrash_error_activity_more_info_button).performClick();
        // The click shows the details dialog through the main looper, so the looper is drained
        // before the latest dialog is read.
        ShadowLooper.idleMainLooper();
        AlertDialog details = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(details.isShowing());
        TextView message = details.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("java.lang.IllegalStateException: reader crashed"));
        details.dismiss();

        // the restart ends the process after starting the home screen: the test keeps the JVM
        tapEndingTheProcess(restart, "the restart did not end the process");
        // The home screen was started before the process would end, so its intent is still queued.
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertNotNull(home);
        assertEquals(WisHomeMainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void notificationsHaveTheirChannelAndTheSettingsOpenWhenOff() {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        NotificationChannel channel = manager.getNotificationChannel(app.getString(R.string.default_notification_channel_id));
        // The default channel exists after startup, with high importance.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());

        shadowOf(manager).setNotificationsEnabled(false);
        assertFalse(NoticeChecker.isEnabled(app));
        // With notifications off, the push button opens the app's notification settings for this
        // package.
        LibraryPushClick.INSTANCE.onClick(new View(app));
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        shadowOf(manager).setNotificationsEnabled(true);
        assertTrue(NoticeChecker.isEnabled(app));
    }
}
