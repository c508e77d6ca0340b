// Stand-in for the Play Core OnFailureListener: see stubs/README.md.
package com.google.android.play.core.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
