// Stand-in for the Firestore ListenerRegistration: see stubs/README.md.
package e.e.d.z;

public interface u {
    /** Stops the listener; calling it again does nothing. */
    void remove();
}
