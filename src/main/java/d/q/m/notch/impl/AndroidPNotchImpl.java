/*
 * Detects a display cutout with the platform API from API 28, reading it from the root window
 * insets of the decor view. Both methods return false or 0 while those insets are null, which is
 * the case before the view is attached to a window.
 */
package d.q.m.notch.impl;

import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import androidx.annotation.RequiresApi;

import d.q.m.notch.base.AbstractNotchImpl;

/**
 * Android 提供的刘海屏控制
 */
public class AndroidPNotchImpl extends AbstractNotchImpl {

    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    public boolean hasNotch(Window window) {
        window.getDecorView();
        View decorView = window.getDecorView();
        WindowInsets rootWindowInsets = decorView.getRootWindowInsets();

        boolean hasNotch = false;
        if (rootWindowInsets == null) {
            return false;
        }

        DisplayCutout displayCutout = rootWindowInsets.getDisplayCutout();
        // A non-null cutout with a non-null list of bounding rects counts as a notch. The rects
        // themselves are not inspected, so their count and size do not matter.
        if (displayCutout != null) {
            if (displayCutout.getBoundingRects() != null) {
                // 是刘海屏
                hasNotch = true;
            }
        } else {
            // 非刘海屏
            hasNotch = false;
        }
        return hasNotch;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    public int getNotchHeight(Window window) {
        int height = 0;
        View decorView = window.getDecorView();
        WindowInsets rootWindowInsets = decorView.getRootWindowInsets();
        if (rootWindowInsets == null) {
            return 0;
        }
        DisplayCutout displayCutout = rootWindowInsets.getDisplayCutout();
        if(displayCutout != null) {

            if(displayCutout.getBoundingRects() != null) {
                //取顶部安全区域的高度
                height = displayCutout.getSafeInsetTop();
            }
        }
        return height;
    }

}
