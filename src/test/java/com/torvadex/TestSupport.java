package com.torvadex;

import static org.junit.Assert.fail;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** What the areas' tests share: waiting for the app's background work, and the running server's state. */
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
}
