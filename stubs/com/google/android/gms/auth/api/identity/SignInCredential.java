// Stand-in for the One Tap SignInCredential (unnamed in the code): the account the sign-in UI
// returned, see stubs/README.md.
package com.google.android.gms.auth.api.identity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class SignInCredential {
    public final String googleIdToken;

    public SignInCredential(GoogleSignInAccount account) {
        // Only the id token is kept; the library's credential also carries the id, names and
        // photo.
        this.googleIdToken = account.r;
    }
}
