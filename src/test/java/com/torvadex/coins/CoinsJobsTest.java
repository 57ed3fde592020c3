/*
 * Drives the app's coin and VIP flows the way a web page does, by sending JSON commands through
 * the page's bridge and then checking both the screens and the test server's state. Each test
 * starts from the reset in setUp, logs in a guest through CoinsTestSupport, and often sets the
 * user's gold or a queued billing purchase before it opens a page. Dialogs are found as the latest
 * shown dialog and laid out so their lists bind rows. Pay screens are started by hand from the
 * intent the bridge fired. Results are read from toasts, event-bus channels, server hit counts,
 * the pending-order table and the isAdVip preference.
 */
package com.torvadex.coins;

import static com.torvadex.TestSupport.awaitStarted;
import static com.torvadex.TestSupport.bridgeOf;
import static com.torvadex.TestSupport.openPage;
import static com.torvadex.TestSupport.waitFor;
import static com.torvadex.coins.CoinsTestSupport.isAdVip;
import static com.torvadex.coins.CoinsTestSupport.layOut;
import static com.torvadex.coins.CoinsTestSupport.logIn;
import static com.torvadex.coins.CoinsTestSupport.newOrder;
import static com.torvadex.coins.CoinsTestSupport.observe;
import static com.torvadex.coins.CoinsTestSupport.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.tjbaobao.gitee.billing.GoogleBillingUtil;
import com.torvadex.R;
import com.torvadex.mvp.model.entity.GoogleOrderEntity;
import com.torvadex.mvp.ui.activity.WisGPayActivity;
import com.torvadex.mvp.ui.activity.WisGPayActivityNew;
import com.torvadex.mvp.ui.activity.WisWebAgentActivity;
import com.torvadex.mvp.ui.adapter.WisGoldAdapter;
import com.torvadex.mvp.ui.adapter.WisVipAdapter;
import com.torvadex.mvp.ui.dialog.WisReadCoinsDialog;
import com.torvadex.mvp.ui.dialog.WisRedeemSuccDialog;
import com.torvadex.mvp.ui.fragment.WisWebAgentFragment;
import com.torvadex.mvp.ui.view.webview.AndroidInterface;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.torvadex.ServerStateRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.sync.AppDataStore;
import app.ui.widget.dialog.WisMembershipDialog;
import app.util.PrefsHelper;
import server.CoinsState;
import server.State;

/**
 * Coins and VIP: the coin wallet, the rewarded video for coins, Google Play purchases, the VIP
 * membership sheet and restoring purchases, each reached from the web
 * pages' bridge as the app reaches it.
 */
@RunWith(ServerStateRunner.class)
@Config(application = com.torvadex.application.BaseApplication.class)
public class CoinsJobsTest {

    @Before
    public void setUp() {
        // Runs before every test so no server user, billing purchase, stored order or VIP flag
        // carries over from an earlier test.
        CoinsTestSupport.reset();
    }

    /**
     * Sends the bridge's redeem command and waits until the wallet has its balance, three VIP
     * plans and three coin packages. The task info is awaited only when task is true. The wallet
     * is laid out before it is returned, because vipRow finds nothing until the lists have bound
     * their rows.
     */
    private static WisReadCoinsDialog openWallet(AndroidInterface bridge, boolean task) throws InterruptedException {
        bridge.do_command("{\"Action\":\"redeem\",\"Data\":{\"task\":" + task + "}}");
        WisReadCoinsDialog wallet = waitForDialog(WisReadCoinsDialog.class);
        waitFor("the wallet's balance and lists", () -> wallet.userCoinsBean != null
                && wallet.vipInfos.size() == 3 && wallet.goldInfos.size() == 3 && (!task || wallet.taskInfo != null));
        layOut(wallet);
        return wallet;
    }

    private static WisVipAdapter.ViewHolder vipRow(WisReadCoinsDialog wallet, int position) {
        // Gives null if the row was never bound, so callers must have laid the wallet out first;
        // position 0 is the cheapest plan and position 1 the 7-day one.
        return (WisVipAdapter.ViewHolder) wallet.rv_vip.findViewHolderForAdapterPosition(position);
    }

    private static List<GoogleOrderEntity> pendingOrders() {
        // Reads the local table that keeps purchases still awaiting verification; an empty list
        // means the app settled or never stored the order.
        return AppDataStore.getInstance().searchHistoryDao.getAll();
    }

    private static CoinsState.Order order(String payid) {
        // Looks the order up in the test server's own state, whose status goes from "pending" to
        // "paid" only after a verified purchase.
        return State.get().coins().order(payid);
    }

