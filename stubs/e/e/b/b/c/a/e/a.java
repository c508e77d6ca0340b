// Stand-in for the Google Sign-In client: its sign-in Intent is a plain Intent that resolves to
// nothing here; the result comes back through onActivityResult. See stubs/README.md.
package e.e.b.b.c.a.e;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class a {
    private static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    public a(Activity activity, GoogleSignInOptions options) {
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }
}
