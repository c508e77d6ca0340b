// Stand-in for the Google Sign-In options extension: see stubs/README.md.
package com.google.android.gms.auth.api.signin.internal;

public interface GoogleSignInOptionsExtensionParcelable {
    int getType();
}
