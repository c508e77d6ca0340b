// Stand-in for the One Tap SignInCredential (unnamed in the code): the account the sign-in UI
// returned, see stubs/README.md.
package e.e.b.b.c.a.d;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class SignInCredential {
    /** googleIdToken */
    public final String v;

    public SignInCredential(GoogleSignInAccount account) {
        this.v = account.r;
    }
}
