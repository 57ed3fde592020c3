/*
 * Ignores repeated clicks that arrive within 400 ms of the last accepted click, using one static
 * timestamp shared by the whole app.
 */
package app.util;

/**
 * 点击限流
 */
public class ClickThrottle {

    public static long lastClickTime;

    /**
     * @return true:ignore
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // If a click was accepted at 1000 ms, a click at 1300 returns true and leaves the
        // timestamp alone; a click at 1450 is accepted.
        if (0 <= timeD && timeD <= 400) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
