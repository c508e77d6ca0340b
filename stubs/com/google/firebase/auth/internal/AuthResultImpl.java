// Stand-in for the Firebase AuthResult implementation: the signed-in user, see stubs/README.md.
package com.google.firebase.auth.internal;

import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

public class AuthResultImpl implements AuthResult {
    private final FirebaseUser user;

    public AuthResultImpl(FirebaseUser user) {
        this.user = user;
    }

    @Override
    public FirebaseUser getUser() {
        return user;
    }
}
