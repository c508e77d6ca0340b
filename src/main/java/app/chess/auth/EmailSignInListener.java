/*
 * Logs how an email-and-password sign-in task ended: success, a success whose result holds no
 * user, or failure with the message of the exception from task.i(). It keeps no state and calls
 * nothing on the FirebaseAuthManager it is given.
 */
package app.chess.auth;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import com.google.android.gms.tasks.Task;

public class EmailSignInListener implements OnCompleteListener<AuthResult> {
    public final FirebaseAuthManager authManager;

    public EmailSignInListener(FirebaseAuthManager auth) {      authManager = auth;
    }

    @Override
    public void onComplete( Task<AuthResult> task) {
        String logString;

        if(task.isSuccessful()) {
            Log.i("FirebaseSignIN", "signInWithEmailAndPass success");
            // A null result is passed over silently here, whereas onSignInComplete in
            // FirebaseAuthManager logs that case.
            if(task.getResult() != null) {
                FirebaseUser firebaseUser = task.getResult().getUser();
                if (firebaseUser == null) {
                    Log.i("FirebaseSignIN", "onAuthenticationWithFirestore->user Is null");
                }
            }
        }
        else {
            logString = "signInWithEmailAndPass not success error:" + task.i().getMessage();
            Log.i("FirebaseSignIN", logString);
        }
    }
}
