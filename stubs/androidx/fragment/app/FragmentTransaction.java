// Stand-in for androidx.fragment.app.FragmentTransaction: collects replace operations and runs them on commit, see stubs/README.md.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public abstract class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Runnable> ops = new ArrayList<>();
    private boolean committed;

    protected FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    /** replace(containerViewId, fragment) */
    public FragmentTransaction e(int containerViewId, Fragment fragment) {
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
