// Stand-in for FirebaseAuth: one in-process sign-in state with auth-state listeners, see stubs/README.md.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.firebase_auth_api.FirebaseAuthApiClient;
import com.google.firebase.auth.AuthStateListenerRunnable;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.SignInResultCallback;
import com.google.firebase.auth.GoogleAuthCredential;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    /** AuthStateListener */
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    /** Runs the listener notifications: p is the main-thread handler. */
    public static class MainThreadExecutor {
        public final Handler handler = new Handler(Looper.getMainLooper());
    }

    /** The app. */
    public final FirebaseApp app;
    /** The auth-state listeners. */
    public final List<AuthStateListener> d = new CopyOnWriteArrayList<>();
    /** The sign-in backend. */
    public final FirebaseAuthApiClient authApi = new FirebaseAuthApiClient();
    /** The current user, null when signed out. */
    public volatile FirebaseUser currentUser;
    /** The tenant id: none. */
    public String i;
    public final MainThreadExecutor mainThreadExecutor = new MainThreadExecutor();

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth(FirebaseApp.getInstance());
        }
        return instance;
    }

    /** A fresh process: the next getInstance() makes a new auth with no user and no listeners. */
    public static synchronized void reset() {
        instance = null;
    }

    /** signInWithCredential */
    public Task<AuthResult> d(GoogleAuthCredential credential) {
        FirebaseAuthApiClient.IdTokenRequest request = new FirebaseAuthApiClient.IdTokenRequest(credential.idToken);
        request.d(new SignInResultCallback(this));
        return authApi.a(request);
    }

    /** signOut */
    public void e() {
        // Only the in-memory user is cleared; Firebase's signOut also deletes the user it
        // persisted on the device.
        updateCurrentUser(null);
    }

    /** Makes user the current one (null signs out); the listeners hear of a change of user. */
    public void updateCurrentUser(FirebaseUser user) {
        FirebaseUser old = currentUser;
        currentUser = user;
        String oldUid = old == null ? null : old.getUid();
        String newUid = user == null ? null : user.getUid();
        if (!Objects.equals(oldUid, newUid)) {
            for (AuthStateListener listener : d) {
                mainThreadExecutor.handler.post(new AuthStateListenerRunnable(this, listener));
            }
        }
    }
}
