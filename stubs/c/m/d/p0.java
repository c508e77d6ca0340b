// Stand-in for androidx.fragment.app.FragmentTransaction: collects replace operations and runs them on commit, see stubs/README.md.
package c.m.d;

import java.util.ArrayList;
import java.util.List;

public abstract class p0 {
    private final h0 manager;
    private final List<Runnable> ops = new ArrayList<>();
    private boolean committed;

    protected p0(h0 manager) {
        this.manager = manager;
    }

    /** replace(containerViewId, fragment) */
    public p0 e(int containerViewId, w fragment) {
        ops.add(() -> manager.replace(containerViewId, fragment));
        return this;
    }

    /** commit: the operations run soon on the main thread; -1 as nothing goes on a back stack. */
    public int c() {
        if (committed) throw new IllegalStateException("commit already called");
        committed = true;
        List<Runnable> work = new ArrayList<>(ops);
        manager.enqueue(() -> {
            for (Runnable op : work) op.run();
        });
        return -1;
    }
}
