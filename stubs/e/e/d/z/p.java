// Stand-in for FirebaseFirestoreException (unchecked here, see outside.md constraint 3): see stubs/README.md.
package e.e.d.z;

public class p extends RuntimeException {
    public p(String message) {
        super(message);
    }
}
