// Stand-in for the Firestore SetOptions: see stubs/README.md.
package com.google.firebase.firestore;

public class SetOptions {
    /** merge() */
    public static final SetOptions MERGE_ALL_FIELDS = new SetOptions(true);

    public final boolean merge;

    private SetOptions(boolean merge) {
        this.merge = merge;
    }
}
