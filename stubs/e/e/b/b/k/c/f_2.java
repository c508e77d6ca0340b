// Stand-in for the One Tap SignInClient: beginSignIn hands back the PendingIntent of a sign-in UI
// (a plain Intent that resolves to nothing here); the credential is read back from the result
// Intent that whoever plays the UI returns (see GoogleSignInAccount.resultIntent). See stubs/README.md.
package e.e.b.b.k.c;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import e.e.b.b.c.a.d.SignInCredential;
import e.e.b.b.c.a.d.c_2;
import e.e.b.b.c.a.d.j_2;
import e.e.b.b.f.n.Status;
import e.e.b.b.p.h0;
import e.e.b.b.p.i_2;

public class f_2 implements c_2 {
    private static final String ACTION_BEGIN_SIGN_IN = "com.google.android.gms.auth.api.identity.BEGIN_SIGN_IN";

    /** the Identity API (the code only names it) */
    public static final Object l = new Object();

    private final Activity activity;

    public f_2(Activity activity, j_2 options) {
        this.activity = activity;
    }

    /** beginSignIn */
    public i_2<e.e.b.b.c.a.d.b_2> d(e.e.b.b.c.a.d.a request) {
        Intent ui = new Intent(ACTION_BEGIN_SIGN_IN);
        PendingIntent pending = PendingIntent.getActivity(activity, 0, ui, PendingIntent.FLAG_IMMUTABLE);
        return h0.forResult(new e.e.b.b.c.a.d.b_2(pending));
    }

    /** getSignInCredentialFromIntent */
    public SignInCredential e(Intent data) throws e.e.b.b.f.n.b_2 {
        GoogleSignInAccount account = GoogleSignInAccount.fromIntent(data);
        if (account == null) {
            throw new e.e.b.b.f.n.b_2(new Status(GoogleSignInAccount.failureStatus(data),
                    "sign-in ended without a credential"));
        }
        return new SignInCredential(account);
    }
}
