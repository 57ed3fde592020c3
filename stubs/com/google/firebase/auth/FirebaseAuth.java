// Stand-in for Firebase Auth, which is not served here; holds only the members this app calls.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApiNotAvailableException;

/**
 * A sign-in service with no Firebase project behind it: a sign-in fails and no user is signed in.
 * Only a test's own call (setUser) hands it the user whom the next sign-ins sign in.
 */
public class FirebaseAuth {
    private static FirebaseAuth instance;
    private static FirebaseUser handedUser;
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    /** Test call: a sign-in from now on signs in this user (as the service would make it). */
    public static synchronized void setUser(final String uid, final String displayName, final Uri photoUrl) {
        handedUser = new FirebaseUser() {
            @Override
            public String getUid() {
                return uid;
            }

            @Override
            public Uri getPhotoUrl() {
                return photoUrl;
            }

            @Override
            public String getDisplayName() {
                return displayName;
            }
        };
    }

    /** Test call: back to a service whose sign-in fails, with no user signed in. */
    public static synchronized void reset() {
        handedUser = null;
        if (instance != null) instance.currentUser = null;
    }

    /** Fails unless a test handed in a user, who is then signed in. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        final FirebaseUser user;
        synchronized (FirebaseAuth.class) {
            // The credential is never read, unlike Firebase, which verifies it; the task returned
            // is already complete.
            if (handedUser == null) {
                return Tasks.forException(new FirebaseApiNotAvailableException("Firebase sign-in is not available on this host"));
            }
            user = currentUser = handedUser;
        }
        return Tasks.forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
    }

    /** The user of the last sign-in that succeeded, or null. */
    public synchronized FirebaseUser getCurrentUser() {
        // Kept in memory only, so it is null after a restart; Firebase keeps the signed-in user.
        return currentUser;
    }
}
