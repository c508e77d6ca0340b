// Stand-in for the Play Core Task: completes once; listeners run on their executor, also when
// added after completion. See stubs/README.md.
package e.e.b.d.a.h;

import e.e.b.b.p.h0;

import java.util.concurrent.Executor;

/** A Play services task (e.e.b.b.p.h0) under the Play Core names. */
public class q<T> {
    private final h0<T> task = new h0<>();

    public void setResult(T value) {
        task.setResult(value);
    }

    /** addOnSuccessListener */
    public q<T> b(Executor executor, b_2<? super T> listener) {
        task.e(executor, listener::a);
        return this;
    }

    /** addOnFailureListener */
    public q<T> a(Executor executor, a listener) {
        task.d(executor, listener::onFailure);
        return this;
    }
}
