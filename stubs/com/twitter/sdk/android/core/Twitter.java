// Stand-in for Twitter Kit, which is not served here; holds only the members this app calls.
package com.twitter.sdk.android.core;

public class Twitter {
    private static final Logger DEFAULT_LOGGER = new Logger() { };
    private static TwitterConfig config;

    private Twitter() {
    }

    /** Stores the config; the first call wins and later calls leave it alone. */
    public static synchronized void initialize(TwitterConfig twitterConfig) {
        if (twitterConfig == null) throw new IllegalArgumentException("TwitterConfig must not be null.");
        if (config == null) config = twitterConfig;
    }

    public static Logger getLogger() {
        return DEFAULT_LOGGER;
    }

    static synchronized boolean isInitialized() {
        return config != null;
    }
}
