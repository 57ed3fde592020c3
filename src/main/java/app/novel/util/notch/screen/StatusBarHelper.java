/*
 * Reads the status bar height from the platform's dimension resources; the class offers static use
 * only.
 */
package app.novel.util.notch.screen;

import android.content.Context;

/**
 * The system status bar's height.
 */
public class StatusBarHelper {

    private StatusBarHelper() {
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the name is not found, so this then returns 0 instead of
        // failing.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
