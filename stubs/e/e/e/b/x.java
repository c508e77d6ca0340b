// Stand-in for the Firestore wire Value (com.google.firestore.v1.Value): holds a plain value, see stubs/README.md.
package e.e.e.b;

public class x {
    /** the plain value (String, Boolean, Long, Map, Timestamp or null) */
    public final Object value;

    public x(Object value) {
        this.value = value;
    }
}
