// Stand-in for the email/password sign-in request, see stubs/README.md.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.firebase.auth.internal.FirebaseUserImpl;

public class SignInWithPasswordRequest extends AuthApiRequest {
    public final String email;
    public final String password;

    public SignInWithPasswordRequest(String email, String password, String tenantId) {
        this.email = email;
        this.password = password;
    }

    @Override
    public FirebaseUserImpl signIn(FirebaseAuthApiClient backend) throws Exception {
        return backend.signInWithPassword(email, password);
    }
}
