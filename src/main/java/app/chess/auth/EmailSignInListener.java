package app.chess.auth;

import android.util.Log;

import e.e.b.b.p.d_2;
import e.e.d.r.c_2;
import e.e.d.r.p;

/**
 * Only logs the outcome; no user state is published here. A successful task with a null user is
 * logged, not treated as a failure.
 */
public class EmailSignInListener implements d_2<c_2> {
    public final FirebaseAuthManager authManager;

    public EmailSignInListener(FirebaseAuthManager auth) {      authManager = auth;
    }

    @Override
    public void onComplete( e.e.b.b.p.i_2<c_2> task) {
        String logString;

        if(task.m()) {
            Log.i("FirebaseSignIN", "signInWithEmailAndPass success");
            if(task.j() != null) {
                p firebaseUser = task.j().n0();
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
