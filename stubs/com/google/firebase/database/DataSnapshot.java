// Stand-in for the Realtime Database DataSnapshot: see stubs/README.md.
package com.google.firebase.database;

import com.google.firebase.database.snapshot.IndexedNode;

public class DataSnapshot {
    /** the node at the reference's path */
    public final IndexedNode node;

    public DataSnapshot(IndexedNode node) {
        this.node = node;
    }
}
