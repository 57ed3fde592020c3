// Stand-in for AgentWeb, which is not served here; holds only the members this app calls.
package com.just.agentweb;

import android.webkit.WebView;

/** Holds the WebView an AgentWeb created. */
public class WebCreator {
    private final WebView webView;

    WebCreator(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }
}
