// Stand-in for FirebaseApp: the default app of this process, with its options and components (in-process, see stubs/README.md).
package e.e.d;

import android.app.ActivityThread;
import android.content.Context;

public class i_2 {
    private static i_2 defaultApp;

    /** The application context. */
    public final Context a;
    /** The options (database URL, project id). */
    public final FirebaseOptions c;
    /** The components (Firestore, Realtime Database ...), made once per app. */
    public final ComponentRuntime d;

    public i_2(Context context, FirebaseOptions options) {
        this.a = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.c = options;
        this.d = new ComponentRuntime(this);
    }

    /** getInstance: the default app, made from the running application on first use. */
    public static synchronized i_2 d() {
        if (defaultApp == null) {
            Context context = ActivityThread.currentApplication();
            if (context == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
            }
            defaultApp = new i_2(context, FirebaseOptions.fromResources(context));
        }
        return defaultApp;
    }

    /** checkNotDeleted: apps are never deleted in this process, so there is nothing to refuse. */
    public void b() {
    }
}
