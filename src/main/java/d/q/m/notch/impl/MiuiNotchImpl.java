/*
 * Decides whether the screen has a notch from a system property, treating only the exact value "1"
 * as yes. For the height, a global setting selects between NotchSizeHelper and the framework
 * dimension resource named notch_height.
 */
package d.q.m.notch.impl;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.Window;

import androidx.annotation.RequiresApi;

import d.q.m.notch.base.AbstractNotchImpl;
import app.core.util.notch.prop.NotchSizeHelper;
import d.q.m.notch.prop.SystemPropertiesReader;

/**
 * Miui 刘海屏控制
 */
public class MiuiNotchImpl extends AbstractNotchImpl {

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public boolean hasNotch(Window window) {
        boolean ret = false;
        String miui_notch = SystemPropertiesReader.getInstance().getProperty("ro.miui.notch");
        ret = "1".equals(miui_notch);
        return ret;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public int getNotchHeight(Window window) {
        int notchHeight = 0;
        // The property is read again here rather than through hasNotch, with the same rule. Any
        // other value, including the "" returned for a missing property, gives a height of 0.
        String miui_notch = SystemPropertiesReader.getInstance().getProperty("ro.miui.notch");
        boolean ret = "1".equals(miui_notch);
        if (!ret) {
            return notchHeight;
        }
        if (window == null) {
            return notchHeight;
        }
        Context context = window.getContext();
        // force_black 为 1 时改用 NotchSizeHelper 计算高度
        boolean visionNumNotch = Settings.Global.getInt(window.getContext().getContentResolver(),
                "force_black", 0) != 1 ?
                false : true;
        if (visionNumNotch) {
            notchHeight = NotchSizeHelper.getNotchHeight(context);
        } else {
            // getIdentifier returns 0 when the resource does not exist, and the next line maps
            // that to a height of 0.
            int resourceId = context.getResources().getIdentifier("notch_height", "dimen",
                    "android");
            notchHeight = resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
        }
        return notchHeight;
    }

}
