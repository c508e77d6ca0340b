/*
 * Launches the One Tap sign-up UI once the fallback request in
 * FirebaseAuthManager.startOneTapSignIn succeeds.
 */
package app.chess.auth;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.tasks.OnSuccessListener;

public class OneTapSignUpSuccessListener implements OnSuccessListener<BeginSignInResult> {
    public final Activity activity;
    public OneTapSignUpSuccessListener(FirebaseAuthManager auth, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess( BeginSignInResult result) {
        try {
            // Request code 2 sends the outcome to the same REQ_ONE_TAP branch of onActivityResult
            // that the sign-in path uses; a failed launch is only logged.
            activity.startIntentSenderForResult(result.p.getIntentSender(),
                    2,
                    null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            Log.i("FirebaseSignIN", "Couldn't start sign up One Tap UI: " + e.getLocalizedMessage());
        }
    }
}
