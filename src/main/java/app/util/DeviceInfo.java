/*
 * Resolves the locale the app displays and applies it to contexts. getLocale reads the "lanager"
 * preference: missing or "null" means the system locale, "en" means English, and any other value
 * means Spanish. getLanguageCode reduces that locale to "es" or "en", and createLocalizedContext
 * builds a context that uses a given locale. getDeviceId returns the ANDROID_ID secure setting.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.torvadex.application.BaseApplication;

import java.util.Locale;

public class DeviceInfo {

    public static String getLanguageCode() {
        String lan = getLocale(BaseApplication.instance).getLanguage();
        // Any non-Spanish language maps to "en"; for example, a French system locale gives "en".
        boolean b = lan.equals(Locale.forLanguageTag("es").getLanguage());
        return b ? "es" : "en";
    }





    /** The device's ANDROID_ID. */
    public static String getDeviceId() {
        return android.provider.Settings.Secure.getString(BaseApplication.instance.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static Locale getSystemLocale() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and up, the first entry of the user's locale list is used.
            return LocaleList.getDefault().get(0);
        } else {
            return Locale.getDefault();
        }
    }

    public static Locale getLocale(Context context) {
        if (PrefsHelper.getInstance() == null) {
            // Initialises the preferences on first use, so getLocale works before any other setup;
            // mode 0 is private mode.
            PrefsHelper.init(context, "com.torvadex",   0);
        }
        int apiVersion = Build.VERSION.SDK_INT;
        Locale currentLocale = null;
        // "null" is the default for a missing key, so an absent value and a stored "null" behave
        // the same.
        if (PrefsHelper.getInstance().preferences.getString("lanager", "null").equals("null")) {
            Log.e("获取首选","获取首选文字本地为null");
            currentLocale = apiVersion >= Build.VERSION_CODES.N ? getSystemLocale() : context.getResources().getConfiguration().locale;
        } else if (PrefsHelper.getInstance().preferences.getString("lanager", "null").equals("en")) {
            currentLocale = Locale.ENGLISH;

        } else {
            // Any stored value other than "null" or "en" selects Spanish, not just "es".
            currentLocale = Locale.forLanguageTag("es");

        }
        return currentLocale;
    }



    @RequiresApi(api = Build.VERSION_CODES.N)
    public static Context createLocalizedContext(Context context, Locale locale) {
        int apiVersion = Build.VERSION.SDK_INT;
        if (apiVersion < 24) {
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            if (apiVersion >= 24) {
                configuration.setLocale(locale);
            } else {
                configuration.locale = locale;
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                resources.updateConfiguration(configuration, displayMetrics);
            }
            return context;
        } else {
            Configuration config = context.getResources().getConfiguration();
            if (locale == null) {
                locale = getSystemLocale();
            }
            config.setLocale(locale);
            return context.createConfigurationContext(config);
        }
    }

}
