/*
 * Reads the system brightness setting and mode, and overrides brightness for one activity window
 * only.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * The reader's screen brightness: the system's setting and mode, and the window's own level
 * (0-255, as the system setting counts).
 */
public class ScreenBrightnessUtils {

    private ScreenBrightnessUtils() {
    }

    /** Whether the system adjusts the brightness by itself. */
    public static boolean isAutoBrightness(Context context) {
        try {
            return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE)
                    == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            // A missing mode setting is treated as manual.
            return false;
        }
    }

    /** The system brightness setting, 0-255. */
    public static int getBrightness(Context context) {
        try {
            return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            // A missing brightness setting reads as full brightness.
            return 255;
        }
    }

    /** Sets the activity window's brightness to a 0-255 level. */
    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Clamps to 0-255, then scales to the window's 0-1 range: 128 gives about 0.502, 300 gives
        // 1.0, and -5 gives 0.0.
        lp.screenBrightness = Math.max(0, Math.min(255, brightness)) / 255f;
        // Affects only this window while it is shown; the system setting and other apps are
        // unchanged.
        activity.getWindow().setAttributes(lp);
    }
}
