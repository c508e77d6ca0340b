// Stand-in for androidx.fragment.app.BackStackRecord: the concrete fragment transaction, see stubs/README.md.
package c.m.d;

public class j_2 extends p0 {
    public j_2(h0 manager) {
        super(manager);
    }
}
