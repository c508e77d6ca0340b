// Stand-in for the Play Core Task: completes once; listeners run on their executor, also when
// added after completion. See stubs/README.md.
package com.google.android.play.core.tasks;

import com.google.android.gms.tasks.TaskImpl;

import java.util.concurrent.Executor;

/** A Play services task (TaskImpl) under the Play Core names. */
public class Task<T> {
    private final TaskImpl<T> task = new TaskImpl<>();

    public void setResult(T value) {
        task.setResult(value);
    }

    public Task<T> addOnSuccessListener(Executor executor, OnSuccessListener<? super T> listener) {
        task.addOnSuccessListener(executor, listener::onSuccess);
        return this;
    }

    /**
     * Nothing here can fail the task, so this listener never runs.
     */
    public Task<T> addOnFailureListener(Executor executor, OnFailureListener listener) {
        task.addOnFailureListener(executor, listener::onFailure);
        return this;
    }
}
