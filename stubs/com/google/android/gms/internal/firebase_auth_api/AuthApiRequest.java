// Stand-in for a Firebase Auth backend request: the app, the result callback, and what it asks the backend, see stubs/README.md.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.firebase.auth.internal.FirebaseUserImpl;
import com.google.firebase.auth.SignInResultCallback;
import com.google.firebase.FirebaseApp;

public abstract class AuthApiRequest {
    public SignInResultCallback callback;

    /** Sets the app: there is one app in the process, so nothing is kept. */
    public AuthApiRequest f(FirebaseApp app) {
        return this;
    }

    /** Sets the callback that receives the signed-in user. */
    public AuthApiRequest d(SignInResultCallback callback) {
        this.callback = callback;
        return this;
    }

    /** Asks the backend for the user this request signs in; throws when the backend refuses. */
    public abstract FirebaseUserImpl signIn(FirebaseAuthApiClient backend) throws Exception;
}
