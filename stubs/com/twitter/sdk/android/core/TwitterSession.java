// Stand-in for Twitter Kit, which is not served here; holds only the members this app calls.
package com.twitter.sdk.android.core;

public class TwitterSession extends Session<TwitterAuthToken> {
    /**
     * Takes no user name, unlike Twitter Kit's TwitterSession, which also holds one.
     */
    public TwitterSession(TwitterAuthToken authToken, long userId) {
        super(authToken, userId);
    }
}
