// Stand-in for Firebase Auth, which is not served here; holds only the members this app calls.
package com.google.firebase.auth;

import android.net.Uri;

public abstract class FirebaseUser {
    public abstract String getUid();

    public abstract Uri getPhotoUrl();

    public abstract String getDisplayName();
}