    /** The pay screen the bridge's googlepay opens for an order, started. */
    private static WisGPayActivityNew pay(AndroidInterface bridge, JsonObject order, String bid) throws InterruptedException {
        // Builds the same googlepay command a purchase page sends, using the payid and productid
        // of an order from newOrder. The pay screen is only recorded as started, so it is built
        // and set up here, which runs the billing flow.
        bridge.do_command("{\"Action\":\"googlepay\",\"payid\":\"" + order.get("payid").getAsString()
                + "\",\"productid\":\"" + order.get("productid").getAsString() + "\",\"bid\":\"" + bid + "\"}");
        Intent intent = awaitStarted(WisGPayActivityNew.class);
        return Robolectric.buildActivity(WisGPayActivityNew.class, intent).setup().get();
    }

    @Test
    public void walletShowsBalancePlansPackagesAndTaskAndRedeemsVipTimeWithHeldCoins() throws Exception {
        // Each test logs in first so that the server calls for wallet, exchange and verify are
        // made as this user.
        String usercode = logIn();
        // 200 coins cover the 150-coin 7-day plan and leave 50, which the end of this test checks.
        State.get().user(usercode).gold = 200;
        WisWebAgentFragment page = openPage("coin/shop");
        // Observing before the wallet opens catches the single VipTimeStart event that the redeem
        // posts.
        List<Object> vipStarts = observe(page, "VipTimeStart");
        WisReadCoinsDialog wallet = openWallet(bridgeOf(page), true);

        // The wallet puts a leading space before the number, so the expected text is " 200" and
        // not "200".
        assertEquals(" 200", wallet.tv_uergold.getText().toString());
        assertEquals(View.VISIBLE, wallet.ll_bottom.getVisibility());
        assertEquals("Read for 10 minutes", wallet.tv_taskname.getText().toString());
        assertEquals("+ 10", wallet.tv_reward.getText().toString());
        // Position 1 is the 7-day plan for 150 coins. Only it carries the hot badge, which the
        // next lines check against position 0.
        assertEquals("7 days", vipRow(wallet, 1).tv_duration.getText().toString());
        assertEquals("150", vipRow(wallet, 1).tv_coin_price.getText().toString());
        assertEquals(View.VISIBLE, vipRow(wallet, 1).iv_hot.getVisibility());
        assertEquals(View.GONE, vipRow(wallet, 0).iv_hot.getVisibility());

        // the coin packages are one tap away
        wallet.tv_switch.performClick();
        // Switching lists needs a new layout, or rv_gold keeps no bound view holders.
        layOut(wallet);
        assertEquals(View.VISIBLE, wallet.rv_gold.getVisibility());
        // Position 2 is the largest package: 1000 coins for $9.99 plus a 200-coin bonus.
        WisGoldAdapter.ViewHolder best = (WisGoldAdapter.ViewHolder) wallet.rv_gold.findViewHolderForAdapterPosition(2);
        assertEquals("1000", best.tv_gold_num.getText().toString());
        assertEquals("$9.99", best.tv_price.getText().toString());
        assertEquals("+200 bonus", best.tv_give.getText().toString());
        wallet.tv_switch.performClick();
        layOut(wallet);

        // "more free coins" opens the coin shop page and keeps the wallet
        wallet.findViewById(R.id.tv_more_coins).performClick();
        // The wallet's own link opens the coin shop web page in a new activity, and the next line
        // checks that the wallet stays open.
        assertEquals("coin/shop", awaitStarted(WisWebAgentActivity.class).getStringExtra("url"));
        assertTrue(wallet.isShowing());

        // Redeeming the 7-day plan spends 150 of the 200 coins, closes the wallet and shows the
        // success dialog with the plan's time.
        vipRow(wallet, 1).rl_redeem.performClick();
        WisRedeemSuccDialog done = waitForDialog(WisRedeemSuccDialog.class);
        assertEquals("7 days ", done.tv_time.getText().toString());
        assertFalse(wallet.isShowing());
        // 200 - 150 = 50 coins are left on the server.
        assertEquals(50, State.get().user(usercode).gold);
        // Seven days are 604800 seconds. The check only needs more than six days (518400 s), so
        // time passing during the test cannot fail it.
        assertTrue(State.get().vipSeconds(State.get().user(usercode)) > 6 * 86400);
        // The app writes isAdVip = 1 once the redeem succeeds, and CoinsTestSupport.isAdVip reads
        // it back.
        assertEquals(1, isAdVip());
        assertEquals(1, vipStarts.size());
    }

