// Stand-in for the Play services Task: completes once; TaskImpl is its implementation, see stubs/README.md.
package com.google.android.gms.tasks;

public abstract class Task<T> {

    /** Continuation: turns a finished task into the next task's result. */
    public interface Continuation<T, R> {
        R then(Task<T> task) throws Exception;
    }

    public abstract boolean isSuccessful();

    public abstract T getResult();

    /** getException */
    public abstract Exception i();

    /** getResult, rethrowing the failure when it is an X */
    public abstract <X extends Throwable> T getResult(Class<X> type) throws X;

    public abstract Task<T> addOnCompleteListener(OnCompleteListener<? super T> listener);

    public abstract <R> Task<R> continueWith(java.util.concurrent.Executor executor, Continuation<T, R> continuation);
}
