/*
 * Static helpers over a process-wide appContext that must be assigned before use: resources,
 * assets, a debuggable check, main-thread posting, clipboard reading and an HTTP log sink.
 * getContext checks appContext with a message. The methods ending in 2, isDebuggable and getAssets
 * read appContext directly, so an unset context fails with a plain NullPointerException.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.network.logging.LoggingInterceptor;

import java.net.URLEncoder;
import java.util.Objects;

public class ResourceUtils {
    /**
     * Created at class load and bound to the main looper; handler names the same object.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Handler handler = mainHandler;

    public static Context getContext() {
        Context context = appContext;
        Objects.requireNonNull(context, "Utils should init first");
        return context;
    }
    public static Context appContext;

    private ResourceUtils() {
        // Throws even when the constructor is reached by reflection, so the class stays
        // static-only.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static android.app.Application getApplication() {
        return (android.app.Application) getContext().getApplicationContext();
    }

    /**
     * The unsuffixed getters only forward to their variants ending in 2.
     */
    public static String getString(@StringRes int id) {
        return getString2(id);
    }

    public static int getColor(@ColorRes int id) {
        return getColor2(id);
    }

    public static Drawable getDrawable(@DrawableRes int id) {
        return getDrawable2(id);
    }

    public static void runOnMain(Runnable runnable) {
        runOnMainThread(runnable);
    }

    public static boolean isDebug() {
        return isDebuggable();
    }

    public static String getString2(@StringRes int id) {
        return appContext.getResources().getString(id);
    }


    /**
     * Return the color.
     *
     * @param id The id.
     * @return the color
     */
    public static int getColor2(@ColorRes int id) {
        // Uses the theme-less Resources lookup, so themed colour attributes are not resolved.
        return appContext.getResources().getColor(id);
    }

    /**
     * Return the drawable.
     *
     * @param id The id.
     * @return the drawable
     */
    public static Drawable getDrawable2(@DrawableRes int id) {
        return appContext.getResources().getDrawable(id);
    }

    public static void runOnMainThread(Runnable runnable) {
        // Always queues the task, so it runs later even when the caller is already on the main
        // thread.
        mainHandler.post(runnable);
    }

    public static boolean isDebuggable() {
        String pkName = appContext.getPackageName();
        // A missing or blank package name counts as not debuggable.
        if (pkName == null || pkName.trim().length() == 0) return false;
        try {
            ApplicationInfo info = appContext.getPackageManager().getApplicationInfo(
                    appContext.getPackageName(), 0);
            // FLAG_DEBUGGABLE comes from the installed package's application info.
            return info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static class HttpLogger implements LoggingInterceptor.Logger {
        @Override
        public void log(String message) {
            // Every HTTP log line is written at error level under the tag "HttpMessage".
            Log.e("HttpMessage",message);
        }
    }


    /**
     * Returns the first clip item's text, URL-encoded. It returns "" when there is no clipboard,
     * no clip or no text, or when any exception is thrown.
     */
    public static String getClipboardText(Context context) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard == null) {
                return "";
            }
            ClipData clipData = clipboard.getPrimaryClip();
            if (clipData == null) {
                return "";
            }
            ClipData.Item item = clipData.getItemAt(0);
            if (item == null || item.getText() == null) {
                return "";
            }
            String text = item.getText().toString();
            System.out.println("剪贴板信息+" + text);
            // Text longer than 50 characters is discarded rather than shortened.
            if (text.length() > 50) {
                text = "";
            }
            // Uses the platform default charset; for example, "a b&c" becomes "a+b%26c".
            return URLEncoder.encode(text);
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    public static AssetManager getAssets() {
        return appContext.getAssets();
    }

}
