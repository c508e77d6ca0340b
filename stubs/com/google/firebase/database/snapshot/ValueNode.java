// Stand-in for the Realtime Database leaf/children nodes (unnamed in the code): holds a plain value, see stubs/README.md.
package com.google.firebase.database.snapshot;

public class ValueNode implements Node {
    private final Object value;

    /** value: plain Java data (String, Boolean, Long, Map); null gives an empty value. */
    public ValueNode(Object value) {
        this.value = value;
    }

    /** The node for a plain value: the empty node for null. */
    public static Node of(Object value) {
        return value == null ? EmptyNode.empty : new ValueNode(value);
    }

    @Override
    public Object getValue() {
        return value;
    }
}
