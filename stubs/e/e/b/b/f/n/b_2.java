// Stand-in for the Play services ApiException: a checked exception carrying a Status, see stubs/README.md.
package e.e.b.b.f.n;

public class b_2 extends Exception {
    /** status */
    public final Status p;

    public b_2(Status status) {
        super(status.q + ": " + (status.r != null ? status.r : ""));
        this.p = status;
    }
}
