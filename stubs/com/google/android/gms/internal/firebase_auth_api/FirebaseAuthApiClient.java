// Stand-in for the Firebase Auth backend: the accounts of this process (email/password, and Google by the id tokens Google issued), see stubs/README.md.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import com.google.android.gms.tasks.TaskImpl;
import com.google.firebase.auth.UserInfo;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.internal.AuthResultImpl;
import com.google.firebase.auth.internal.DefaultUserInfo;
import com.google.firebase.auth.internal.FirebaseUserImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import com.google.android.gms.tasks.Task;

public class FirebaseAuthApiClient {
    /** Users by provider account ("password:" + email, "google.com:" + Google id). */
    private static final Map<String, FirebaseUserImpl> users = new HashMap<>();
    private static final Map<String, String> passwords = new HashMap<>();

    /** The Google sign-in request for an id token. */
    public static class IdTokenRequest extends AuthApiRequest {
        public final String idToken;

        public IdTokenRequest(String idToken) {
            this.idToken = idToken;
        }

        @Override
        public FirebaseUserImpl signIn(FirebaseAuthApiClient backend) throws Exception {
            return backend.signInWithGoogleIdToken(idToken);
        }
    }

    /** Executes the request: on success the callback signs the user in and the task carries it. */
    public Task<AuthResult> a(AuthApiRequest request) {
        FirebaseUserImpl user;
        try {
            user = request.signIn(this);
        } catch (Exception e) {
            return TaskImpl.forException(e);
        }
        if (request.callback != null) {
            request.callback.onSignInSuccess(user);
        }
        return TaskImpl.forResult(new AuthResultImpl(user));
    }

    /** Signs in the email's user; the first sign-in of an email creates its account with that password. */
    public synchronized FirebaseUserImpl signInWithPassword(String email, String password) throws Exception {
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        String key = "password:" + email.toLowerCase();
        String known = passwords.get(key);
        if (known == null) {
            // Real Firebase rejects an unknown email at sign-in; there, an account is made only by
            // a separate create-user call.
            passwords.put(key, password);
        } else if (!known.equals(password)) {
            throw new Exception("The password is invalid or the user does not have a password.");
        }
        return user(key, new DefaultUserInfo(email, null, null, email));
    }

    /** Signs in the Google account the id token was issued for. */
    public synchronized FirebaseUserImpl signInWithGoogleIdToken(String idToken) throws Exception {
        // a token the sign-in stand-in issued carries its account in its claims
        GoogleSignInAccount account = GoogleSignInAccount.fromIdToken(idToken);
        if (account == null) {
            throw new Exception("The supplied auth credential is malformed or has expired.");
        }
        return user("google.com:" + account.q, new DefaultUserInfo(account.q, account.displayName, account.photoUrl, account.email));
    }

    private FirebaseUserImpl user(String key, DefaultUserInfo provider) {
        FirebaseUserImpl user = users.get(key);
        String uid = user == null ? UUID.randomUUID().toString().replace("-", "").substring(0, 28) : user.q.p;
        DefaultUserInfo profile = new DefaultUserInfo(uid, provider.r, provider.photoUrl, provider.email);
        List<UserInfo> providers = new ArrayList<>();
        providers.add(profile);
        providers.add(provider);
        user = new FirebaseUserImpl(profile, providers);
        users.put(key, user);
        return user;
    }
}
