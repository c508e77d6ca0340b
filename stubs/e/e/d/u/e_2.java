// Stand-in for the DatabaseReference setValue runnable: writes the node at the ref's path, see stubs/README.md.
package e.e.d.u;

import com.google.firebase.database.DatabaseStore;

public class e_2 implements Runnable {
    private final f_2 ref;
    private final e.e.d.u.b0.n node;
    private final e.e.d.u.z.z0.f_2 result;

    public e_2(f_2 ref, e.e.d.u.b0.n node, e.e.d.u.z.z0.f_2 result) {
        this.ref = ref;
        this.node = node;
        this.result = result;
    }

    @Override
    public void run() {
        DatabaseStore.write(ref.b.toString(), node.getValue());
        result.complete(ref);
    }
}
