// Stand-in for AgentWeb, which is not served here; holds only the members this app calls.
package com.just.agentweb;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.net.URISyntaxException;

/**
 * The base of a page's WebViewClient: links only another app can open are handled the way the
 * builder says, and a failed main frame shows the builder's error layout.
 */
public class WebViewClient extends android.webkit.WebViewClient {
    /** The AgentWeb this client was installed in; set when the AgentWeb gets ready. */
    AgentWeb agentWeb;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (agentWeb == null || !agentWeb.isInterceptUnknownUrl() || isWebScheme(url)) {
            return false;
        }
        Intent intent;
        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            return true;
        }
        if (intent.resolveActivity(agentWeb.getActivity().getPackageManager()) == null) {
            return true;
        }
        DefaultWebClient.OpenOtherPageWays ways = agentWeb.getOpenOtherPageWays();
        if (ways == DefaultWebClient.OpenOtherPageWays.ASK) {
            agentWeb.getUIController().onOpenPagePrompt(view, url, msg -> {
                startOther(intent);
                return true;
            });
        } else if (ways == DefaultWebClient.OpenOtherPageWays.DERECT) {
            startOther(intent);
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (agentWeb != null) {
            agentWeb.hideMainFrameError();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (agentWeb != null) {
            agentWeb.showMainFrameError();
        }
    }

    private void startOther(Intent intent) {
        try {
            agentWeb.getActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static boolean isWebScheme(String url) {
        String scheme = Uri.parse(url).getScheme();
        return scheme == null || scheme.equals("http") || scheme.equals("https") || scheme.equals("file")
                || scheme.equals("about") || scheme.equals("data") || scheme.equals("javascript");
    }
}
