// Stand-in for the Realtime Database EmptyNode: see stubs/README.md.
package e.e.d.u.b0;

public class g_2 implements n {
    /** Empty() */
    public static final g_2 t = new g_2();

    private g_2() {
    }

    @Override
    public Object getValue() {
        return null;
    }
}
