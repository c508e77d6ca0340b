// Stand-in for the Google Sign-In result: a status and the account (null unless it succeeded), see stubs/README.md.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import com.google.android.gms.common.api.Status;

public class GoogleSignInResult {
    /** status */
    public final Status p;
    /** account */
    public final GoogleSignInAccount q;

    public GoogleSignInResult(GoogleSignInAccount account, Status status) {
        this.q = account;
        this.p = status;
    }
}
