// Stand-in for androidx.lifecycle.Lifecycle (with its registry): holds an owner's state and moves observers along, see stubs/README.md.
package c.p;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class j_2 {
    /** Lifecycle.Event */
    public enum a { ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY }

    /** Observers that are told every event (used by LiveData). */
    interface Listener extends m {
        void onEvent(n owner, a event);
    }

    static final int DESTROYED = 0, INITIALIZED = 1, CREATED = 2, STARTED = 3, RESUMED = 4;

    private final n owner;
    private int state = INITIALIZED;
    private final List<Entry> entries = new ArrayList<>();

    public j_2(n owner) {
        this.owner = owner;
    }

    /** addObserver: the observer is brought up to the current state at once. */
    public void a(m observer) {
        for (Entry e : entries) {
            if (e.observer == observer) return;
        }
        Entry entry = new Entry(observer);
        entries.add(entry);
        sync(entry);
    }

    void remove(m observer) {
        entries.removeIf(e -> e.observer == observer);
    }

    boolean isAtLeast(int wanted) {
        return state >= wanted;
    }

    /** Moves the owner to the state after the event and tells every observer. */
    public void handleLifecycleEvent(a event) {
        switch (event) {
            case ON_CREATE: case ON_STOP: state = CREATED; break;
            case ON_START: case ON_PAUSE: state = STARTED; break;
            case ON_RESUME: state = RESUMED; break;
            case ON_DESTROY: state = DESTROYED; break;
        }
        for (Entry e : new ArrayList<>(entries)) {
            if (entries.contains(e)) sync(e);
        }
        if (state == DESTROYED) entries.clear();
    }

    private void sync(Entry e) {
        while (e.state != state && entries.contains(e)) {
            a event;
            if (e.state < state) {
                event = e.state == INITIALIZED ? a.ON_CREATE : e.state == CREATED ? a.ON_START : a.ON_RESUME;
                e.state++;
            } else if (e.state == INITIALIZED) {
                e.state = DESTROYED;
                return;
            } else {
                event = e.state == RESUMED ? a.ON_PAUSE : e.state == STARTED ? a.ON_STOP : a.ON_DESTROY;
                e.state = e.state == CREATED ? DESTROYED : e.state - 1;
            }
            e.dispatch(owner, event);
        }
    }

    private static final class Entry {
        final m observer;
        final g_2 adapter;
        int state = INITIALIZED;

        Entry(m observer) {
            this.observer = observer;
            this.adapter = findAdapter(observer);
        }

        void dispatch(n owner, a event) {
            if (observer instanceof Listener) {
                ((Listener) observer).onEvent(owner, event);
            } else if (observer instanceof d_2) {
                d_2 o = (d_2) observer;
                switch (event) {
                    case ON_CREATE: o.c(owner); break;
                    case ON_START: o.f(owner); break;
                    case ON_RESUME: o.a(owner); break;
                    case ON_PAUSE: o.e(owner); break;
                    case ON_STOP: o.h(owner); break;
                    case ON_DESTROY: o.b(owner); break;
                }
            } else if (adapter != null) {
                s logger = new s();
                adapter.a(owner, event, false, logger);
                adapter.a(owner, event, true, logger);
            }
        }

        /** An annotated observer class X comes with a generated X_LifecycleAdapter. */
        private static g_2 findAdapter(m observer) {
            if (observer instanceof Listener || observer instanceof d_2) return null;
            Class<?> type = observer.getClass();
            try {
                Class<?> adapterClass = Class.forName(type.getName() + "_LifecycleAdapter", true, type.getClassLoader());
                Constructor<?> ctor = adapterClass.getConstructor(type);
                return (g_2) ctor.newInstance(observer);
            } catch (ReflectiveOperationException | ClassCastException ex) {
                return null;
            }
        }
    }
}
