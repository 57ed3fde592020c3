// Stand-in for Firebase Auth, which is not served here; holds only the members this app calls.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    private GoogleAuthProvider() {
    }

    /** Holds the Google tokens for FirebaseAuth.signInWithCredential. */
    public static AuthCredential getCredential(final String idToken, final String accessToken) {
        if (idToken == null && accessToken == null) {
            throw new IllegalArgumentException("Must specify an idToken or an accessToken.");
        }
        // Both tokens are dropped; Firebase's credential keeps them for sign-in.
        return new AuthCredential() {
            @Override
            public String getProvider() {
                return "google.com";
            }
        };
    }
}
