// Stand-in for Twitter Kit, which is not served here; holds only the members this app calls.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {
    private static final int REQUEST_CODE = 140;

    public TwitterAuthClient() {
    }

    /** Sign-in cannot complete on this host: the callback always gets a failure, never a session. */
    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        if (callback == null) throw new IllegalArgumentException("Callback must not be null.");
        callback.failure(new TwitterException("Twitter sign-in is not available on this host"));
    }

    public int getRequestCode() {
        return REQUEST_CODE;
    }

    /** No sign-in activity is ever started, so there is no result to handle. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
