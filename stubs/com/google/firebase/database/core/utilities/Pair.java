// Stand-in for the Realtime Database Pair<Task<Void>, CompletionListener>: see stubs/README.md.
package com.google.firebase.database.core.utilities;

import com.google.android.gms.tasks.TaskImpl;
import com.google.firebase.database.DatabaseReference;

public class Pair {
    public final TaskImpl<Void> task;
    public final DatabaseReference.CompletionListener listener;

    public Pair(TaskImpl<Void> task, DatabaseReference.CompletionListener listener) {
        this.task = task;
        this.listener = listener;
    }

    /** The write has been applied: completes the task and tells the listener. */
    public void complete(DatabaseReference ref) {
        task.setResult(null);
        if (listener != null) {
            // Runs on the calling thread; Firebase calls completion listeners on the main thread.
            listener.onComplete(null, ref);
        }
    }
}
