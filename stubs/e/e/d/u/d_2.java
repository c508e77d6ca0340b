// Stand-in for the Realtime Database DatabaseException: see stubs/README.md.
package e.e.d.u;

public class d_2 extends RuntimeException {
    public d_2(String message) {
        super(message);
    }
}
