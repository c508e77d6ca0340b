// Stand-in for FirebaseCrashlytics (real name): records into the same store as e.e.d.t.i_2, see stubs/README.md.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void recordException(Throwable throwable) {
        e.e.d.t.i_2.a().recordException(throwable);
    }
}
