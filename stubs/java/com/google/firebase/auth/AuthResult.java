// Stand-in for Firebase Authentication's AuthResult (firebase-auth is not served here): the user a
// local sign-in gave.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
