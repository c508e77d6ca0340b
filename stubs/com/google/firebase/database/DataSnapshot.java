// Stand-in for the Realtime Database DataSnapshot (real name): see stubs/README.md.
package com.google.firebase.database;

import e.e.d.u.b0.IndexedNode;

public class DataSnapshot {
    /** the node at the reference's path */
    public final IndexedNode a_5;
    public final String path;

    public DataSnapshot(String path, IndexedNode node) {
        this.path = path;
        this.a_5 = node;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + path + ", value = " + a_5.p.getValue() + " }";
    }
}
