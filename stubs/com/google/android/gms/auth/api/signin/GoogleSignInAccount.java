// Stand-in for the Google Sign-In account: read back from the sign-in result Intent, see stubs/README.md.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * The sign-in UI is not here: whoever plays it (a run or a test, like the sign-in screen on a
 * phone) hands the app the result Intent built by {@link #resultIntent}. The id token is an
 * unsigned JWT whose claims (sub, email, name, picture) carry the account, so a backend that only
 * gets the token (the Firebase auth stand-in) reads the account back with {@link #fromIdToken}.
 */
public class GoogleSignInAccount {
    private static final String EXTRA_ID_TOKEN = "googleSignInAccount.idToken";
    private static final String EXTRA_STATUS = "googleSignInStatus";

    /** id */
    public final String q;
    /** idToken */
    public final String r;
    public final String email;
    public final String displayName;
    public final String photoUrl;

    private GoogleSignInAccount(String id, String idToken, String email, String displayName, String photoUrl) {
        this.q = id;
        this.r = idToken;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    /** The result Intent the sign-in UI returns for this account (for requests 9001 and One Tap 2). */
    public static Intent resultIntent(String id, String email, String displayName, String photoUrl) {
        return new Intent().putExtra(EXTRA_ID_TOKEN, idToken(id, email, displayName, photoUrl));
    }

    /** The result Intent of a sign-in that ended without an account (e.g. 16 canceled, 7 network error). */
    public static Intent failureIntent(int statusCode) {
        return new Intent().putExtra(EXTRA_STATUS, statusCode);
    }

    /** The account an Intent from {@link #resultIntent} carries, or null. */
    public static GoogleSignInAccount fromIntent(Intent data) {
        return data == null ? null : fromIdToken(data.getStringExtra(EXTRA_ID_TOKEN));
    }

    /** The status code an Intent without an account carries: its own, or 16 (canceled). */
    public static int failureStatus(Intent data) {
        return data == null ? 16 : data.getIntExtra(EXTRA_STATUS, 16);
    }

    /** An unsigned JWT with the account's claims. */
    private static String idToken(String id, String email, String displayName, String photoUrl) {
        JsonObject header = new JsonObject();
        header.addProperty("alg", "none");
        header.addProperty("typ", "JWT");
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", id);
        claims.addProperty("email", email);
        claims.addProperty("name", displayName);
        claims.addProperty("picture", photoUrl);
        Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
        // The header says alg none and the signature part is empty, whereas Google signs its id
        // tokens.
        return enc.encodeToString(header.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + enc.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".";
    }

    /** The account an id token from {@link #idToken} stands for, or null if it is not one. */
    public static GoogleSignInAccount fromIdToken(String idToken) {
        if (idToken == null) {
            return null;
        }
        String[] parts = idToken.split("\\.", -1);
        if (parts.length != 3) {
            return null;
        }
        try {
            // Only the claims part is read: the header and signature go unchecked, where a real
            // token's signature is verified.
            JsonObject claims = JsonParser.parseString(
                    new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            String sub = claim(claims, "sub");
            if (sub == null) {
                return null;
            }
            return new GoogleSignInAccount(sub, idToken, claim(claims, "email"), claim(claims, "name"),
                    claim(claims, "picture"));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String claim(JsonObject claims, String name) {
        return claims.has(name) && !claims.get(name).isJsonNull() ? claims.get(name).getAsString() : null;
    }
}
