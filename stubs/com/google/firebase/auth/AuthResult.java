// Stand-in for Firebase Auth, which is not served here; holds only the members this app calls.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
