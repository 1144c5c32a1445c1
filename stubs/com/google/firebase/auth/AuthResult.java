// Stand-in for Firebase Authentication's AuthResult (not served here):
// the outcome of a sign-in or sign-up, holding the signed-in user.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
