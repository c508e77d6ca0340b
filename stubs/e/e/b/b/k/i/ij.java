// Stand-in for the Firebase Auth backend: the accounts of this process (email/password, and Google by the id tokens Google issued), see stubs/README.md.
package e.e.b.b.k.i;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import e.e.b.b.p.h0;
import e.e.d.r.c0;
import e.e.d.r.c_2;
import e.e.d.r.d0.AuthResultImpl;
import e.e.d.r.d0.DefaultUserInfo;
import e.e.d.r.d0.j0;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ij {
    /** Users by provider account ("password:" + email, "google.com:" + Google id). */
    private static final Map<String, j0> users = new HashMap<>();
    private static final Map<String, String> passwords = new HashMap<>();

    /** The Google sign-in request for an id token. */
    public static class IdTokenRequest extends gj {
        public final String idToken;

        public IdTokenRequest(String idToken) {
            this.idToken = idToken;
        }

        @Override
        public j0 signIn(ij backend) throws Exception {
            return backend.signInWithGoogleIdToken(idToken);
        }
    }

    /** Executes the request: on success the callback signs the user in and the task carries it. */
    public e.e.b.b.p.i_2<c_2> a(gj request) {
        j0 user;
        try {
            user = request.signIn(this);
        } catch (Exception e) {
            return h0.forException(e);
        }
        if (request.callback != null) {
            request.callback.a(user);
        }
        return h0.forResult(new AuthResultImpl(user));
    }

    /** Signs in the email's user; the first sign-in of an email creates its account with that password. */
    public synchronized j0 signInWithPassword(String email, String password) throws Exception {
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        String key = "password:" + email.toLowerCase();
        String known = passwords.get(key);
        if (known == null) {
            passwords.put(key, password);
        } else if (!known.equals(password)) {
            throw new Exception("The password is invalid or the user does not have a password.");
        }
        return user(key, new DefaultUserInfo(email, null, null, email));
    }

    /** Signs in the Google account the id token was issued for. */
    public synchronized j0 signInWithGoogleIdToken(String idToken) throws Exception {
        // a token the sign-in stand-in issued carries its account in its claims
        GoogleSignInAccount account = GoogleSignInAccount.fromIdToken(idToken);
        if (account == null) {
            throw new Exception("The supplied auth credential is malformed or has expired.");
        }
        return user("google.com:" + account.q, new DefaultUserInfo(account.q, account.displayName, account.photoUrl, account.email));
    }

    private j0 user(String key, DefaultUserInfo provider) {
        j0 user = users.get(key);
        String uid = user == null ? UUID.randomUUID().toString().replace("-", "").substring(0, 28) : user.q.p;
        DefaultUserInfo profile = new DefaultUserInfo(uid, provider.r, provider.photoUrl, provider.u);
        List<c0> providers = new ArrayList<>();
        providers.add(profile);
        providers.add(provider);
        user = new j0(profile, providers);
        users.put(key, user);
        return user;
    }
}