    @Test
    public void redeemingWithTooFewCoinsGrantsNothing() throws Exception {
        String usercode = logIn();
        State.get().user(usercode).gold = 200;
        WisWebAgentFragment page = openPage("coin/shop");
        AndroidInterface bridge = bridgeOf(page);
        WisReadCoinsDialog wallet = openWallet(bridge, false);

        // the balance fell after the wallet showed it: the server refuses and keeps the coins
        State.get().user(usercode).gold = 10;
        vipRow(wallet, 0).rl_redeem.performClick();
        waitFor("the refusal", () -> ShadowToast.showedToast("Not enough coins: 30 needed, 10 held"));
        assertTrue(wallet.isShowing());
        // After a refusal the wallet stays open and clickable, so the user can try again.
        assertTrue(wallet.canClick);

        // with the balance known to be short, the wallet offers the coin packages and asks nothing
        wallet.dismiss();
        // Reopening loads the balance again, now 10. The wait below also needs the second viplist
        // hit so the plans come from this load.
        WisReadCoinsDialog again = openWallet(bridge, false);
        waitFor("the new balance and lists", () -> " 10".equals(again.tv_uergold.getText().toString())
                && State.get().hits("viplist") == 2 && again.vipInfos.size() == 3);
        layOut(again);
        // With 10 coins known to be short of 30, the tap switches the wallet to the coin packages
        // instead of calling the server. The exchangevip count therefore stays at the single
        // refused call.
        vipRow(again, 0).rl_redeem.performClick();
        assertFalse(again.showVip);
        assertEquals(View.VISIBLE, again.rv_gold.getVisibility());
        assertEquals(1, State.get().hits("exchangevip"));
        assertEquals(10, State.get().user(usercode).gold);
        assertEquals(0, State.get().vipSeconds(State.get().user(usercode)));
        assertEquals(0, isAdVip());
    }

    @Test
    public void watchingARewardedVideoEarnsCoinsOnTheServer() throws Exception {
        String usercode = logIn();
        int before = State.get().user(usercode).gold;
        // The rewarded-video unit id is read from preferences, so one must be stored before the
        // bridge's watchvideo command can load an ad.
        PrefsHelper.getInstance().editor.putString("read_chapter_lock_google_video_id",
                "ca-app-pub-3940256099942544/5224354917").commit();
        WisWebAgentFragment page = openPage("coin/shop");
        List<Object> refreshes = observe(page, "refreshCoin");

        bridgeOf(page).do_command("{\"Action\":\"watchvideo\"}");
        // The ad is loaded and shown off the main thread. The loop runs the main looper in 200 ms
        // steps and sleeps between them for up to 10 s, until refreshCoin arrives.
        long end = System.currentTimeMillis() + 10000;
        while (refreshes.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals(1, refreshes.size());
        assertEquals(1, State.get().hits("task/judgeTask"));
        // The server's judgeTask call credits 5 coins for the video, counted once in the hits
        // above.
        assertEquals(before + 5, State.get().user(usercode).gold);
    }

    @Test
    public void buyingACoinPackageWithAPurchaseTheTestSetCreditsItsCoins() throws Exception {
        String usercode = logIn();
        int before = State.get().user(usercode).gold;
        // The billing stub gets a coins_100 purchase with its order id and token. The server side
        // is told the same token is a cleared coins_100 purchase, so verification can succeed.
        GoogleBillingUtil.setPurchase("coins_100", "GPA.1", "token-1");
        State.get().coins().setPlayPurchase("token-1", "coins_100", false);
        WisWebAgentFragment page = openPage("coin/shop");
        List<Object> paid = observe(page, "PaySuccess");
        WisReadCoinsDialog wallet = openWallet(bridgeOf(page), false);
        wallet.tv_switch.performClick();
        layOut(wallet);

        // Tapping package 0 is what makes the app create the order and start the pay screen; its
        // payid is read from the intent below.
        wallet.rv_gold.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = awaitStarted(WisGPayActivityNew.class);
        assertEquals("coins_100", intent.getStringExtra("productid"));
        // Coin packages bought from the wallet carry bid "0", while a book's purchase page passes
        // its own bid.
        assertEquals("0", intent.getStringExtra("bid"));
        String payid = intent.getStringExtra("payid");
        WisGPayActivityNew payScreen = Robolectric.buildActivity(WisGPayActivityNew.class, intent).setup().get();

        // The pay screen finishes itself once the server has verified the purchase.
        waitFor("the verified purchase", () -> payScreen.isFinishing());
        assertTrue(ShadowToast.showedToast("The deal"));
        // A verified coins_100 purchase marks the server order paid and adds 100 coins.
        assertEquals("paid", order(payid).status);
        assertEquals(before + 100, State.get().user(usercode).gold);
        assertEquals(1, paid.size());
        // A settled purchase leaves nothing in the local pending table.
        assertTrue(pendingOrders().isEmpty());
    }

    @Test
    public void verifyAnswerOneKeepsThePendingOrderAndAnyOtherShowsTheServersMessage() throws Exception {
        String usercode = logIn();
        int before = State.get().user(usercode).gold;
        AndroidInterface bridge = bridgeOf(openPage("user/purchase?bid=1"));

        // Google has not cleared the payment yet: 1, the order stays pending on both sides
        GoogleBillingUtil.setPurchase("coins_500", "GPA.2", "token-2");
        // Passing true, unlike the false in the other tests, sets up the case where the server
        // answers verification with 1. The app then keeps the order in its pending table and shows
        // the "please check later" string.
        State.get().coins().setPlayPurchase("token-2", "coins_500", true);
        JsonObject waiting = newOrder("4.99");
        WisGPayActivityNew first = pay(bridge, waiting, "1");
        waitFor("the answer 1", () -> first.isFinishing());
        assertTrue(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.isverifying_please_later_search)));
        assertEquals(1, pendingOrders().size());
        // The kept row is the one for this order's payid, so a later restore can retry it.
        assertEquals(waiting.get("payid").getAsString(), pendingOrders().get(0).getPayid());
        assertEquals("pending", order(waiting.get("payid").getAsString()).status);

