// Stand-in for the Firestore wire Value (com.google.firestore.v1.Value): holds a plain value, see stubs/README.md.
package com.google.firestore.v1;

public class Value {
    /** the plain value (String, Boolean, Long, Map, Timestamp or null) */
    public final Object value;

    public Value(Object value) {
        this.value = value;
    }
}
