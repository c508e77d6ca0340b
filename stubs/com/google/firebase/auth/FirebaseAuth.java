// Stand-in for FirebaseAuth: one in-process sign-in state with auth-state listeners, see stubs/README.md.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import e.e.b.b.k.i.ij;
import e.e.d.r.n0;
import e.e.d.r.p;
import e.e.d.r.r0;
import e.e.d.r.s;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    /** AuthStateListener */
    public interface a {
        void a(FirebaseAuth auth);
    }

    /** Runs the listener notifications: p is the main-thread handler. */
    public static class MainThreadExecutor {
        public final Handler p = new Handler(Looper.getMainLooper());
    }

    /** The app. */
    public final e.e.d.i_2 a_5;
    /** The auth-state listeners. */
    public final List<a> d = new CopyOnWriteArrayList<>();
    /** The sign-in backend. */
    public final ij e_4 = new ij();
    /** The current user, null when signed out. */
    public volatile p f;
    /** The tenant id: none. */
    public String i;
    public final MainThreadExecutor n = new MainThreadExecutor();

    private FirebaseAuth(e.e.d.i_2 app) {
        this.a_5 = app;
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth(e.e.d.i_2.d());
        }
        return instance;
    }

    /** A fresh process: the next getInstance() makes a new auth with no user and no listeners. */
    public static synchronized void reset() {
        instance = null;
    }

    /** signInWithCredential */
    public e.e.b.b.p.i_2<e.e.d.r.c_2> d(s credential) {
        ij.IdTokenRequest request = new ij.IdTokenRequest(credential.idToken);
        request.d(new r0(this));
        return e_4.a(request);
    }

    /** signOut */
    public void e() {
        updateCurrentUser(null);
    }

    /** Makes user the current one (null signs out); the listeners hear of a change of user. */
    public void updateCurrentUser(p user) {
        p old = f;
        f = user;
        String oldUid = old == null ? null : old.getUid();
        String newUid = user == null ? null : user.getUid();
        if (!Objects.equals(oldUid, newUid)) {
            for (a listener : d) {
                n.p.post(new n0(this, listener));
            }
        }
    }
}
