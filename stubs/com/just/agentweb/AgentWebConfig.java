// Stand-in for AgentWeb, which is not served here; holds only the members this app calls.
package com.just.agentweb;

import android.webkit.WebView;

public class AgentWebConfig {
    public static boolean DEBUG = false;

    /** Turns on debug mode: WebView contents can be inspected from a desktop browser. */
    public static void debug() {
        DEBUG = true;
        WebView.setWebContentsDebuggingEnabled(true);
    }
}
