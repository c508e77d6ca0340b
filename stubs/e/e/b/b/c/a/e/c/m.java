// Stand-in for the sign-in hub helper: reads the sign-in result from the result Intent, see stubs/README.md.
package e.e.b.b.c.a.e.c;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import e.e.b.b.c.a.e.b_2;
import e.e.b.b.f.n.Status;

public class m {
    /** getSignInResultFromIntent */
    public static b_2 a(Intent data) {
        GoogleSignInAccount account = GoogleSignInAccount.fromIntent(data);
        if (account != null) {
            return new b_2(account, new Status(Status.SUCCESS, null));
        }
        return new b_2(null, new Status(GoogleSignInAccount.failureStatus(data), "sign-in ended without an account"));
    }
}
