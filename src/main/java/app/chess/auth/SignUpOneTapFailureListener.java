package app.chess.auth;

import android.util.Log;

import e.e.b.b.p.e_2;

/**
 * Last step of the One Tap chain: a sign-up failure is only logged.
 */
public class SignUpOneTapFailureListener implements e_2 {

    public SignUpOneTapFailureListener(FirebaseAuthManager auth) {
    }

    @Override
    public void onFailure( Exception e) {
        Log.i("FirebaseSignIN", "failure sign up One Tap UI: " + e.getLocalizedMessage());
    }
}
