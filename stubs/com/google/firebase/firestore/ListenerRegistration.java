// Stand-in for the Firestore ListenerRegistration: see stubs/README.md.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    /** Stops the listener; calling it again does nothing. */
    void remove();
}
