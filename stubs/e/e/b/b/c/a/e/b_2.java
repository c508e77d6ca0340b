// Stand-in for the Google Sign-In result: a status and the account (null unless it succeeded), see stubs/README.md.
package e.e.b.b.c.a.e;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import e.e.b.b.f.n.Status;

public class b_2 {
    /** status */
    public final Status p;
    /** account */
    public final GoogleSignInAccount q;

    public b_2(GoogleSignInAccount account, Status status) {
        this.q = account;
        this.p = status;
    }
}
