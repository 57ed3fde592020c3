/*
 * Static settings for the whole process. The non-final fields are defaults that other code may
 * overwrite at startup, while the final ones never change. The storage paths start under a folder
 * at the external storage root, and the final URL fields name fixed backend endpoints.
 */
package com.torvadex.base;

import android.os.Environment;

/**
 * Process-wide values: version and channel sent with every request, the storage paths (the splash
 * screen moves them under the app's external path), the database name and the backend URLs that
 * are not written at their call sites.
 */
public class Constant {
    public static String wisVersion = "1.0.0";
    public static String versionName = "1.0.0";
    public static String VC = "1";
    public static String wisChannel = "googleplay";

    public static final String DB_NAME = "wisnovel.db";

    /**
     * Read once, when the class loads; reassigning the path fields later does not change ROOT, and
     * ROOT is not used after that.
     */
    private static final String ROOT = Environment.getExternalStorageDirectory().getPath() + "/hswisnovel";
    /**
     * Not final, so each path here is only a default until it is reassigned.
     */
    public static String PATH_DATA = ROOT + "/data";
    public static String IMG_DATA = ROOT + "/img";
    public static String NOCLEAR = ROOT + "/noclear";
    public static String CRASH_DATA = ROOT + "/crash";
    public static String BookPath = ROOT + "/book";
    /** H5 bundle root: the built-in assets until a valid offline copy is switched in. */
    public static String FILE_DATA = "file:///android_asset/web/index.html#";

    /**
     * Process-wide flags that start false each time the class loads.
     */
    public static boolean isSignShow = false;
    public static boolean isUpdateShow = false;

    /**
     * Fixed backend endpoints over plain HTTP.
     */
    public static final String getadvertisesnew = "http://android.bookapp.example/getadvertisesnew";
    public static final String getthirdinfobysecondid = "http://android.readerapp.example/getthirdinfobysecondid.do";
    public static final String googlepayrecovery = "http://android.bookhost.example/Sdkajax/googlepayrecovery";
    /** Where a consumed Google Play purchase is sent to be verified. */
    public static final String googlepayverify = "http://android.bookhost.example/Sdkajax/googlepayverify";
    public static final String Offlineajaxversion = "http://android.app.example/Offlineajax/version";
    public static final String FullPack = "http://android.app.example/Offlineajax/fullpack";
    public static final String versionNum = "http://android.app.example/Offlineajax/versionnum";
    public static final String statistics = "http://android.app.example/statistics.do";
    public static final String getreadtime = "http://android.app.example/getreadtime.do";

    /** The offline H5 bundle may replace the built-in one. */
    public static boolean canLoadLixian() {
        // Always true here, so this check never blocks the offline bundle.
        return true;
    }
}
