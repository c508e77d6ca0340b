// Stand-in for the Realtime Database EmptyNode: see stubs/README.md.
package com.google.firebase.database.snapshot;

public class EmptyNode implements Node {
    /** Empty() */
    public static final EmptyNode empty = new EmptyNode();

    private EmptyNode() {
    }

    @Override
    public Object getValue() {
        return null;
    }
}
