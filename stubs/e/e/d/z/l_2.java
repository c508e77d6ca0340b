// Stand-in for the Firestore EventListener: see stubs/README.md.
package e.e.d.z;

public interface l_2<T> {
    /** Exactly one of value and error is non-null. */
    void a(T value, p error);
}
