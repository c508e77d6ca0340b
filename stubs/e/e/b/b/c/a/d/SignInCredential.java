// Stand-in for the One Tap SignInCredential (unnamed in the code): the account the sign-in UI
// returned, see stubs/README.md.
package e.e.b.b.c.a.d;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class SignInCredential {
    public final String id;
    public final String displayName;
    public final String email;
    public final String photoUrl;
    /** googleIdToken */
    public final String v;

    public SignInCredential(GoogleSignInAccount account) {
        this.id = account.q;
        this.displayName = account.displayName;
        this.email = account.email;
        this.photoUrl = account.photoUrl;
        this.v = account.r;
    }
}
