// Stand-in for the runnable that tells one auth-state listener the auth's state, see stubs/README.md.
package e.e.d.r;

import com.google.firebase.auth.FirebaseAuth;

public class n0 implements Runnable {
    private final FirebaseAuth auth;
    private final FirebaseAuth.a listener;

    public n0(FirebaseAuth auth, FirebaseAuth.a listener) {
        this.auth = auth;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(auth);
    }
}
