// Stand-in for AgentWeb, which is not served here; holds only the members this app calls.
package com.just.agentweb;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.reflect.Method;

/** Adds JavaScript objects to the WebView, checked against the security mode. */
public class JsInterfaceHolder {
    private final WebView webView;
    private final AgentWeb.SecurityType securityType;

    JsInterfaceHolder(WebView webView, AgentWeb.SecurityType securityType) {
        this.webView = webView;
        this.securityType = securityType;
    }

    public JsInterfaceHolder addJavaObject(String name, Object object) {
        if (securityType == AgentWeb.SecurityType.STRICT_CHECK && !exposesMethods(object)) {
            throw new IllegalArgumentException(object.getClass().getName()
                    + " has no @JavascriptInterface method and is not added under STRICT_CHECK");
        }
        webView.addJavascriptInterface(object, name);
        return this;
    }

    private static boolean exposesMethods(Object object) {
        for (Method method : object.getClass().getMethods()) {
            if (method.isAnnotationPresent(JavascriptInterface.class)) {
                return true;
            }
        }
        return false;
    }
}
