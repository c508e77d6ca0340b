// Stand-in for the Play Core Task: completes once; listeners run on their executor, also when
// added after completion. See stubs/README.md.
package e.e.b.d.a.h;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class q<T> {
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public void setResult(T value) {
        finish(value, null);
    }

    public void setException(Exception e) {
        finish(null, e);
    }

    private void finish(T value, Exception e) {
        List<Runnable> toRun;
        synchronized (this) {
            if (complete) {
                return;
            }
            complete = true;
            result = value;
            exception = e;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        toRun.forEach(Runnable::run);
    }

    private void whenDone(Executor executor, Runnable r) {
        synchronized (this) {
            if (!complete) {
                pending.add(() -> executor.execute(r));
                return;
            }
        }
        executor.execute(r);
    }

    /** addOnSuccessListener */
    public q<T> b(Executor executor, b_2<? super T> listener) {
        whenDone(executor, () -> {
            if (exception == null) {
                listener.a(result);
            }
        });
        return this;
    }

    /** addOnFailureListener */
    public q<T> a(Executor executor, a listener) {
        whenDone(executor, () -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
        return this;
    }
}
