// Stand-in for the Play services Task implementation: completes once; listeners run on the main
// looper, also when added after completion. See stubs/README.md.
package e.e.b.b.p;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class h0<T> extends i_2<T> {
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public static <T> h0<T> forResult(T value) {
        h0<T> task = new h0<>();
        task.setResult(value);
        return task;
    }

    public static <T> h0<T> forException(Exception e) {
        h0<T> task = new h0<>();
        task.setException(e);
        return task;
    }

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
        for (Runnable r : toRun) {
            r.run();
        }
    }

    private void whenDone(Executor executor, Runnable r) {
        Runnable dispatch = () -> executor.execute(r);
        synchronized (this) {
            if (!complete) {
                pending.add(dispatch);
                return;
            }
        }
        dispatch.run();
    }

    @Override
    public synchronized boolean m() {
        return complete && exception == null;
    }

    @Override
    public boolean isSuccessful() {
        return m();
    }

    @Override
    public synchronized T j() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    @Override
    public synchronized Exception i() {
        return exception;
    }

    @Override
    public <X extends Throwable> T k(Class<X> type) throws X {
        Exception e = i();
        if (e != null && type.isInstance(e)) {
            throw type.cast(e);
        }
        return j();
    }

    @Override
    @SuppressWarnings("unchecked")
    public i_2<T> b(d_2<? super T> listener) {
        whenDone(k_2.a, () -> ((d_2<T>) listener).onComplete(this));
        return this;
    }

    @Override
    public com.google.android.gms.tasks.Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        whenDone(k_2.a, () -> listener.onComplete(this));
        return this;
    }

    public h0<T> e(Executor executor, f_2<? super T> listener) {
        whenDone(executor, () -> {
            if (m()) {
                listener.a(result);
            }
        });
        return this;
    }

    public h0<T> d(Executor executor, e_2 listener) {
        whenDone(executor, () -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
        return this;
    }

    @Override
    public <R> i_2<R> g(Executor executor, Continuation<T, R> continuation) {
        h0<R> next = new h0<>();
        whenDone(executor, () -> {
            try {
                next.setResult(continuation.then(this));
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next;
    }
}
