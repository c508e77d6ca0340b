// Stand-in helper (no single library class): the one in-process Cloud Firestore store that every
// FirebaseFirestore instance shares, with the run/test helpers, see stubs/README.md.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import com.google.firebase.Timestamp;

/**
 * Documents are kept by path ("Games/{mk}/mn/m") as trees of plain values (see BeanMapper), in
 * order of creation. Writes apply at once; snapshot listeners get the current state when attached
 * and each changed state afterwards, posted to the main looper. Server timestamps resolve to
 * Timestamp at write time. Every commit also wakes the matchmaking server (MatchServer).
 */
public final class FirestoreStore {
    private static final Object LOCK = new Object();
    private static final Map<String, Map<String, Object>> docs = new LinkedHashMap<>();
    private static final List<Registration> registrations = new ArrayList<>();
    private static long lastMicros;

    private FirestoreStore() {
    }

    /** One change of one document, applied atomically with the others of a commit. */
    public abstract static class Write {
        public final String path;

        protected Write(String path) {
            this.path = path;
        }

        /** Throws FirebaseFirestoreException when the write may not apply to the current document (null = missing). */
        public void check(Map<String, Object> current) {
        }

        /** The new document (null deletes it); current is a private copy (or null). */
        public abstract Map<String, Object> apply(Map<String, Object> current);
    }

    /** A set: the whole document, or with merge the given fields only (nested maps merged). */
    public static final class SetWrite extends Write {
        private final Map<String, Object> data;
        private final boolean merge;

        public SetWrite(String path, Map<String, Object> data, boolean merge) {
            super(path);
            this.data = data;
            this.merge = merge;
        }

        @Override
        public Map<String, Object> apply(Map<String, Object> current) {
            if (!merge || current == null) {
                return copy(data);
            }
            mergeInto(current, data);
            return current;
        }
    }

    /** Deletes the document. */
    public static final class DeleteWrite extends Write {
        public DeleteWrite(String path) {
            super(path);
        }

        @Override
        public Map<String, Object> apply(Map<String, Object> current) {
            return null;
        }
    }

    // ---------------------------------------------------------------- run/test helpers

    /** Forgets every document, listener and pending server pass (state of a fresh project). */
    public static void reset() {
        synchronized (LOCK) {
            docs.clear();
            for (Registration r : registrations) {
                r.active = false;
            }
            registrations.clear();
        }
    }

    /** The document at path as a plain map (a copy), or null when it does not exist. */
    public static Map<String, Object> read(String path) {
        synchronized (LOCK) {
            Map<String, Object> d = docs.get(path);
            return d == null ? null : copy(d);
        }
    }

    /** The paths of the existing documents directly under a collection path ("W"), oldest first. */
    public static List<String> list(String collectionPath) {
        List<String> out = new ArrayList<>();
        String prefix = collectionPath + "/";
        synchronized (LOCK) {
            for (String p : docs.keySet()) {
                if (p.startsWith(prefix) && p.indexOf('/', prefix.length()) < 0) {
                    out.add(p);
                }
            }
        }
        return out;
    }

    /** Overwrites the document as another device would; data is a map or a model object. */
    public static void write(String path, Object data) {
        commit(Collections.singletonList(new SetWrite(path, BeanMapper.toMap(data), false)));
    }

    /** Merges the fields into the document (creating it) as another device would. */
    public static void merge(String path, Object data) {
        commit(Collections.singletonList(new SetWrite(path, BeanMapper.toMap(data), true)));
    }

    /** Deletes the document as another device would. */
    public static void delete(String path) {
        commit(Collections.singletonList(new DeleteWrite(path)));
    }

    /** The server clock as a Timestamp: wall-clock ms, with a microsecond tail that keeps stamps distinct. */
    public static Timestamp serverTime() {
        synchronized (LOCK) {
            long micros = System.currentTimeMillis() * 1000L;
            if (micros <= lastMicros) {
                micros = lastMicros + 1;
            }
            lastMicros = micros;
            return new Timestamp(Math.floorDiv(micros, 1_000_000L), (int) Math.floorMod(micros, 1_000_000L) * 1000);
        }
    }