        // a purchase Google Play does not know: the server's message, nothing credited
        GoogleBillingUtil.setPurchase("coins_100", "GPA.3", "token-3");
        WisGPayActivityNew second = pay(bridge, newOrder("0.99"), "1");
        waitFor("the refusal", () -> second.isFinishing());
        assertTrue(ShadowToast.showedToast("Google Play has no such purchase"));
        assertEquals(before, State.get().user(usercode).gold);
    }

    @Test
    public void anUnpaidPurchaseAttemptShowsNoProductAndGrantsNothing() throws Exception {
        String usercode = logIn();
        int before = State.get().user(usercode).gold;
        JsonObject order = newOrder("0.99");
        // No purchase is queued in the billing stub, so the store reports the product missing
        // before anything is sent to the server.
        pay(bridgeOf(openPage("user/purchase?bid=1")), order, "1");

        waitFor("the store's answer", () -> ShadowToast.showedToast(
                RuntimeEnvironment.getApplication().getString(R.string.product_not_exist)));
        // Zero verify hits shows the refusal came from the billing side alone. The order stays
        // pending on the server, and nothing is stored locally.
        assertEquals(0, State.get().hits("Sdkajax/googlepayverify"));
        assertEquals("pending", order(order.get("payid").getAsString()).status);
        assertEquals(before, State.get().user(usercode).gold);
        assertTrue(pendingOrders().isEmpty());
    }

    @Test
    public void billingFailureCodesShowTheirMessages() throws Exception {
        logIn();
        AndroidInterface bridge = bridgeOf(openPage("user/purchase?bid=1"));
        JsonObject order = newOrder("0.99");

        // the store sells nothing the user has not bought: buying anyway is cancelled
        WisGPayActivityNew payScreen = pay(bridge, order, "1");
        // Buying directly with no queued purchase makes the stub answer as a user cancel.
        payScreen.googleBillingUtil.purchaseInApp(payScreen, "coins_100", order.get("payid").getAsString());
        waitFor("the cancel", () -> ShadowToast.showedToast(payScreen.getString(R.string.user_cancel_perchase)));

        // From here on the stub answers with this response code. Each new pay screen then shows
        // the string for that code, read here through the first screen's resources.
        GoogleBillingUtil.setResponseCode(BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE);
        pay(bridge, order, "1");
        waitFor("the service error", () -> ShadowToast.showedToast(payScreen.getString(R.string.internal_error)));

        GoogleBillingUtil.setResponseCode(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE);
        pay(bridge, order, "1");
        waitFor("the billing error", () -> ShadowToast.showedToast(payScreen.getString(R.string.devive_unavailable)));
        // None of the three failures reaches the server's verify call.
        assertEquals(0, State.get().hits("Sdkajax/googlepayverify"));
    }

    @Test
    public void vipSheetShowsTheServersPricesWithTheAutoRenewSwitchAndGoesToThePayScreen() throws Exception {
        AndroidInterface bridge = bridgeOf(openPage("vip"));
        bridge.do_command("{\"Action\":\"vip_charge\"}");
        WisMembershipDialog sheet = waitForDialog(WisMembershipDialog.class);
        // The sheet opens with auto-renew on, so the first prices to show are the $6.99 offer with
        // $9.99 as the original price.
        waitFor("the prices", () -> "$6.99".equals(sheet.realPriceView.getText().toString()));
        assertEquals("Price: $9.99", sheet.originPriceView.getText().toString());
        assertEquals("Now: $6.99", sheet.nowPriceView.getText().toString());

        // Switching auto-renew off unchecks the agreement box, clears the original-price line and
        // shows the plain $9.99 price.
        sheet.checkChangeView.performClick();
        assertFalse(sheet.agreeCheckBox.isChecked());
        assertEquals("", sheet.originPriceView.getText().toString());
        assertEquals("$9.99", sheet.realPriceView.getText().toString());

        sheet.findViewById(R.id.pay).performClick();
        Intent intent = awaitStarted(WisGPayActivity.class);
        // The default of true makes this assertion fail unless the intent really carries dingyue =
        // false, the switched-off state.
        assertFalse(intent.getBooleanExtra("dingyue", true));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void theVipSheetsSwitchCanBeTappedBeforeItsPricesArrive() throws Exception {
        AndroidInterface bridge = bridgeOf(openPage("vip"));
        bridge.do_command("{\"Action\":\"vip_charge\"}");
        // the main thread runs only up to the sheet's show, so the price answer is still to come
        while (!(ShadowDialog.getLatestDialog() instanceof WisMembershipDialog)) shadowOf(Looper.getMainLooper()).runOneTask();
        WisMembershipDialog sheet = (WisMembershipDialog) ShadowDialog.getLatestDialog();
        sheet.checkChangeView.performClick();
        assertFalse(sheet.agreeCheckBox.isChecked());
        // When the prices do arrive, they must respect the switch already turned off and show
        // $9.99.
        waitFor("the prices without auto-renew", () -> "$9.99".equals(sheet.realPriceView.getText().toString()));
    }

    @Test
    public void restoringPaysTheClearedOrderAndReportsVipOnlyWhenCoinsBoughtIt() throws Exception {
        String usercode = logIn();
        int before = State.get().user(usercode).gold;
        // The order from newOrder gives the restore an unpaid server order to settle with the
        // cleared token-9 purchase.
        newOrder("0.99");
        GoogleBillingUtil.setPurchase("coins_100", "GPA.9", "token-9");
        State.get().coins().setPlayPurchase("token-9", "coins_100", false);
        WisWebAgentFragment page = openPage("user/purchase?bid=1");
        List<Object> vipStarts = observe(page, "VipTimeStart");
        AndroidInterface bridge = bridgeOf(page);

        bridge.do_command("{\"Action\":\"restore_purchase\"}");
        // Restoring credits the 100 coins of coins_100. It reports no VIP, because nothing was
        // bought with coins yet.
        waitFor("the restore", () -> ShadowToast.showedToast("Purchases restored: 100 coins added"));
        assertEquals(before + 100, State.get().user(usercode).gold);
        assertEquals(0, isAdVip());
        assertTrue(vipStarts.isEmpty());

        // the restored coins buy a day of VIP time; restoring again reports it
        OkGo.post("http://android.bookhost.example/exchangevip").params(java.util.Collections.singletonMap("id", "1")).execute();
        bridge.do_command("{\"Action\":\"restore_purchase\"}");
        waitFor("the VIP restore", () -> ShadowToast.showedToast("Purchases restored, your VIP time is active"));
        assertEquals(1, isAdVip());
        assertFalse(vipStarts.isEmpty());
        // 100 coins restored minus the 30-coin exchange leaves before + 70; the second restore
        // adds no coins.
        assertEquals(before + 70, State.get().user(usercode).gold);
    }

    @Test
    public void restoringWithNoPurchasesAsksNothingAndGrantsNothing() throws Exception {
        logIn();
        AndroidInterface bridge = bridgeOf(openPage("user/purchase?bid=1"));
        bridge.do_command("{\"Action\":\"restore_purchase\"}");
        waitFor("the answer", () -> ShadowToast.showedToast(
                RuntimeEnvironment.getApplication().getString(R.string.no_perchase_history)));
        // With no purchases in the billing stub, the app shows the no-history string and never
        // calls the recovery endpoint.
        assertEquals(0, State.get().hits("Sdkajax/googlepayrecovery"));
    }
}
