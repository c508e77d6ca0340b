// Stand-in for FirebaseApp: the default app of this process, with its options and components (in-process, see stubs/README.md).
package com.google.firebase;

import android.app.ActivityThread;
import android.content.Context;
import com.google.firebase.components.ComponentRuntime;

public class FirebaseApp {
    private static FirebaseApp defaultApp;

    /** The application context. */
    public final Context applicationContext;
    /** The options (database URL, project id). */
    public final FirebaseOptions c;
    /** The components (Firestore, Realtime Database ...), made once per app. */
    public final ComponentRuntime componentRuntime;

    public FirebaseApp(Context context, FirebaseOptions options) {
        this.applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.c = options;
        this.componentRuntime = new ComponentRuntime(this);
    }

    /** getInstance: the default app, made from the running application on first use. */
    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            Context context = ActivityThread.currentApplication();
            if (context == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
            }
            defaultApp = new FirebaseApp(context, FirebaseOptions.fromResources(context));
        }
        return defaultApp;
    }

    /** checkNotDeleted: apps are never deleted in this process, so there is nothing to refuse. */
    public void b() {
    }
}
