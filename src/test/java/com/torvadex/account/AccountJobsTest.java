/*
 * Runs the account screens end to end on Robolectric against an in-process fake server whose
 * `State` the tests both seed and inspect. Each test drives the app through the web bundle's
 * bridge (`do_command` with a JSON action), through activity results handed back by the shadows,
 * or by clicking views on real activities, then waits for server records, static login fields,
 * preferences or shown dialogs to settle. Server state, singletons, the activity stack, login
 * fields and SDK sessions are process-wide, so `setUp` resets all of them before every test. The
 * helpers below open the screens and observe events and messages in one shared way.
 */
package com.torvadex.account;

import static com.torvadex.TestSupport.awaitStarted;
import static com.torvadex.TestSupport.bridgeOf;
import static com.torvadex.TestSupport.clearStarted;
import static com.torvadex.TestSupport.openPage;
import static com.torvadex.TestSupport.routerToThisApplication;
import static com.torvadex.TestSupport.shows;
import static com.torvadex.TestSupport.tapEndingTheProcess;
import static com.torvadex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;
import com.torvadex.R;
import com.torvadex.ServerStateRunner;
import com.torvadex.application.BaseApplication;
import com.torvadex.application.MyApplication;
import com.torvadex.base.Constant;
import com.torvadex.db.AppDbManager;
import com.torvadex.mvp.ui.activity.WisHomeMainActivity;
import com.torvadex.mvp.ui.activity.WisSettingActivity;
import com.torvadex.mvp.ui.activity.WisWebAgentActivity;
import com.torvadex.mvp.ui.dialog.SwitchLanguageDialog;
import com.torvadex.mvp.ui.dialog.WisUpdateTipDialog;
import com.torvadex.mvp.ui.fragment.WisWebAgentFragment;
import com.torvadex.mvp.ui.view.webview.AndroidInterface;
import com.zhangteng.imagepicker.activity.ImagePickerActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.dialog.listeners.LoadingDialog;
import app.dialog.listeners.SignInDialog;
import app.dialog.listeners.SignSuccessDialog;
import app.dialog.listeners.TransferCodeDialog;
import app.dialog.listeners.TransferInputDialog;
import app.event.EventBus;
import app.model.holder.LoginSuccessWithSignEvent;
import app.navigation.ActivityStack;
import app.sync.AppDataStore;
import app.util.ClickThrottle;
import app.util.DeviceInfo;
import app.util.PrefsHelper;
import server.State;

/** The account jobs D1-D4 and D10-D13: login, logout, check-in, transfer code, update prompt, settings, language, avatar. */
@RunWith(ServerStateRunner.class)
public class AccountJobsTest {
    /**
     * The Robolectric application; also used for resources, the cache directory, the clipboard and
     * started-activity checks.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test; each test assumes no logged-in user, an empty store and a fresh
     * server.
     */
    @Before
    public void setUp() throws Exception {
        // Clears every fake-server user, record, hit counter and setting so tests cannot see one
        // another's accounts.
        State.get().reset();
        routerToThisApplication();
        // Nulling the static instances makes the next `getInstance` build a new store and
        // database, so no shelf survives from an earlier test.
        AppDataStore.instance = null;
        AppDbManager.instance = null;
        // The stack is reached through `getInstance` before its static list of activities is
        // emptied, so activities built by an earlier test are no longer searched by
        // `messageShown`.
        ActivityStack.getInstance();
        ActivityStack.activities.clear();
        // Empty user code and id mean logged out; the common request parameters are then rebuilt
        // so requests stop carrying the previous user.
        BaseApplication.userCode = "";
        BaseApplication.userId = "";
        BaseApplication.refreshCommonParams();
        // Lets the update prompt show again; once set, it would otherwise stay set for later
        // tests.
        Constant.isUpdateShow = false;
        // A zero last-click time keeps the throttle from dropping the first click of the test.
        ClickThrottle.lastClickTime = 0;
        // Facebook's SDK keeps the signed-in token for the process
        AccessToken.setCurrentAccessToken(null);
        // Firebase likewise starts with no signed-in user, which the Google test depends on for
        // its failing first attempt.
        FirebaseAuth.reset();
    }

