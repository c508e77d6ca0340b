// Stand-in for the Realtime Database DataSnapshot (real name): see stubs/README.md.
package com.google.firebase.database;

import e.e.d.u.b0.IndexedNode;

/** The same snapshot as its obfuscated twin e.e.d.u.b_2. */
public class DataSnapshot extends e.e.d.u.b_2 {
    public DataSnapshot(IndexedNode node) {
        super(node);
    }
}
