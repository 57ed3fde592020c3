/*
 * Shared steps for the coin tests: reset the server, billing stub and VIP flag; log in a guest the
 * way the app does; open server orders; collect event-bus events; find the dialog on screen and
 * lay it out so its lists bind. logIn must come before newOrder and any wallet command, because it
 * sets the BaseApplication user fields that later requests go out with.
 */
package com.torvadex.coins;

import static com.torvadex.TestSupport.freshStart;
import static com.torvadex.TestSupport.waitFor;

import android.app.Dialog;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.tjbaobao.gitee.billing.GoogleBillingUtil;
import com.torvadex.application.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

import androidx.lifecycle.LifecycleOwner;

import app.event.EventBus;
import app.util.PrefsHelper;

/** A logged-in user, orders, events and dialogs for the coin tests. */
final class CoinsTestSupport {
    private CoinsTestSupport() {
    }

    /**
     * Defaults to 0, the same value reset writes, so a test that never reached a VIP grant reads
     * 0.
     */
    static int isAdVip() {
        return PrefsHelper.getInstance().prefs.getInt("isAdVip", 0);
    }

    /** A clean server, billing account, database and login. */
    static void reset() {
        // The shared fresh start comes first, and then the billing stub and the VIP flag are
        // cleared. commit() is synchronous, so the flag is 0 before the test reads it.
        freshStart();
        GoogleBillingUtil.reset();
        PrefsHelper.getInstance().editor.putInt("isAdVip", 0).commit();
    }

    /** A guest user from the server, sent along as the app does after a login; its wis_usercode. */
    static String logIn() throws Exception {
        // The server answers autoregister with a JSON user holding wis_usercode and uid.
        okhttp3.Response response = OkGo.post("https://api.bookapp.example/autoregister.do").execute();
        JsonObject user = JsonParser.parseString(response.body().string()).getAsJsonObject();
        BaseApplication.userCode = user.get("wis_usercode").getAsString();
        BaseApplication.userId = user.get("uid").getAsString();
        // The user fields are set before the refresh, so the refreshed common parameters carry
        // this user.
        BaseApplication.refreshCommonParams();
        return BaseApplication.userCode;
    }

    /** An order for the coin package of this price, opened as the purchase page opens it: {payid, productid}. */
    static JsonObject newOrder(String amount) throws Exception {
        // The amount chooses the coin package. The JSON answer holds the payid and productid that
        // pay() puts into the googlepay command.
        okhttp3.Response response = OkGo.post("http://android.bookhost.example/Sdkajax/googlepaynew")
                .params(java.util.Collections.singletonMap("amount", amount)).execute();
        return JsonParser.parseString(response.body().string()).getAsJsonObject();
    }

    /** The events posted on a channel from now on, while owner is active. */
    static List<Object> observe(LifecycleOwner owner, String channel) {
        List<Object> events = new ArrayList<>();
        // The observer is bound to the owner's lifecycle, so events are collected only while the
        // page is active, and it is removed with the page.
        EventBus.getDefault().with(channel).observe(owner, events::add);
        return events;
    }

    /** Waits for the latest dialog to be a showing one of this type. */
    static <T extends Dialog> T waitForDialog(Class<T> type) throws InterruptedException {
        // Both checks are needed: a dialog of the right type that has been dismissed must not
        // count, nor must a showing dialog of another type.
        waitFor("a " + type.getSimpleName(), () -> type.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** Measures and lays out a dialog's views at a phone's width, so its lists bind their rows. */
    static void layOut(Dialog dialog) {
        View root = dialog.getWindow().getDecorView();
        // The width is exactly 1080 and the height at most 1920, which gives the lists room to
        // create and bind view holders. Without this layout, findViewHolderForAdapterPosition
        // returns null.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }
}
