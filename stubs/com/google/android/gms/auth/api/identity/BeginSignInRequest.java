// Stand-in for the One Tap BeginSignInRequest: plain holder, see stubs/README.md.
package com.google.android.gms.auth.api.identity;

/** The sign-in UI is not here, so nothing reads the request's options. */
public class BeginSignInRequest {

    /** GoogleIdTokenRequestOptions */
    public static class GoogleIdTokenRequestOptions {
        public GoogleIdTokenRequestOptions(boolean supported, String serverClientId, String nonce, boolean filterByAuthorizedAccounts,
                   String linkedServiceId, java.util.List idTokenDepositionScopes, boolean requestVerifiedPhoneNumber) {
        }
    }

    /** PasswordRequestOptions */
    public static class PasswordRequestOptions {
        public PasswordRequestOptions(boolean supported) {
        }
    }

    public BeginSignInRequest(PasswordRequestOptions passwordOptions, GoogleIdTokenRequestOptions idTokenOptions, String sessionId, boolean autoSelect, int theme) {
    }
}
