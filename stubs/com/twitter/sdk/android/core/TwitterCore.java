// Stand-in for Twitter Kit, which is not served here; holds only the members this app calls.
package com.twitter.sdk.android.core;

public class TwitterCore {
    private static TwitterCore instance;

    // Sign-in never completes on this host, so there is never an active session.
    private final SessionManager<TwitterSession> sessionManager = () -> null;

    private TwitterCore() {
    }

    public static synchronized TwitterCore getInstance() {
        if (!Twitter.isInitialized()) {
            throw new IllegalStateException("Twitter.initialize must be called before TwitterCore.getInstance().");
        }
        if (instance == null) instance = new TwitterCore();
        return instance;
    }

    public SessionManager<TwitterSession> getSessionManager() {
        return sessionManager;
    }
}
