// Stand-in for FirebaseUser, see stubs/README.md.
package com.google.firebase.auth;

public abstract class FirebaseUser implements UserInfo {
    public abstract String getUid();
}
