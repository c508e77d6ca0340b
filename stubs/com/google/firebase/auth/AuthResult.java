// Stand-in for the Firebase AuthResult interface, see stubs/README.md.
package com.google.firebase.auth;

/**
 * Lacks Firebase's getAdditionalUserInfo and getCredential.
 */
public interface AuthResult {
    FirebaseUser getUser();
}
