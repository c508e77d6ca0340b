// Stand-in for FirebaseCrashlytics: writes the log lines and recorded exceptions of this process to the log, see stubs/README.md.
package e.e.d.t;

import android.util.Log;

public class i_2 {
    private static i_2 instance;

    /** getInstance */
    public static synchronized i_2 a() {
        if (instance == null) {
            instance = new i_2();
        }
        return instance;
    }

    /** log */
    public void b(String message) {
        Log.d("FirebaseCrashlytics", message);
    }

    public void recordException(Throwable throwable) {
        Log.w("FirebaseCrashlytics", "recorded non-fatal", throwable);
    }
}
