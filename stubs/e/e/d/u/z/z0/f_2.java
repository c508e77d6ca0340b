// Stand-in for the Realtime Database Pair<Task<Void>, CompletionListener>: see stubs/README.md.
package e.e.d.u.z.z0;

import e.e.b.b.p.h0;

public class f_2 {
    public final h0<Void> task;
    public final e.e.d.u.f_2.CompletionListener listener;

    public f_2(h0<Void> task, e.e.d.u.f_2.CompletionListener listener) {
        this.task = task;
        this.listener = listener;
    }

    /** The write has been applied: completes the task and tells the listener. */
    public void complete(e.e.d.u.f_2 ref) {
        task.setResult(null);
        if (listener != null) {
            listener.onComplete(null, ref);
        }
    }
}
