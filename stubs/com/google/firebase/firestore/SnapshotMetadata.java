// Stand-in for the Firestore snapshot metadata (unnamed in the code): in-process, see stubs/README.md.
package com.google.firebase.firestore;

public class SnapshotMetadata {
    /** hasPendingWrites: false here, as every write is applied by the store at once. */
    public final boolean a_5;

    public SnapshotMetadata(boolean hasPendingWrites) {
        this.a_5 = hasPendingWrites;
    }
}
