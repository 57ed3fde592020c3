/*
 * A static-only helper; the private constructor blocks instances.
 */
package app.core.util.notch.prop;

import android.content.Context;

/**
 * The notch height a system reports: its "notch_height" dimension, else the status bar's height,
 * which the notch sits in.
 */
public class NotchSizeHelper {

    private NotchSizeHelper() {
    }

    public static int getNotchHeight(Context context) {
        int id = context.getResources().getIdentifier("notch_height", "dimen", "android");
        // getIdentifier returns 0 for an unknown name, and that triggers the fallback. If neither
        // resource exists, the height is 0.
        if (id <= 0) {
            id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        }
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
