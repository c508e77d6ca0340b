// Stand-in for the sign-in hub helper: reads the sign-in result from the result Intent, see stubs/README.md.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;

public class SignInResultHelper {
    public static GoogleSignInResult getSignInResultFromIntent(Intent data) {
        GoogleSignInAccount account = GoogleSignInAccount.fromIntent(data);
        if (account != null) {
            return new GoogleSignInResult(account, new Status(Status.SUCCESS, null));
        }
        return new GoogleSignInResult(null, new Status(GoogleSignInAccount.failureStatus(data), "sign-in ended without an account"));
    }
}
