/*
 * Logs why the One Tap sign-up request failed; it is the last step of the fallback, so nothing
 * further is tried.
 */
package app.chess.auth;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public class SignUpOneTapFailureListener implements OnFailureListener {

    public SignUpOneTapFailureListener(FirebaseAuthManager auth) {
    }

    @Override
    public void onFailure( Exception e) {
        Log.i("FirebaseSignIN", "failure sign up One Tap UI: " + e.getLocalizedMessage());
    }
}
