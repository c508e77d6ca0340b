// Stand-in for the One Tap SignInOptions: see stubs/README.md.
package com.google.android.gms.auth.api.identity;

public class SignInOptions {
    public SignInOptions() {
    }
}
