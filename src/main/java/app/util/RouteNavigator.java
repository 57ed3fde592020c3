/*
 * Opens external URLs through ACTION_VIEW intents and in-app screens through ARouter. openUrl
 * starts the intent from the referenced Activity, or from ActivityStack's top activity once the
 * reference is cleared. openOtherBrowser is the same call under another name. navigate builds a
 * Postcard for the path, adds each map entry as a string extra and navigates.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import app.navigation.ActivityStack;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Set;

public class RouteNavigator {

    public static void openUrl(WeakReference<Activity> activityWeakReference, String shareUrl) {
        Uri UriByScheme = Uri.parse(shareUrl);
        // startActivity throws ActivityNotFoundException if no installed app can handle the URI.
        Intent webIntent = new Intent(Intent.ACTION_VIEW,
                UriByScheme);
        if (activityWeakReference.get() != null) {
            activityWeakReference.get().startActivity(webIntent);
        } else {
            Activity topActivity = ActivityStack.getInstance().getTopActivity();
            topActivity.startActivity(webIntent);
        }
    }

    /** Opens the address outside the app, in the phone's browser. */
    public static void openOtherBrowser(WeakReference<Activity> activityWeakReference, String url) {
        openUrl(activityWeakReference, url);
    }

    public static void navigate(String path, Map<String, String> params) {
        Postcard postcard = ARouter.getInstance().build(path);
        // A null map navigates with no extras.
        if (params != null) {
            Set<String> strings = params.keySet();
            for (String key : strings) {
                String value = params.get(key);
                postcard.withString(key, value);
            }
        }
        postcard.navigation();
    }
}
