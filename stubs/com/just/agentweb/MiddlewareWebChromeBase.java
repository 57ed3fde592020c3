// Stand-in for AgentWeb, which is not served here; holds only the members this app calls.
package com.just.agentweb;

/** A chrome client put in front of the page's own one: what it passes up reaches the page's client. */
public class MiddlewareWebChromeBase extends WebChromeClient {
}
