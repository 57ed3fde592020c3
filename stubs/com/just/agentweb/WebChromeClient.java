// Stand-in for AgentWeb, which is not served here; holds only the members this app calls.
package com.just.agentweb;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebView;

/** The base of a page's WebChromeClient: each call the subclass passes up goes on to the next client, if one is set. */
public class WebChromeClient extends android.webkit.WebChromeClient {
    private android.webkit.WebChromeClient delegate;

    void setDelegate(android.webkit.WebChromeClient delegate) {
        this.delegate = delegate;
    }

    /**
     * Only these four calls reach the delegate here; others take Android's defaults, while
     * AgentWeb's delegate class passes every call on.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (delegate != null) {
            delegate.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (delegate != null) {
            delegate.onReceivedTitle(view, title);
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return delegate != null ? delegate.onConsoleMessage(consoleMessage) : super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return delegate != null ? delegate.onJsAlert(view, url, message, result) : super.onJsAlert(view, url, message, result);
    }
}
