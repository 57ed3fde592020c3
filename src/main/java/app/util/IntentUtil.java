/*
 * Launches other apps through start(), which adds the new-task flag when the caller passes a
 * context that is not an activity.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Intents to other apps: the store page of a package, and a mail to an address.
 */
public class IntentUtil {

    private IntentUtil() {
    }

    /** The package's page in the Play Store app, or on the Play web site when there is no store app. */
    public static void openMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        try {
            start(context, intent);
        } catch (ActivityNotFoundException e) {
            // If the web intent also finds no handler, its ActivityNotFoundException reaches the
            // caller.
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /** A new mail to email with the subject and body filled in, in the user's mail app. */
    public static void sendEmail(Context context, String email, String subject, String body) {
        // SENDTO with a mailto URI offers only mail apps; the address is appended as given,
        // without encoding.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        try {
            start(context, intent);
        } catch (ActivityNotFoundException e) {
            // With no mail app installed, the failure is only logged and nothing is shown to the
            // user.
            e.printStackTrace();
        }
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a context that is not an activity, such as the application,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
