// Stand-in for the OnDisconnect setValue runnable: keeps the write for a disconnect, see stubs/README.md.
package e.e.d.u;

import com.google.firebase.database.DatabaseStore;

public class l_2 implements Runnable {
    private final m onDisconnect;
    private final e.e.d.u.b0.n node;
    private final e.e.d.u.z.z0.f_2 result;

    public l_2(m onDisconnect, e.e.d.u.b0.n node, e.e.d.u.z.z0.f_2 result) {
        this.onDisconnect = onDisconnect;
        this.node = node;
        this.result = result;
    }

    @Override
    public void run() {
        DatabaseStore.addOnDisconnect(onDisconnect.b.toString(), node.getValue());
        result.complete(null);
    }
}