    // ---------------------------------------------------------------- used by the stand-ins

    /** Applies the writes atomically (all checks first), then tells listeners and the server. */
    public static void commit(List<? extends Write> writes) {
        Map<String, Map<String, Object>> changed = new LinkedHashMap<>();
        synchronized (LOCK) {
            Map<String, Map<String, Object>> work = new LinkedHashMap<>();
            for (Write w : writes) {
                Map<String, Object> current = work.containsKey(w.path) ? work.get(w.path) : docs.get(w.path);
                w.check(current);
                Map<String, Object> next = w.apply(current == null ? null : copy(current));
                if (next != null) {
                    // Sentinels are resolved before any listener sees the document, while
                    // Firestore's local snapshots show such fields as null until the server
                    // confirms the write and give the timestamp in a later event.
                    resolve(next);
                }
                work.put(w.path, next);
            }
            for (Map.Entry<String, Map<String, Object>> e : work.entrySet()) {
                Map<String, Object> old = docs.get(e.getKey());
                if (e.getValue() == null) {
                    docs.remove(e.getKey());
                } else {
                    docs.put(e.getKey(), e.getValue());
                }
                if (!Objects.equals(old, e.getValue())) {
                    changed.put(e.getKey(), e.getValue());
                }
            }
        }
        for (Map.Entry<String, Map<String, Object>> e : changed.entrySet()) {
            notifyListeners(e.getKey(), e.getValue());
        }
        if (!changed.isEmpty()) {
            MatchServer.wake();
        }
    }

    /** Registers a snapshot listener; it first gets the current state. */
    public static ListenerRegistration listen(DocumentReference ref, EventListener<DocumentSnapshot> listener) {
        Registration r = new Registration(ref, listener);
        Map<String, Object> current;
        synchronized (LOCK) {
            registrations.add(r);
            current = read(ref.path);
        }
        r.deliver(current);
        return r;
    }

    private static void notifyListeners(String path, Map<String, Object> data) {
        List<Registration> targets = new ArrayList<>();
        synchronized (LOCK) {
            for (Registration r : registrations) {
                if (r.ref.path.equals(path)) {
                    targets.add(r);
                }
            }
        }
        for (Registration r : targets) {
            r.deliver(data == null ? null : copy(data));
        }
    }

    private static final class Registration implements ListenerRegistration {
        final DocumentReference ref;
        final EventListener<DocumentSnapshot> listener;
        volatile boolean active = true;

        Registration(DocumentReference ref, EventListener<DocumentSnapshot> listener) {
            this.ref = ref;
            this.listener = listener;
        }

        void deliver(Map<String, Object> data) {
            DocumentSnapshot snapshot = new DocumentSnapshot(ref, data);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (active) {
                    listener.onEvent(snapshot, null);
                }
            });
        }

        @Override
        public void remove() {
            active = false;
            synchronized (LOCK) {
                registrations.remove(this);
            }
        }
    }

    // ---------------------------------------------------------------- value trees

    @SuppressWarnings("unchecked")
    public static Map<String, Object> copy(Map<String, Object> map) {
        return (Map<String, Object>) BeanMapper.copy(map);
    }

    /** Merges src into dst: nested maps field by field, other values replaced. */
    @SuppressWarnings("unchecked")
    private static void mergeInto(Map<String, Object> dst, Map<String, Object> src) {
        for (Map.Entry<String, Object> e : src.entrySet()) {
            Object v = e.getValue();
            Object old = dst.get(e.getKey());
            if (v instanceof Map && old instanceof Map) {
                mergeInto((Map<String, Object>) old, (Map<String, Object>) v);
            } else {
                dst.put(e.getKey(), BeanMapper.copy(v));
            }
        }
    }

    /** Replaces server-timestamp sentinels by the server time. */
    @SuppressWarnings("unchecked")
    private static void resolve(Map<String, Object> map) {
        for (Map.Entry<String, Object> e : map.entrySet()) {
            Object v = e.getValue();
            if (v instanceof FieldValue) {
                e.setValue(serverTime());
            } else if (v instanceof Map) {
                resolve((Map<String, Object>) v);
            }
        }
    }
}
