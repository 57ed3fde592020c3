/*
 * Checks whether the app may post notifications, and opens the system screen where that is
 * changed, choosing the screen by Android version.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the app may post notifications, and the system page where the user turns them on.
 */
public class NoticeChecker {

    private NoticeChecker() {
    }

    public static boolean isEnabled(Context context) {
        // False when the user has turned all of the app's notifications off.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Opens the app's notification settings from the application context. */
    public static void openNotificationSettings() {
        Context context = ResourceUtils.getContext();
        Intent intent;
        // The per-app notification screen exists from Android 8 (API 26), and it needs the package
        // extra to know which app to show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            // no notification page before Android 8: the app's details page holds the switch
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        }
        // Required because the screen is started from the application context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
