// Stand-in for the Play Core OnSuccessListener: see stubs/README.md.
package com.google.android.play.core.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
