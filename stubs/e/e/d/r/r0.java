// Stand-in for the sign-in result callback: signs the user the backend returned into the auth, see stubs/README.md.
package e.e.d.r;

import com.google.firebase.auth.FirebaseAuth;

public class r0 {
    private final FirebaseAuth auth;

    public r0(FirebaseAuth auth) {
        this.auth = auth;
    }

    public void a(p user) {
        auth.updateCurrentUser(user);
    }
}
