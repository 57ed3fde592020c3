package com.torvadex;

import static org.junit.Assert.fail;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.torvadex.application.BaseApplication;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import app.util.PrefsHelper;

/** What the areas' tests share: waiting for the app's background work, logging in, the router, and the running server's state. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Runs main-looper work until the condition holds (background requests run on real threads). */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // the app's clock goes on as the real one does, for its timers and delayed messages
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** The running stand-in server's state, from the class loader that started the server. */
    public static Object serverState() {
        try {
            return ClassLoader.getSystemClassLoader().loadClass("server.State").getMethod("get").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls the target's public method of that name that takes these arguments. */
    public static Object call(Object target, String method, Object... args) {
        for (java.lang.reflect.Method m : target.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                try {
                    return m.invoke(target, args);
                } catch (IllegalArgumentException e) {
                    // another overload
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException("no " + method + " with " + args.length + " arguments");
    }

    /** A guest user from the server, stored and sent along as the app does after a login; its wis_usercode. */
    public static String logIn() throws Exception {
        okhttp3.Response response = OkGo.post("https://api.bookapp.example/autoregister.do").execute();
        String body = response.body().string();
        JsonObject user = JsonParser.parseString(body).getAsJsonObject();
        PrefsHelper.getInstance().putString("userbean", body);
        BaseApplication.userCode = user.get("wis_usercode").getAsString();
        BaseApplication.userId = user.get("uid").getAsString();
        BaseApplication.refreshCommonParams();
        return BaseApplication.userCode;
    }

    public static void logOut() {
        PrefsHelper.getInstance().remove("userbean");
        BaseApplication.userCode = "";
        BaseApplication.userId = "";
        BaseApplication.refreshCommonParams();
    }

    /**
     * ARouter keeps the application it was first set up with; each test has a new one, so the
     * router is set up again with this test's (else the screens it starts go to an old one).
     */
    public static void routerOnThisApplication(Application app) throws Exception {
        for (String name : new String[] {"com.alibaba.android.arouter.launcher.ARouter", "com.alibaba.android.arouter.launcher._ARouter"}) {
            Field hasInit = Class.forName(name).getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.set(null, false);
        }
        ARouter.init(app);
    }
}
