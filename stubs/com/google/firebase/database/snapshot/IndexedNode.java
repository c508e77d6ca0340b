// Stand-in for the Realtime Database IndexedNode (unnamed in the code): see stubs/README.md.
package com.google.firebase.database.snapshot;

public class IndexedNode {
    /** the node */
    public final Node p;

    public IndexedNode(Node node) {
        this.p = node;
    }
}
