// Stand-in for the Google Sign-In client: its sign-in Intent is a plain Intent that resolves to
// nothing here; the result comes back through onActivityResult. See stubs/README.md.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class GoogleSignInClient {
    private static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    /**
     * The activity and options are ignored; the library's client builds its sign-in Intent from
     * the options.
     */
    public GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }
}
