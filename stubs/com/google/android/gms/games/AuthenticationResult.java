// Stand-in for the Play Games AuthenticationResult: see stubs/README.md.
package com.google.android.gms.games;

public class AuthenticationResult {
    public final boolean isAuthenticated;

    public AuthenticationResult(boolean authenticated) {
        this.isAuthenticated = authenticated;
    }
}
