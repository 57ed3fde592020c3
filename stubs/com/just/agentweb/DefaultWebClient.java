// Stand-in for AgentWeb, which is not served here; holds only the members this app calls.
package com.just.agentweb;

public class DefaultWebClient {
    /** How a link that only another app can open is handled: open it, ask first, or refuse. */
    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }
}
