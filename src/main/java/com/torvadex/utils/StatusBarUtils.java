/*
 * All four public methods do the same thing through setStatusBar. It colours the status bar, lets
 * the window's content lay out beneath the bar, and has ImmersionBar pad the toolbar by the bar's
 * height.
 */
package com.torvadex.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Lets a screen draw under the status bar: the bar takes the given colour (0 = see-through) and the
 * toolbar grows by the bar's height so its content stays below the bar.
 */
public class StatusBarUtils {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private StatusBarUtils() {
    }

    public static void setStatusBar(Activity activity, int color, Toolbar toolbar) {
        Window window = activity.getWindow();
        window.setStatusBarColor(color);
        // LAYOUT_FULLSCREEN puts the content under the bar; LAYOUT_STABLE keeps the insets fixed
        // as the system bars show or hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        ImmersionBar.setTitleBar(activity, toolbar);
    }

    public static void setStatusBarForToolbar(Activity activity, int color, Toolbar toolbar) {
        setStatusBar(activity, color, toolbar);
    }

    public static void setStatusBarPadding(Activity activity, int color, Toolbar toolbar) {
        setStatusBar(activity, color, toolbar);
    }

    public static void applyToolbarInset(Activity activity, int color, Toolbar toolbar) {
        setStatusBar(activity, color, toolbar);
    }
}
