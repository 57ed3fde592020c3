/*
 * Reports a notch when a platform feature class, found by reflection through the window's class
 * loader, says a fixed feature flag is supported. The height comes from NotchSizeHelper, and only
 * when that check passes.
 */
package d.q.m.notch.impl;

import android.content.Context;
import android.os.Build;
import android.view.Window;

import androidx.annotation.RequiresApi;

import d.q.m.notch.base.AbstractNotchImpl;
import app.core.util.notch.prop.NotchSizeHelper;

import java.lang.reflect.Method;

/**
 * Vivo 刘海屏控制
 */
public class VivoNotchImpl extends AbstractNotchImpl {

    /**
     * Every hasNotch call overwrites these fields, so they hold the most recent lookup and are not
     * read anywhere else.
     */
    public Class clazz;
    public Method method;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public boolean hasNotch(Window window) {
        boolean ret = false;
        try {
            if (window == null) {
                return ret;
            }
            Context context = window.getContext();
            ClassLoader classLoader = context.getClassLoader();
            clazz = classLoader.loadClass("android.util.FtFeature");
            method = clazz.getMethod("isFeatureSupport", int.class);
            // Any Throwable, such as a missing class or method, skips this assignment and leaves
            // ret false.
            ret = (boolean) method.invoke(clazz, 0x00000020);
        } catch (Throwable e) {
        } finally {
        }
        return ret;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public int getNotchHeight(Window window) {
        boolean ret = hasNotch(window);
        if (!ret) {
            return 0;
        }
        // window is non-null here, because hasNotch returns false for a null window.
        return NotchSizeHelper.getNotchHeight(window.getContext());
    }

}
