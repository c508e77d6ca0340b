// Stand-in for the Play services OnCompleteListener: see stubs/README.md.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
