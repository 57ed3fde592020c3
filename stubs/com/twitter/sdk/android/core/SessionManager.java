// Stand-in for Twitter Kit, which is not served here; holds only the members this app calls.
package com.twitter.sdk.android.core;

public interface SessionManager<T extends Session<?>> {
    /** The signed-in session, or null when there is none. */
    T getActiveSession();
}
