// Stand-in for the Firestore util Util: a_5 passes a write task's failure on, see stubs/README.md.
package e.e.d.z.n0;

import e.e.b.b.p.i_2;

public class c0 {
    /** The void continuation: rethrows the task's exception, else yields null. */
    public static final i_2.Continuation<Void, Void> a_5 = task -> {
        if (!task.m()) {
            throw task.i();
        }
        return null;
    };
}
