// Stand-in for AgentWeb, which is not served here; holds only the members this app calls.
package com.just.agentweb;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

/** The dialogs AgentWeb shows for a page. */
public class AgentWebUIControllerImplBase {

    /** Asks before a link leaves for another app; the callback runs when the user agrees. */
    public void onOpenPagePrompt(WebView view, String url, Handler.Callback callback) {
        new AlertDialog.Builder(view.getContext())
                .setMessage("Open this link in another app?")
                .setPositiveButton("Open", (dialog, which) -> callback.handleMessage(Message.obtain()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