    @Test
    public void theLoginPageLogsInAsGuestAndWithFacebook() throws Exception {
        // Observers are attached before any login so both the guest and the Facebook events are
        // counted.
        List<Object> loggedIn = observe("LoginSuccess");
        List<Object> refreshed = observe("RefreshData");
        // The automatic login registers or reuses the device's guest; it returns before the server
        // answers, hence the waits below.
        bridgeOf(openPage("login")).do_command("{\"Action\":\"loginByAuto\"}");
        waitFor("the guest login", () -> !BaseApplication.userCode.isEmpty());
        waitFor("the loading closed", () -> dialog(LoadingDialog.class) == null);
        // The server keys guests by the device uuid, so this is the guest the app should have
        // become.
        State.User guest = State.get().guestFor(BaseApplication.uuid);
        assertEquals(guest.usercode, BaseApplication.userCode);
        // The stored user bean must contain the guest's code so a later start stays logged in.
        assertTrue(PrefsHelper.getInstance().getString("userbean", "").contains(guest.usercode));
        waitFor("the login event", () -> loggedIn.size() == 1);
        waitFor("the record sync", () -> State.get().hits("getcrecords.do") > 0);

        // Facebook's login screen opens; it hands back its result to the page's callback manager
        WisWebAgentFragment page = openPage("login");
        bridgeOf(page).do_command("{\"Action\":\"loginByFb\"}");
        ShadowLooper.idleMainLooper();
        // With no current Facebook token, the login opens the SDK's own screen for a result
        // instead of logging in directly.
        Intent facebook = shadowOf(page.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());
        // The request the SDK packed into its screen's intent; the result must be built for this
        // same request to be accepted.
        Parcelable request = facebook.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        AccessToken token = new AccessToken("fb-token", FacebookSdk.getApplicationId(), "fb-user-7",
                List.of("public_profile"), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        // the SDK's own success result, as its login screen builds it
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result").getDeclaredMethod("createTokenResult",
                Class.forName("com.facebook.login.LoginClient$Request"), AccessToken.class);
        // `createTokenResult` is not public, so reflection builds the exact result object the
        // SDK's screen returns on success; receiving it on the activity routes it to the page's
        // callback manager.
        tokenResult.setAccessible(true);
        shadowOf(page.getActivity()).receiveResult(facebook, Activity.RESULT_OK,
                new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, token)));
        // The server names third-party users by type and id, so "facebook:fb-user-7" must exist
        // and be the app's current user.
        waitFor("the Facebook login", () -> State.get().userByKey("facebook:fb-user-7") != null
                && State.get().userByKey("facebook:fb-user-7").usercode.equals(BaseApplication.userCode));
        assertEquals("facebook", State.get().user(BaseApplication.userCode).loginType);
        // Two logins give two login events, but only one refresh is expected across both, which
        // the test requires.
        waitFor("the events", () -> loggedIn.size() == 2 && refreshed.size() == 1);
    }

    @Test
    public void theLoginPageLogsInWithGoogle() throws Exception {
        List<Object> loggedIn = observe("LoginSuccess");
        // Google's sign-in screen opens; Firebase, which signs in no one, makes it a failed login
        WisWebAgentFragment page = openPage("login");
        bridgeOf(page).do_command("{\"Action\":\"loginByGG\"}");
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult google = shadowOf(page.getActivity()).getNextStartedActivityForResult();
        // Asserts that the sign-in screen is started with the app's own request code, which its
        // result handler matches on.
        assertEquals(9001, google.requestCode);
        assertEquals(SignInHubActivity.class.getName(), google.intent.getComponent().getClassName());
        // the SDK's own success result, as its sign-in screen builds it
        Intent result = new Intent().putExtra("googleSignInStatus", Status.RESULT_SUCCESS).putExtra("googleSignInAccount",
                GoogleSignInAccount.zab("g-7", "g-id-token", "ana@mail.example", "Ana", null, null, null, 0L, "g-7", new HashSet<>()));
        // Google itself succeeds here, but Firebase has no user yet, so the app must report a
        // failed login and stay logged out.
        shadowOf(page.getActivity()).receiveResult(google.intent, Activity.RESULT_OK, result);
        waitFor("the failed login", () -> messageShown(app.getString(R.string.login_fail)));
        assertEquals("", BaseApplication.userCode);

        // With a Firebase user present, the same Google result now yields a login keyed by the
        // Firebase id, not the Google account id.
        FirebaseAuth.setUser("firebase-7", "Ana", Uri.parse("http://img.example/ana.png"));
        bridgeOf(page).do_command("{\"Action\":\"loginByGG\"}");
        ShadowLooper.idleMainLooper();
        // A second sign-in screen is started, so its new intent is fetched and answered with the
        // same success result.
        shadowOf(page.getActivity()).receiveResult(shadowOf(page.getActivity()).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        waitFor("the Google login", () -> State.get().userByKey("google:firebase-7") != null
                && State.get().userByKey("google:firebase-7").usercode.equals(BaseApplication.userCode));
        assertEquals("google", State.get().user(BaseApplication.userCode).loginType);
        // The nickname comes from the Firebase user's display name.
        assertEquals("Ana", State.get().user(BaseApplication.userCode).nickname);
        assertTrue(PrefsHelper.getInstance().getString("userbean", "").contains(BaseApplication.userCode));
        waitFor("the login event", () -> loggedIn.size() == 1);
    }

    @Test
    public void aSecondLoginClearsTheFirstUsersShelf() throws Exception {
        AndroidInterface bridge = bridgeOf(openPage("login"));
        bridge.do_command("{\"Action\":\"loginByAuto\"}");
        waitFor("the guest login", () -> !BaseApplication.userCode.isEmpty());
        String first = BaseApplication.userCode;
        bridge = bridgeOf(openPage("home"));
        bridge.do_command("{\"Action\":\"addFavBook\",\"Data\":{\"bid\":\"1\",\"author\":\"Mara Quill\","
                + "\"catename\":\"The Lighthouse Letters\",\"classid\":\"1\",\"classid2\":\"\","
                + "\"cover\":{\"small\":\"http://img.example/1.png\",\"large\":\"http://img.example/1.png\"}}}");
        // `checkBook` answers with the bid as a JSON string, "\"1\"", when the book is on the
        // shelf.
        assertEquals("\"1\"", bridge.do_command("{\"Action\":\"checkBook\",\"Data\":\"1\"}"));

        // A current token makes `loginByFb` log in at once, without opening the SDK screen, so no
        // result needs to be delivered.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token", FacebookSdk.getApplicationId(), "fb-user-8",
                null, null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null));
        bridgeOf(openPage("login")).do_command("{\"Action\":\"loginByFb\"}");
        waitFor("the second login", () -> !BaseApplication.userCode.equals(first));
        // At least two record fetches: one after the guest login and one for the new Facebook
        // user.
        waitFor("the new user's record sync", () -> State.get().hits("getcrecords.do") >= 2);
        // The guest's favourite must be gone locally after switching users.
        assertNull(AppDataStore.getInstance().getBookDao().queryByBid("1"));
    }

    @Test
    public void continuingAsGuestAfterTheFirstStartKeepsTheDevicesGuestAndItsShelf() throws Exception {
        // The home screen registers the device's guest before any explicit login.
        State.User guest = homeGuest();
        bridgeOf(openPage("home")).do_command("{\"Action\":\"addFavBook\",\"Data\":{\"bid\":\"1\",\"author\":\"Mara Quill\","
                + "\"catename\":\"The Lighthouse Letters\",\"classid\":\"1\",\"classid2\":\"\","
                + "\"cover\":{\"small\":\"http://img.example/1.png\",\"large\":\"http://img.example/1.png\"}}}");
        // The favourite is sent to the server under the guest's code before the shelf is emptied
        // by the next login.
        waitFor("the favourite synced", () -> State.get().records(guest.usercode, "1").containsKey("1"));

        List<Object> loggedIn = observe("LoginSuccess");
        bridgeOf(openPage("login")).do_command("{\"Action\":\"loginByAuto\"}");
        waitFor("the guest login", () -> loggedIn.size() == 1);
        // Logging in as guest again must return the same account for this device, not a new one.
        assertEquals(guest.usercode, BaseApplication.userCode);
        // the login empties the local shelf; the record sync brings the guest's book back
        waitFor("the shelf back", () -> AppDataStore.getInstance().getBookDao().queryByBid("1") != null);
    }

    @Test
    public void logoutFromThePageAndFromSettings() throws Exception {
        AndroidInterface bridge = bridgeOf(openPage("login"));
        bridge.do_command("{\"Action\":\"loginByAuto\"}");
        waitFor("the guest login", () -> !BaseApplication.userCode.isEmpty());
        // Removing the stored bean from the page logs out at once: the user code and the
        // preference are both empty right after the call.
        bridge.do_command("{\"Action\":\"removeSharedPreferences\",\"Data\":\"userbean\"}");
        assertEquals("", BaseApplication.userCode);
        assertEquals("", PrefsHelper.getInstance().getString("userbean", ""));

        // The home screen registers a guest again, so the settings screen has a user to log out.
        State.User user = homeGuest();
        WisSettingActivity settings = openSettings();
        // The logout entry is only expected while someone is logged in.
        assertEquals(View.VISIBLE, settings.logout.getVisibility());
        settings.logout.performClick();
        waitFor("the logout", () -> settings.isFinishing());
        // Exactly one server logout, for this user, proves the settings call was made once with
        // the right code.
        assertEquals(List.of(user.usercode), State.get().account().logouts());
        assertEquals("", BaseApplication.userCode);
        assertEquals("", PrefsHelper.getInstance().getString("userbean", ""));
    }

    @Test
    public void theSettingsLogoutIsTheLatestLoginsAndTheDeviceKeepsItsGuest() throws Exception {
        // The device guest is registered first, then replaced by a Facebook login using a current
        // token.
        State.User guest = homeGuest();
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token", FacebookSdk.getApplicationId(), "fb-user-9",
                null, null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null));
        bridgeOf(openPage("login")).do_command("{\"Action\":\"loginByFb\"}");
        waitFor("the Facebook login", () -> State.get().userByKey("facebook:fb-user-9") != null
                && State.get().userByKey("facebook:fb-user-9").usercode.equals(BaseApplication.userCode));

        WisSettingActivity settings = openSettings();
        settings.logout.performClick();
        waitFor("the logout", () -> settings.isFinishing());
        // The logout goes to the Facebook user, not to the guest registered earlier.
        assertEquals(List.of(State.get().userByKey("facebook:fb-user-9").usercode), State.get().account().logouts());
        // logged out, the home screen registers the device's guest again: the same one
        assertEquals(guest, homeGuest());
    }

    @Test
    public void theFirstAndLaterStartsShowTheCheckInGift() throws Exception {
        // The first start has no account, so the home screen registers a guest and then shows the
        // check-in gift.
        WisHomeMainActivity first = Robolectric.buildActivity(WisHomeMainActivity.class).setup().get();
        waitFor("the first start's gift", () -> first.rl_gift.getVisibility() == View.VISIBLE);
        // A home-screen registration is recorded with the "guest" login type.
        assertEquals("guest", State.get().user(BaseApplication.userCode).loginType);
        WisHomeMainActivity second = Robolectric.buildActivity(WisHomeMainActivity.class).setup().get();
        waitFor("the second start's gift", () -> second.rl_gift.getVisibility() == View.VISIBLE);
        // Clearing started intents makes `awaitStarted` return the gift's target and not an
        // earlier start.
        clearStarted();
        second.rl_gift.performClick();
        // The gift opens the web page at the check-in route.
        assertEquals("user/checkin", awaitStarted().getStringExtra("url"));
    }

    @Test
    public void aLoginWithSignChecksInAndCreditsTheReward() throws Exception {
        // The returned user is the server's own object, so its `gold` field read later shows what
        // the sign-in credited.
        State.User user = homeGuest();
        int gold = user.gold;
        // Posting this event is what triggers the check-in request after a login.
        EventBus.getDefault().getEvent("LoginSuccessWithSign").postValue(new LoginSuccessWithSignEvent());
        waitFor("the sign-in", () -> State.get().signedToday(user));
        // One sign-in credits 10 coins, and the toast shows the same reward as "Coins +10".
        assertEquals(gold + 10, user.gold);
        waitFor("the reward shown", () -> "Coins +10".equals(ShadowToast.getTextOfLatestToast()));

        // the page reports a sign-in: the success dialog shows the reward
        AndroidInterface bridge = bridgeOf(openPage("home"));
        // The page's own report is built from the name and count in its data: "Coins" and "10"
        // become "Coins +10" in the dialog.
        bridge.do_command("{\"Action\":\"signSuccess\",\"Data\":{\"name\":\"Coins\",\"num\":\"10\"}}");
        ShadowLooper.idleMainLooper();
        // Idling the main looper lets the posted dialog show before it is looked up.
        SignSuccessDialog success = dialog(SignSuccessDialog.class);
        assertEquals("Coins +10", success.coinsText.getText().toString());
    }

    @Test
    public void signingInTwiceOnOneDayCreditsOnce() throws Exception {
        State.User user = homeGuest();
        // Two events on one day give two sign requests; the second must not credit again.
        int gold = user.gold;
        EventBus.getDefault().getEvent("LoginSuccessWithSign").postValue(new LoginSuccessWithSignEvent());
        waitFor("the sign-in", () -> State.get().signedToday(user));
        EventBus.getDefault().getEvent("LoginSuccessWithSign").postValue(new LoginSuccessWithSignEvent());
        // Waiting on the request count ensures the second sign has reached the server before the
        // balance is checked.
        waitFor("the second sign-in", () -> State.get().hits("sign.do") >= 2);
        assertEquals(gold + 10, user.gold);
        // The streak for today stays at one after the repeated sign-in.
        assertEquals(1, State.get().account().streak(user.usercode, today(), ""));
    }

    @Test
    public void aLoggedOutUserIsSentToLoginWithSign() throws Exception {
        // With no user code (from `setUp`), the sign action offers a login instead of signing.
        bridgeOf(openPage("home")).do_command("{\"Action\":\"signWithLogin\"}");
        ShadowLooper.idleMainLooper();
        SignInDialog prompt = dialog(SignInDialog.class);
        // Cleared so that `awaitStarted` returns the login page opened by the button.
        clearStarted();
        prompt.signInButton.performClick();
        Intent login = awaitStarted();
        assertEquals("login?andsign=1", login.getStringExtra("url"));
        // The prompt closes once the login page is opened.
        assertFalse(prompt.isShowing());
    }

    @Test
    public void theTransferCodeIsShownAndAnotherDevicesCodeMovesItsAccountHere() throws Exception {
        // Turns on the server's transfer export so the app offers transfer dialogs.
        State.get().setTransferExport("on");
        // a device without an account is offered to bring one over; a logged-in one is shown its code
        State.User user = homeGuest();
        // On the first start, with no account yet, the input dialog for another device's code
        // appears.
        waitFor("the transfer entrance", () -> dialog(TransferInputDialog.class) != null);
        TransferInputDialog input = dialog(TransferInputDialog.class);
        // A second start, now logged in, shows this account's own code instead.
        Robolectric.buildActivity(WisHomeMainActivity.class).setup();
        waitFor("the transfer code", () -> dialog(TransferCodeDialog.class) != null);
        TransferCodeDialog export = dialog(TransferCodeDialog.class);
        String code = State.get().transferCode(user);
        assertEquals(code, export.myCodeView.getText().toString());
        // The code dialog cannot be dismissed by back or outside touch.
        assertFalse(shadowOf(export).isCancelable());
        // The copy button puts the code on the system clipboard as the first item of the primary
        // clip.
        export.pasteClipButton.performClick();
        assertEquals(code, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        clearStarted();
        // The copy click just set the throttle's time, so it is reset or the download click would
        // be dropped.
        ClickThrottle.lastClickTime = 0;
        export.downloadButton.performClick();
        assertEquals("transfer/download", awaitStarted().getStringExtra("url"));

        // An account made on another device by a direct server login; its code is then typed into
        // the input dialog kept from the first start.
        State.User old = oldDeviceUser("old-phone");
        String oldCode = State.get().transferCode(old);
        input.codeInput.setText(oldCode);
        ClickThrottle.lastClickTime = 0;
        // The throttle is reset again because clicks earlier in this test set it.
        input.findViewById(R.id.tv_transfer_confirm).performClick();
        assertEquals("/transfer?code=" + oldCode, awaitStarted().getStringExtra("url"));
        // The takeover moves the old account onto this device's uuid, so the server now returns it
        // as this device's guest.
        assertEquals(BaseApplication.uuid, old.uuid);
        assertEquals(old, State.get().guestFor(BaseApplication.uuid));
    }

    @Test
    public void aTransferCodeThatDoesNotExistOrIsEmptyIsRefused() throws Exception {
        homeGuest();
        waitFor("the transfer entrance", () -> dialog(TransferInputDialog.class) != null);
        TransferInputDialog input = dialog(TransferInputDialog.class);
        clearStarted();

        // A code of only spaces counts as empty: a message is shown and no takeover request is
        // sent.
        input.codeInput.setText("  ");
        input.findViewById(R.id.tv_transfer_confirm).performClick();
        waitFor("the empty-code message", () -> messageShown(app.getString(R.string.enter_code)));
        assertEquals(0, State.get().hits("transfer/takeOver"));

        // A code the server does not know; the throttle is reset so the click after the empty
        // attempt is not dropped.
        input.codeInput.setText("T404");
        ClickThrottle.lastClickTime = 0;
        input.findViewById(R.id.tv_transfer_confirm).performClick();
        waitFor("the refusal", () -> messageShown("This transfer code does not exist"));
        assertTrue(State.get().account().transfers().isEmpty());
        // A refused code records no transfer and starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theSettingsUpdateCheckOpensTheStore() throws Exception {
        // Publishes a newer client release on the server so the update check finds an update.
        State.get().releaseClient(2, "0");
        WisSettingActivity settings = openSettings();
        settings.update_txt.performClick();
        waitFor("the update prompt", () -> dialog(WisUpdateTipDialog.class) != null);
        WisUpdateTipDialog prompt = dialog(WisUpdateTipDialog.class);
        // Both the prompt and the settings row show the newer version's name.
        assertEquals("Version 1.0.2", prompt.ver_name.getText().toString());
        assertEquals("Version 1.0.2", settings.update_txt.getText().toString());
        // The cancel button is visible, so this prompt can be declined.
        assertEquals(View.VISIBLE, prompt.cancel.getVisibility());
        clearStarted();
        // Confirming opens the store page for this package through a market URI.
        prompt.findViewById(R.id.bangding).performClick();
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), awaitStarted().getData());
    }

    @Test
    public void settingsSwitchTheTaskReminderAndClearTheCache() throws Exception {
        State.User user = homeGuest();
        File cache = new File(app.getCacheDir(), "ACache");
        cache.mkdirs();
        // A 2048-byte file in the cache folder; the screen reports 2048 / 1024 = 2 KB as "2.00KB".
        Files.write(new File(cache, "list").toPath(), new byte[2048]);
        WisSettingActivity settings = openSettings();

        // The reminder switch loads as on from the server before it is turned off.
        waitFor("the reminder switch", () -> settings.task_switchbutton.isChecked());
        settings.task_switchbutton.performClick();
        waitFor("the reminder off", () -> State.get().account().reminder(user.usercode) == 0);

        assertEquals("2.00KB", settings.cachesize.getText().toString());
        settings.clear.performClick();
        // After clearing, the size reads "0.0B" and the file is deleted.
        assertEquals("0.0B", settings.cachesize.getText().toString());
        assertFalse(new File(cache, "list").exists());

        clearStarted();
        settings.openmarket.performClick();
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), awaitStarted().getData());
        settings.about.performClick();
        assertEquals("user/help", awaitStarted().getStringExtra("url"));
    }

    @Test
    public void theLanguageSwitchStoresSpanishAndRestartsInIt() throws Exception {
        WisWebAgentFragment page = openPage("home");
        bridgeOf(page).do_command("{\"Action\":\"changeLanguage\"}");
        ShadowLooper.idleMainLooper();
        SwitchLanguageDialog dialog = dialog(SwitchLanguageDialog.class);
        // English is the starting language.
        assertTrue(dialog.isEnglish);
        clearStarted();
        // Choosing Spanish ends the process to restart; the helper taps it and expects that end,
        // named by the message given.
        tapEndingTheProcess(dialog.ll_español, "the app restarts by ending its process");
        // The choice is stored under the "lanager" preference key, which later starts read.
        assertEquals("es", PrefsHelper.getInstance().getString("lanager", ""));
        Intent restart = awaitStarted();
        assertEquals(WisHomeMainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart clears the task so only a fresh home screen remains.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("es", DeviceInfo.getLanguageCode());
        assertEquals("es", DeviceInfo.getLocale(app).getLanguage());
        // the app started anew reads its strings in Spanish
        assertEquals("Error al iniciar sesión, inténtalo de nuevo.", startedAnew().getString(R.string.login_fail));
        // A newly started application resolves its strings from the stored language, so the
        // settings title is Spanish too.
        assertEquals("Ajustes", startedAnew().getString(R.string.setting_title));

        // English brings them back
        dialog.dismiss();
        // After the first dialog is dismissed, reopening shows the stored Spanish choice, so
        // English is no longer marked.
        bridgeOf(page).do_command("{\"Action\":\"changeLanguage\"}");
        ShadowLooper.idleMainLooper();
        dialog = dialog(SwitchLanguageDialog.class);
        assertFalse(dialog.isEnglish);
        tapEndingTheProcess(dialog.ll_engish, "the app restarts by ending its process");
        assertEquals("en", PrefsHelper.getInstance().getString("lanager", ""));
        assertEquals("Login failed, please try again.", startedAnew().getString(R.string.login_fail));
    }

    /** The manifest's application as a new process makes it, on the package's context of this device. */
    private Application startedAnew() throws Exception {
        // A new instance reads the stored language when attached, as a restarted process would,
        // while the running app keeps its current resources.
        MyApplication fresh = new MyApplication();
        // Attaching to the package's context is what lets `getString` on the new instance resolve
        // resources.
        fresh.attachBaseContext(app.createPackageContext(app.getPackageName(), 0));
        return fresh;
    }

    @Test
    public void anAlbumPictureBecomesTheAvatar() throws Exception {
        // Logs in through the page's guest login, so an account exists to receive the avatar.
        homeGuestByBridge();
        WisWebAgentFragment page = openPage("home");
        WisWebAgentActivity web = (WisWebAgentActivity) page.getActivity();
        List<Object> refreshed = observe("RefreshData");
        clearStarted();
        bridgeOf(page).do_command("{\"Action\":\"openAlbum\"}");
        ShadowLooper.idleMainLooper();
        // The album action starts the image picker for a result on the web activity.
        Intent pickerIntent = shadowOf(web).getNextStartedActivityForResult().intent;

        // the picker asks the system's album, which hands back a picture
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pickerIntent).setup().get();
        File png = new File(app.getCacheDir(), "album.png");
        // Writes a real 8x8 PNG so the picker and the upload have a readable picture.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        // The picker's own album request is answered with the file's URI; the picker then finishes
        // with its result.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are handed back to the web activity as the answer to
        // its original request.
        shadowOf(web).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        State.User user = State.get().user(BaseApplication.userCode);
        waitFor("the upload", () -> State.get().account().avatar(user.uid) != null);
        // The server stores the upload and serves it under an avatar URL that ends with the user's
        // uid.
        assertTrue(user.avatar.endsWith("/useravatar.do?uid=" + user.uid));
        waitFor("the refresh", () -> refreshed.size() == 1);
    }

    // ---- helpers

    /** The home screen, which registers a guest for a device without an account; that user. */
    private State.User homeGuest() throws InterruptedException {
        // Registration is asynchronous, so this waits until the server knows the app's current
        // user code.
        Robolectric.buildActivity(WisHomeMainActivity.class).setup();
        waitFor("the guest account", () -> State.get().user(BaseApplication.userCode) != null);
        return State.get().user(BaseApplication.userCode);
    }

    /**
     * Reaches a logged-in guest through the page's bridge instead of the home screen.
     */
    private void homeGuestByBridge() throws InterruptedException {
        bridgeOf(openPage("login")).do_command("{\"Action\":\"loginByAuto\"}");
        waitFor("the guest login", () -> !BaseApplication.userCode.isEmpty());
    }

    /** The settings screen, opened from the profile view of the web bundle as its Settings button does. */
    private WisSettingActivity openSettings() throws InterruptedException {
        AndroidInterface bridge = bridgeOf(openPage("home"));
        // Cleared so that `awaitStarted` returns the settings intent and nothing older.
        clearStarted();
        // The "open" action resolves the route name to a native screen.
        bridge.do_command("{\"Action\":\"open\",\"Data\":{\"name\":\"/setting/activity\",\"params\":{}}}");
        Intent intent = awaitStarted();
        assertEquals(WisSettingActivity.class.getName(), intent.getComponent().getClassName());
        // The started intent is only recorded by the shadow, so the activity is built from it by
        // hand.
        WisSettingActivity settings = Robolectric.buildActivity(WisSettingActivity.class, intent).setup().get();
        // Runs work the screen posted while starting, such as its loaded values.
        ShadowLooper.idleMainLooper();
        return settings;
    }

    /** A user made on another device by its own login: a Google login sent straight to the server. */
    private static State.User oldDeviceUser(String uuid) throws Exception {
        // The openid is derived from the uuid, so each device name gives its own Google user.
        String openid = "g-" + uuid;
        StringBuilder sign = new StringBuilder();
        // The sign is the MD5 of the openid, the login type and the salt string, written as
        // lowercase hex; masking with 0xff turns each byte into 0 to 255, for example -1 into 255,
        // which prints as "ff".
        for (byte b : MessageDigest.getInstance("MD5").digest((openid + "google&YOUR_SIGN_SALT").getBytes(StandardCharsets.UTF_8))) {
            sign.append(String.format("%02x", b & 0xff));
        }
        // Goes straight to the fake server's third-party login, passing the other device's uuid,
        // without any app screen.
        URL url = new URL("http://127.0.0.1/thirdlogin.do?type=google&access_token=t&openid=" + openid + "&sign=" + sign + "&wis_uuid=" + uuid);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try (InputStream in = connection.getInputStream()) {
            in.readAllBytes();
        }
        // The server keys the new user by login type and openid.
        return State.get().userByKey("google:" + openid);
    }

    private static String today() {
        // The server clock's instant in UTC; its first ten characters are the year-month-day part
        // the server uses for streaks.
        return java.time.Instant.ofEpochMilli(State.get().now()).toString().substring(0, 10);
    }

    /** Events posted on a channel from now on. */
    private static List<Object> observe(String channel) {
        List<Object> events = new ArrayList<>();
        // The bus channel is shared across the whole process, and a forever observer is never
        // removed.
        EventBus.getDefault().getEvent(channel).observeForever(events::add);
        // the bus is the process's: an event of an earlier test is handed over on subscribing
        events.clear();
        return events;
    }

    /** The shown dialog of this type, or null. */
    private static <T extends Dialog> T dialog(Class<T> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Shown dialogs also include ones dismissed since, so only a dialog still showing
            // counts; the first match in list order is returned.
            if (type.isInstance(d) && d.isShowing()) return type.cast(d);
        }
        return null;
    }

    /** Whether a toast or a snackbar on a screen shows the text. */
    private static boolean messageShown(String text) {
        // Only the latest toast is compared; an older toast with the text does not count.
        if (text.equals(ShadowToast.getTextOfLatestToast())) return true;
        // A snackbar is found by searching each open activity's view tree for the text.
        for (Activity activity : ActivityStack.activities) {
            if (shows(activity.getWindow().getDecorView(), text)) return true;
        }
        return false;
    }
}
