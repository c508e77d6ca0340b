// Stand-in for androidx.lifecycle.MutableLiveData: holds a value and hands it to observers while their owner is started, see stubs/README.md.
package c.p;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

public class t<T> {
    private final List<Binding> bindings = new ArrayList<>();
    private T value;
    private int version = -1;
    private Handler mainHandler;

    public t() {
    }

    /** setValue; a call off the main thread is handed to the main thread. */
    public void h(T newValue) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            synchronized (this) {
                if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
            }
            mainHandler.post(() -> h(newValue));
            return;
        }
        value = newValue;
        version++;
        for (Binding b : new ArrayList<>(bindings)) {
            b.deliver();
        }
    }

    /** observe: the observer gets the current value and each later one while the owner is started. */
    public void d(n owner, Observer<? super T> observer) {
        j_2 lifecycle = owner.a();
        if (!lifecycle.isAtLeast(j_2.INITIALIZED)) return;
        Binding b = new Binding(owner, observer);
        bindings.add(b);
        lifecycle.a(b);
    }

    private final class Binding implements j_2.Listener {
        final n owner;
        final Observer<? super T> observer;
        int seen = -1;

        Binding(n owner, Observer<? super T> observer) {
            this.owner = owner;
            this.observer = observer;
        }

        void deliver() {
            if (version > seen && owner.a().isAtLeast(j_2.STARTED)) {
                seen = version;
                observer.onChanged(value);
            }
        }

        @Override
        public void onEvent(n source, j_2.a event) {
            if (event == j_2.a.ON_DESTROY) {
                bindings.remove(this);
                owner.a().remove(this);
            } else if (event == j_2.a.ON_START) {
                deliver();
            }
        }
    }
}
