// Stand-in for the Realtime Database snapshot Node: see stubs/README.md.
package com.google.firebase.database.snapshot;

public interface Node {
    /** the plain value of the node (null for the empty node) */
    Object getValue();
}
