// Stand-in for Firebase Auth, which is not served here; holds only the members this app calls.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApiNotAvailableException;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    /** Sign-in cannot complete on this host: the task always fails and no user gets signed in. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return Tasks.forException(new FirebaseApiNotAvailableException("Firebase sign-in is not available on this host"));
    }

    /** No user is ever signed in on this host. */
    public FirebaseUser getCurrentUser() {
        return null;
    }
}
