/*
 * Asks a manufacturer utility class, loaded by reflection through the window context's class
 * loader, whether the screen has a notch and what size it is. Reflective failures are caught and
 * logged or ignored. On devices without that class, the result is no notch and a height of 0.
 */
package d.q.m.notch.impl;

import android.os.Build;
import android.util.Log;
import android.view.Window;

import androidx.annotation.RequiresApi;

import java.lang.reflect.Method;

import d.q.m.notch.base.AbstractNotchImpl;

/**
 * 华为手机刘海屏控制
 */
public class HuaweiNotchImpl extends AbstractNotchImpl {

    public static final String TAG = "b";

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public boolean hasNotch(Window window) {
        boolean ret = false;
        try {
            ClassLoader cl = window.getContext().getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // The static method is invoked with the class object as receiver, which reflection
            // ignores for static methods. The Boolean result is then unboxed into ret.
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.d(TAG, "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.d(TAG, "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Log.d(TAG, "hasNotchInScreen Exception");
        } catch (Throwable e) {
        }
        return ret;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public int getNotchHeight(Window window) {
        // The reflective hasNotch check runs first, so each height query looks up the utility
        // class twice.
        if (!hasNotch(window)) {
            return 0;
        }
        int defaultValue = 0;
        int[] notchSize = new int[]{defaultValue, defaultValue};
        try {
            ClassLoader cl = window.getContext().getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            notchSize = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
        } catch (Exception e) {
        } finally {
            // Index 1 of the returned array is used as the height, so a result of {200, 80} yields
            // 80. If reflection fails, the default {0, 0} yields 0. A return inside finally also
            // discards any exception thrown in the try block.
            return notchSize[1];
        }
    }

}
