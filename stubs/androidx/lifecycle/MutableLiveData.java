// Stand-in for androidx.lifecycle.MutableLiveData: holds a value and hands it to observers while their owner is started, see stubs/README.md.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

public class MutableLiveData<T> {
    private final List<Binding> bindings = new ArrayList<>();
    private T value;
    private int version = -1;
    private Handler mainHandler;

    public MutableLiveData() {
    }

    /** setValue; a call off the main thread is handed to the main thread. */
    public void h(T newValue) {
        // Off the main thread the value is posted here, unlike AndroidX, whose setValue throws
        // IllegalStateException there.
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
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        Lifecycle lifecycle = owner.getLifecycle();
        if (!lifecycle.isAtLeast(Lifecycle.INITIALIZED)) return;
        // Observing twice makes two bindings here; AndroidX ignores a repeat with the same owner
        // and throws for another owner.
        Binding b = new Binding(owner, observer);
        bindings.add(b);
        lifecycle.addObserver(b);
    }

    private final class Binding implements Lifecycle.Listener {
        final LifecycleOwner owner;
        final Observer<? super T> observer;
        int seen = -1;

        Binding(LifecycleOwner owner, Observer<? super T> observer) {
            this.owner = owner;
            this.observer = observer;
        }

        void deliver() {
            if (version > seen && owner.getLifecycle().isAtLeast(Lifecycle.STARTED)) {
                seen = version;
                observer.onChanged(value);
            }
        }

        @Override
        public void onEvent(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                bindings.remove(this);
                owner.getLifecycle().remove(this);
            } else if (event == Lifecycle.Event.ON_START) {
                deliver();
            }
        }
    }
}
