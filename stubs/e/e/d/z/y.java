// Stand-in for the Firestore SetOptions: see stubs/README.md.
package e.e.d.z;

public class y {
    /** merge() */
    public static final y d = new y(true);

    public final boolean merge;

    private y(boolean merge) {
        this.merge = merge;
    }
}
