// Stand-in for the One Tap BeginSignInResult: the PendingIntent of the sign-in UI, see stubs/README.md.
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;

public class BeginSignInResult {
    /** pendingIntent */
    public final PendingIntent p;

    public BeginSignInResult(PendingIntent pendingIntent) {
        this.p = pendingIntent;
    }
}
