// Stand-in for Snap Kit (Creative Kit, not served here): only the members this app calls.
package com.snapchat.kit.sdk.core.security;

import android.content.Context;

/** The device fingerprint Snap Kit sends with its requests, made for a context. */
public class Fingerprint {
    public final Context context;

    public Fingerprint(Context context) {
        this.context = context;
    }
}
