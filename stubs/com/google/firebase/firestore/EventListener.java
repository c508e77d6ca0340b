// Stand-in for the Firestore EventListener: see stubs/README.md.
package com.google.firebase.firestore;

public interface EventListener<T> {
    /** Exactly one of value and error is non-null. */
    void onEvent(T value, FirebaseFirestoreException error);
}
