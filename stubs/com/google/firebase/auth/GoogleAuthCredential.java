// Stand-in for the Google auth credential (id token, access token), see stubs/README.md.
package com.google.firebase.auth;

public class GoogleAuthCredential {
    public final String idToken;

    public GoogleAuthCredential(String idToken, String accessToken) {
        if (idToken == null && accessToken == null) {
            throw new IllegalArgumentException("Must specify an idToken or an accessToken.");
        }
        // The access token is checked and then dropped; Firebase's credential keeps both tokens.
        this.idToken = idToken;
    }
}
