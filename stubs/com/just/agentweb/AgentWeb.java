// Stand-in for AgentWeb, which is not served here; holds only the members this app calls, on android.webkit.WebView.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

/**
 * A WebView added to a parent view, with the clients, the security mode, the error view and the
 * JavaScript objects the builder was given.
 */
public final class AgentWeb {

    /** STRICT_CHECK accepts only JavaScript objects that expose @JavascriptInterface methods. */
    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final Activity activity;
    private final AgentBuilder builder;
    private final WebCreator webCreator;
    private final JsInterfaceHolder jsInterfaceHolder;
    private View errorView;

    private AgentWeb(AgentBuilder builder) {
        this.activity = builder.activity;
        this.builder = builder;
        // A bare WebView goes straight into the parent with no progress bar, so closeIndicator has
        // nothing to turn off; the real AgentWeb wraps the WebView in its own frame layout that
        // holds the indicator and the error view.
        WebView webView = new WebView(activity);
        if (builder.parent != null) {
            builder.parent.addView(webView, builder.index, builder.layoutParams);
        }
        this.webCreator = new WebCreator(webView);
        this.jsInterfaceHolder = new JsInterfaceHolder(webView, builder.securityType);
    }

    public static AgentBuilder with(Activity activity) {
        if (activity == null) {
            throw new NullPointerException("activity can not be null .");
        }
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            throw new NullPointerException("activity can not be null .");
        }
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    /** Goes back in the page history; false when there is nothing to go back to. */
    public boolean back() {
        WebView webView = webCreator.getWebView();
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** The Back key goes back in the page history; other keys are not handled. */
    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void ready() {
        WebView webView = webCreator.getWebView();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        if (builder.webViewClient != null) {
            builder.webViewClient.agentWeb = this;
            webView.setWebViewClient(builder.webViewClient);
        }
        WebChromeClient chromeClient = builder.webChromeClient;
        if (builder.middlewareWebChrome != null) {
            builder.middlewareWebChrome.setDelegate(chromeClient);
            chromeClient = builder.middlewareWebChrome;
        }
        if (chromeClient != null) {
            webView.setWebChromeClient(chromeClient);
        }
    }

    private AgentWeb go(String url) {
        if (!TextUtils.isEmpty(url)) {
            webCreator.getWebView().loadUrl(url);
        }
        return this;
    }

    Activity getActivity() {
        return activity;
    }

    boolean isInterceptUnknownUrl() {
        return builder.interceptUnknownUrl;
    }

    DefaultWebClient.OpenOtherPageWays getOpenOtherPageWays() {
        return builder.openOtherPageWays;
    }

    AgentWebUIControllerImplBase getUIController() {
        return builder.uiController;
    }

    /** Shows the main-frame error layout over the page; a tap on it reloads the page. */
    void showMainFrameError() {
        if (builder.errorLayout == -1 || builder.parent == null) {
            return;
        }
        if (errorView == null) {
            errorView = LayoutInflater.from(activity).inflate(builder.errorLayout, builder.parent, false);
            View reload = builder.errorClickViewId == -1 ? errorView : errorView.findViewById(builder.errorClickViewId);
            reload.setOnClickListener(v -> webCreator.getWebView().reload());
            builder.parent.addView(errorView, new ViewGroup.LayoutParams(-1, -1));
        }
        errorView.setVisibility(View.VISIBLE);
    }

    void hideMainFrameError() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    public static final class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private int index = -1;
        private ViewGroup.LayoutParams layoutParams;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;
        private MiddlewareWebChromeBase middlewareWebChrome;
        private SecurityType securityType = SecurityType.DEFAULT_CHECK;
        private int errorLayout = -1;
        private int errorClickViewId = -1;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays;
        private boolean interceptUnknownUrl;
        private AgentWebUIControllerImplBase uiController = new AgentWebUIControllerImplBase();

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.index = index;
            this.layoutParams = layoutParams;
            return this;
        }

        /** No progress bar over the page. */
        public AgentBuilder closeIndicator() {
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType securityType) {
            this.securityType = securityType;
            return this;
        }

        /** The layout shown when the main frame fails to load; a tap on clickViewId (-1: anywhere) reloads. */
        public AgentBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            this.errorLayout = layoutRes;
            this.errorClickViewId = clickViewId;
            return this;
        }

        /** The chrome client called first; it passes each call on to the one set with setWebChromeClient. */
        public AgentBuilder useMiddlewareWebChrome(MiddlewareWebChromeBase middlewareWebChrome) {
            this.middlewareWebChrome = middlewareWebChrome;
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            this.openOtherPageWays = openOtherPageWays;
            return this;
        }

        /** Links with schemes the WebView cannot load are not loaded in it. */
        public AgentBuilder interceptUnkownUrl() {
            this.interceptUnknownUrl = true;
            return this;
        }

        public AgentBuilder setAgentWebUIController(AgentWebUIControllerImplBase uiController) {
            this.uiController = uiController;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;
        private boolean isReady = false;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            if (!isReady) {
                agentWeb.ready();
                isReady = true;
            }
            return this;
        }

        public AgentWeb go(String url) {
            if (!isReady) {
                ready();
            }
            return agentWeb.go(url);
        }
    }
}
