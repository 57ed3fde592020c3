/*
 * Wraps one SharedPreferences file behind an app-wide singleton. init must run first; until then
 * getInstance returns null. Reads go straight to the file. Every write goes through one shared
 * Editor, is committed at once, and returns this so calls can chain.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 轻量存储工具类
 */
public class PrefsHelper {
    public static PrefsHelper instance;
    public Context context;
    public SharedPreferences prefs;
    /**
     * Same object as prefs, assigned in init.
     */
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    private PrefsHelper() {
    }

    public static synchronized PrefsHelper getInstance() {
        return instance;
    }

    public static void init(Context context, String name, int mode) {
        // Calling init again replaces the singleton, so later getInstance calls see the new file.
        instance = new PrefsHelper();
        instance.context = context;
        instance.prefs = context.getSharedPreferences(name, mode);
        instance.preferences = instance.prefs;
        instance.editor = instance.prefs.edit();
    }
    public long getLong(String key, long defValue){
        return prefs.getLong(key, defValue);
    }
    public String getString(String key, String defValue){
        return prefs.getString(key, defValue);
    }
    public PrefsHelper putLong(String key, long value) {
        editor.putLong(key, value);
        // commit writes synchronously on the calling thread before returning.
        editor.commit();
        return this;
    }
    public PrefsHelper putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
        return this;
    }

    public PrefsHelper remove(String key) {
        editor.remove(key);
        editor.commit();
        return this;
    }
}
