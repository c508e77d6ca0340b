// Stand-in for the Firestore FieldValue: a is the server-timestamp sentinel, see stubs/README.md.
package com.google.firebase.firestore;

public class FieldValue {
    /** serverTimestamp(): the store puts the server time (a Timestamp) in its place. */
    public static final FieldValue SERVER_TIMESTAMP_INSTANCE = new FieldValue();

    FieldValue() {
    }

    /** DeleteFieldValue: the code only tests for it; none is made here. */
    public static class DeleteFieldValue extends FieldValue {
    }
}
