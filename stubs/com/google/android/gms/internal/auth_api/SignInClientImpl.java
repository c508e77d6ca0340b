// Stand-in for the One Tap SignInClient: beginSignIn hands back the PendingIntent of a sign-in UI
// (a plain Intent that resolves to nothing here); the credential is read back from the result
// Intent that whoever plays the UI returns (see GoogleSignInAccount.resultIntent). See stubs/README.md.
package com.google.android.gms.internal.auth_api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.identity.SignInOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskImpl;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.common.api.ApiException;

public class SignInClientImpl implements SignInClient {
    private static final String ACTION_BEGIN_SIGN_IN = "com.google.android.gms.auth.api.identity.BEGIN_SIGN_IN";

    /** the Identity API (the code only names it) */
    public static final Object SIGN_IN_API = new Object();

    private final Activity activity;

    public SignInClientImpl(Activity activity, SignInOptions options) {
        this.activity = activity;
    }

    public Task<BeginSignInResult> beginSignIn(BeginSignInRequest request) {
        Intent ui = new Intent(ACTION_BEGIN_SIGN_IN);
        PendingIntent pending = PendingIntent.getActivity(activity, 0, ui, PendingIntent.FLAG_IMMUTABLE);
        // Always succeeds, ignoring the request, whereas the library's beginSignIn fails when no
        // matching account is available.
        return TaskImpl.forResult(new BeginSignInResult(pending));
    }

    public SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException {
        GoogleSignInAccount account = GoogleSignInAccount.fromIntent(data);
        if (account == null) {
            throw new ApiException(new Status(GoogleSignInAccount.failureStatus(data),
                    "sign-in ended without a credential"));
        }
        return new SignInCredential(account);
    }
}
