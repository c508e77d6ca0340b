// Stand-in for a merge of unrelated library statics (Preconditions checks, Tasks.forResult /
// forException, the Play Core update manager factory, two Realtime Database node helpers).
// See stubs/README.md.
package e.e.b.b.k.i;

import android.content.Context;

import e.e.b.b.p.h0;
import e.e.b.b.p.i_2;

public class u6 {

    /** Preconditions.checkNotNull(reference, message) */
    public static <T> T A(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    /** dagger Preconditions.checkBuilderRequirement */
    public static <T> void x(T requirement, Class<T> type) {
        if (requirement == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }

    /** Tasks.forResult: a task already complete with the value */
    public static <T> i_2<T> x0(T value) {
        return h0.forResult(value);
    }

    /** Tasks.forException: a task already failed with the exception */
    public static <T> i_2<T> w0(Exception e) {
        return h0.forException(e);
    }

    /** AppUpdateManagerFactory.create */
    public static e.e.b.d.a.a.b_2 H(Context context) {
        return new e.e.b.d.a.a.b_2.NoUpdates();
    }

    /** PriorityUtilities.parsePriority(path, priority): no priority is the empty node */
    public static e.e.d.u.b0.n l1(e.e.d.u.z.Path path, Object priority) {
        return e.e.d.u.b0.ValueNode.of(priority);
    }

    /** NodeUtilities.NodeFromJSON(value, priority): the node holding a plain value */
    public static e.e.d.u.b0.n b(Object value, e.e.d.u.b0.n priority) {
        return e.e.d.u.b0.ValueNode.of(value);
    }
}
