// Stand-in for the Google Sign-In options: plain holder of what the client asks for, see stubs/README.md.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;

public class GoogleSignInOptions {

    /** An OAuth scope, compared by its name. */
    public static final class Scope {
        private final String name;

        private Scope(String name) {
            this.name = name;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Scope && ((Scope) o).name.equals(name);
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }
    }

    /** email */
    public static final Scope B = new Scope("email");
    /** openid */
    public static final Scope C = new Scope("openid");
    /** games lite */
    public static final Scope D = new Scope("https://www.googleapis.com/auth/games_lite");
    /** games */
    public static final Scope E = new Scope("https://www.googleapis.com/auth/games");

    /** DEFAULT_SIGN_IN: the user's id and basic profile. */
    public static final GoogleSignInOptions z;

    static {
        ArrayList<Scope> scopes = new ArrayList<>();
        scopes.add(new Scope("profile"));
        z = new GoogleSignInOptions(3, scopes, null, false, false, false, null, null,
                new HashMap<>(), null);
    }

    /** scopes */
    public final ArrayList q;
    /** account */
    public final Account r;
    /** serverAuthCodeRequested */
    public final boolean t;
    /** forceCodeForRefreshToken */
    public final boolean u;
    /** serverClientId */
    public final String v;
    /** hostedDomain */
    public final String w;
    public final ArrayList extensions;
    /** logSessionId */
    public final String y;

    public GoogleSignInOptions(int version, ArrayList scopes, Account account, boolean idTokenRequested,
                               boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken,
                               String serverClientId, String hostedDomain,
                               Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions, String logSessionId) {
        // The version and idTokenRequested arguments are dropped here, while the library's options
        // keep both.
        this.q = scopes;
        this.r = account;
        this.t = serverAuthCodeRequested;
        this.u = forceCodeForRefreshToken;
        this.v = serverClientId;
        this.w = hostedDomain;
        this.extensions = new ArrayList<>(extensions != null ? extensions.values() : new ArrayList<>());
        this.y = logSessionId;
    }

    /** The extensions of a list, keyed by their type. */
    public static Map<Integer, GoogleSignInOptionsExtensionParcelable> extensionsByType(ArrayList list) {
        Map<Integer, GoogleSignInOptionsExtensionParcelable> map = new HashMap<>();
        if (list != null) {
            for (Object o : list) {
                GoogleSignInOptionsExtensionParcelable extension = (GoogleSignInOptionsExtensionParcelable) o;
                map.put(extension.getType(), extension);
            }
        }
        return map;
    }
}
