// Stand-in for the OkGo HTTP library (not served here): only the members this app calls, on top of OkHttp.
package com.lzy.okgo.utils;

import android.os.Handler;
import android.os.Looper;

public class HttpUtils {
    private static volatile Handler mainHandler;

    /** Posts r to the main thread's Looper. */
    public static void runOnUiThread(Runnable r) {
        Handler h = mainHandler;
        if (h == null) {
            h = new Handler(Looper.getMainLooper());
            mainHandler = h;
        }
        h.post(r);
    }
}
