// Stand-in for the Play services Task: root of the Task <- e.e.b.b.p.i_2 <- h0 chain, see stubs/README.md.
package com.google.android.gms.tasks;

public abstract class Task<T> {

    public interface OnCompleteListener<T> {
        void onComplete(Task<T> task);
    }

    public abstract boolean isSuccessful();

    public abstract Task<T> addOnCompleteListener(OnCompleteListener<T> listener);
}
