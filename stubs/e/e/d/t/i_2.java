// Stand-in for FirebaseCrashlytics: keeps the log lines and recorded exceptions of this process, see stubs/README.md.
package e.e.d.t;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class i_2 {
    private static i_2 instance;

    private final List<String> logs = new ArrayList<>();
    private final List<Throwable> exceptions = new ArrayList<>();

    /** getInstance */
    public static synchronized i_2 a() {
        if (instance == null) {
            instance = new i_2();
        }
        return instance;
    }

    /** log */
    public synchronized void b(String message) {
        Log.d("FirebaseCrashlytics", message);
        logs.add(message);
    }

    public synchronized void recordException(Throwable throwable) {
        Log.w("FirebaseCrashlytics", "recorded non-fatal", throwable);
        exceptions.add(throwable);
    }

    public synchronized List<String> getLogs() {
        return new ArrayList<>(logs);
    }

    public synchronized List<Throwable> getRecordedExceptions() {
        return new ArrayList<>(exceptions);
    }
}
