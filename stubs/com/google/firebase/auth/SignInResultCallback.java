// Stand-in for the sign-in result callback: signs the user the backend returned into the auth, see stubs/README.md.
package com.google.firebase.auth;

import com.google.firebase.auth.FirebaseAuth;

public class SignInResultCallback {
    private final FirebaseAuth auth;

    public SignInResultCallback(FirebaseAuth auth) {
        this.auth = auth;
    }

    public void onSignInSuccess(FirebaseUser user) {
        auth.updateCurrentUser(user);
    }
}
