// Stand-in for androidx.lifecycle.Lifecycle (with its registry): holds an owner's state and moves observers along, see stubs/README.md.
package androidx.lifecycle;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class Lifecycle {
    /** Lifecycle.Event */
    public enum Event { ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY }

    /** Observers that are told every event (used by LiveData). */
    interface Listener extends LifecycleObserver {
        void onEvent(LifecycleOwner owner, Event event);
    }

    static final int DESTROYED = 0, INITIALIZED = 1, CREATED = 2, STARTED = 3, RESUMED = 4;

    private final LifecycleOwner owner;
    private int state = INITIALIZED;
    private final List<Entry> entries = new ArrayList<>();

    public Lifecycle(LifecycleOwner owner) {
        this.owner = owner;
    }

    /** addObserver: the observer is brought up to the current state at once. */
    public void addObserver(LifecycleObserver observer) {
        // No main-thread check in this stub; AndroidX's LifecycleRegistry throws
        // IllegalStateException when addObserver or handleLifecycleEvent runs off the main thread.
        for (Entry e : entries) {
            if (e.observer == observer) return;
        }
        Entry entry = new Entry(observer);
        entries.add(entry);
        sync(entry);
    }

    void remove(LifecycleObserver observer) {
        entries.removeIf(e -> e.observer == observer);
    }

    boolean isAtLeast(int wanted) {
        return state >= wanted;
    }

    /** Moves the owner to the state after the event and tells every observer. */
    public void handleLifecycleEvent(Event event) {
        switch (event) {
            case ON_CREATE: case ON_STOP: state = CREATED; break;
            case ON_START: case ON_PAUSE: state = STARTED; break;
            case ON_RESUME: state = RESUMED; break;
            case ON_DESTROY: state = DESTROYED; break;
        }
        // Observers move in the order they were added, even going down; AndroidX walks them newest
        // first for pause, stop and destroy.
        for (Entry e : new ArrayList<>(entries)) {
            if (entries.contains(e)) sync(e);
        }
        if (state == DESTROYED) entries.clear();
    }

    private void sync(Entry e) {
        while (e.state != state && entries.contains(e)) {
            Event event;
            if (e.state < state) {
                event = e.state == INITIALIZED ? Event.ON_CREATE : e.state == CREATED ? Event.ON_START : Event.ON_RESUME;
                e.state++;
            } else if (e.state == INITIALIZED) {
                e.state = DESTROYED;
                return;
            } else {
                event = e.state == RESUMED ? Event.ON_PAUSE : e.state == STARTED ? Event.ON_STOP : Event.ON_DESTROY;
                e.state = e.state == CREATED ? DESTROYED : e.state - 1;
            }
            e.dispatch(owner, event);
        }
    }

    private static final class Entry {
        final LifecycleObserver observer;
        final GeneratedAdapter adapter;
        int state = INITIALIZED;

        Entry(LifecycleObserver observer) {
            this.observer = observer;
            this.adapter = findAdapter(observer);
        }

        void dispatch(LifecycleOwner owner, Event event) {
            if (observer instanceof Listener) {
                ((Listener) observer).onEvent(owner, event);
            } else if (observer instanceof DefaultLifecycleObserver) {
                DefaultLifecycleObserver o = (DefaultLifecycleObserver) observer;
                switch (event) {
                    case ON_CREATE: o.onCreate(owner); break;
                    case ON_START: o.onStart(owner); break;
                    case ON_RESUME: o.onResume(owner); break;
                    case ON_PAUSE: o.onPause(owner); break;
                    case ON_STOP: o.onStop(owner); break;
                    case ON_DESTROY: o.onDestroy(owner); break;
                }
            } else if (adapter != null) {
                MethodCallsLogger logger = new MethodCallsLogger();
                adapter.callMethods(owner, event, false, logger);
                adapter.callMethods(owner, event, true, logger);
            }
        }

        /** An annotated observer class X comes with a generated X_LifecycleAdapter. */
        private static GeneratedAdapter findAdapter(LifecycleObserver observer) {
            if (observer instanceof Listener || observer instanceof DefaultLifecycleObserver) return null;
            Class<?> type = observer.getClass();
            try {
                Class<?> adapterClass = Class.forName(type.getName() + "_LifecycleAdapter", true, type.getClassLoader());
                Constructor<?> ctor = adapterClass.getConstructor(type);
                return (GeneratedAdapter) ctor.newInstance(observer);
            } catch (ReflectiveOperationException | ClassCastException ex) {
                return null;
            }
        }
    }
}
