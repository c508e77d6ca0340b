// Stand-in for the runnable that tells one auth-state listener the auth's state, see stubs/README.md.
package com.google.firebase.auth;

import com.google.firebase.auth.FirebaseAuth;

public class AuthStateListenerRunnable implements Runnable {
    private final FirebaseAuth auth;
    private final FirebaseAuth.AuthStateListener listener;

    public AuthStateListenerRunnable(FirebaseAuth auth, FirebaseAuth.AuthStateListener listener) {
        this.auth = auth;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAuthStateChanged(auth);
    }
}
