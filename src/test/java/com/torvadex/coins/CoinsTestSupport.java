package com.torvadex.coins;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.tjbaobao.gitee.billing.GoogleBillingUtil;
import com.torvadex.application.BaseApplication;
import com.torvadex.db.AppDbManager;
import com.torvadex.mvp.ui.activity.WisWebAgentActivity;
import com.torvadex.mvp.ui.fragment.WisWebAgentFragment;
import com.torvadex.mvp.ui.view.webview.AndroidInterface;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import androidx.lifecycle.LifecycleOwner;

import app.event.EventBus;
import app.sync.AppDataStore;
import app.util.PrefsHelper;

/**
 * Web pages with the JS bridge, a logged-in user, and the running server's state for the coin
 * tests. The server runs outside Robolectric's sandbox, so its state is reached by reflection.
 */
final class CoinsTestSupport {
    private CoinsTestSupport() {
    }

    static Object state() {
        return com.torvadex.TestSupport.serverState();
    }

    static Object call(Object target, String method, Object... args) {
        return com.torvadex.TestSupport.call(target, method, args);
    }

    static Object field(Object target, String name) {
        try {
            return target.getClass().getField(name).get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object user(String usercode) {
        return call(state(), "user", usercode);
    }

    static int gold(String usercode) {
        return (Integer) field(user(usercode), "gold");
    }

    static void setGold(String usercode, int gold) {
        try {
            user(usercode).getClass().getField("gold").set(user(usercode), gold);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static int vipSeconds(String usercode) {
        return (Integer) call(state(), "vipSeconds", user(usercode));
    }

    static Object coins() {
        return call(state(), "coins");
    }

    static int hits(String path) {
        return (Integer) call(state(), "hits", path);
    }

    static int isAdVip() {
        return PrefsHelper.getInstance().prefs.getInt("isAdVip", 0);
    }

    /** A clean server, billing account, database and login. */
    static void reset() {
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        call(state(), "reset");
        GoogleBillingUtil.reset();
        AppDataStore.instance = null;
        AppDbManager.instance = null;
        PrefsHelper.getInstance().remove("userbean");
        PrefsHelper.getInstance().editor.putInt("isAdVip", 0).commit();
        BaseApplication.userCode = "";
        BaseApplication.userId = "";
        BaseApplication.refreshCommonParams();
    }

    /** A guest user from the server, sent along as the app does after a login; its wis_usercode. */
    static String logIn() throws Exception {
        okhttp3.Response response = OkGo.post("https://api.bookapp.example/autoregister.do").execute();
        JsonObject user = JsonParser.parseString(response.body().string()).getAsJsonObject();
        BaseApplication.userCode = user.get("wis_usercode").getAsString();
        BaseApplication.userId = user.get("uid").getAsString();
        BaseApplication.refreshCommonParams();
        return BaseApplication.userCode;
    }

    /** An order for the coin package of this price, opened as the purchase page opens it: {payid, productid}. */
    static JsonObject newOrder(String amount) throws Exception {
        okhttp3.Response response = OkGo.post("http://android.bookhost.example/Sdkajax/googlepaynew")
                .params(java.util.Collections.singletonMap("amount", amount)).execute();
        return JsonParser.parseString(response.body().string()).getAsJsonObject();
    }

    /** Opens a web page; its activity is on top of the app's activity stack. */
    static WisWebAgentActivity openPage(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WisWebAgentActivity.class).putExtra("url", url);
        WisWebAgentActivity activity = Robolectric.buildActivity(WisWebAgentActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static AndroidInterface bridgeOf(WisWebAgentActivity activity) {
        WisWebAgentFragment page = (WisWebAgentFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(WisWebAgentFragment.class.getName());
        return (AndroidInterface) shadowOf(page.mAgentWeb.getWebCreator().getWebView()).getJavascriptInterface("android");
    }

    /** The events posted on a channel from now on, while owner is active. */
    static List<Object> observe(LifecycleOwner owner, String channel) {
        List<Object> events = new ArrayList<>();
        EventBus.getDefault().with(channel).observe(owner, events::add);
        return events;
    }

    /** Waits (idling the main looper) until the condition holds. */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits for the latest dialog to be a showing one of this type. */
    static <T extends Dialog> T waitForDialog(Class<T> type) {
        waitFor("a " + type.getSimpleName(), () -> type.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** Measures and lays out a dialog's views at a phone's width, so its lists bind their rows. */
    static void layOut(Dialog dialog) {
        View root = dialog.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    /** The next screen of this class started within the time, or fails. */
    static Intent nextStarted(Class<?> type) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
            if (intent == null) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        fail("no " + type.getSimpleName() + " started");
        return null;
    }
}
