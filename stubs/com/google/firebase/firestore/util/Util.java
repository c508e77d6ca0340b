// Stand-in for the Firestore util Util: VOID_ERROR_TRANSFORMER passes a write task's failure on, see stubs/README.md.
package com.google.firebase.firestore.util;

import com.google.android.gms.tasks.Task;

public class Util {
    /** The void continuation: rethrows the task's exception, else yields null. */
    public static final Task.Continuation<Void, Void> VOID_ERROR_TRANSFORMER = task -> {
        if (!task.isSuccessful()) {
            throw task.i();
        }
        return null;
    };
}
