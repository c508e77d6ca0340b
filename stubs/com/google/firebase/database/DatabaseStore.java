// Stand-in helper (no single library class): the one in-process Realtime Database tree that every
// FirebaseDatabase instance shares, with the run/test helpers, see stubs/README.md.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.firestore.BeanMapper;

import com.google.firebase.database.snapshot.IndexedNode;
import com.google.firebase.database.snapshot.ValueNode;
import com.google.firebase.database.core.Path;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import com.google.firebase.database.snapshot.EmptyNode;

/**
 * Values are plain trees (String, Boolean, Long, Map) by path ("STATUS/{uid}").
 * `.info/connected` is true and `.info/serverTimeOffset` 0 until a run changes them. Value
 * listeners get the current value when added and each changed value afterwards, posted to the main
 * looper. onDisconnect writes are kept until disconnect().
 */
public final class DatabaseStore {
    private static final Object LOCK = new Object();
    private static final Map<String, Object> root = new LinkedHashMap<>();
    private static final List<Registration> registrations = new ArrayList<>();
    private static final List<Object[]> onDisconnect = new ArrayList<>();

    static {
        reset();
    }

    private DatabaseStore() {
    }

    // ---------------------------------------------------------------- run/test helpers

    /** Empties the tree, the listeners and the onDisconnect writes; connected again, offset 0. */
    public static void reset() {
        synchronized (LOCK) {
            root.clear();
            for (Registration r : registrations) {
                r.active = false;
            }
            registrations.clear();
            onDisconnect.clear();
            Map<String, Object> info = new LinkedHashMap<>();
            // Starts true; Firebase reports .info/connected false until the client has reached the
            // server.
            info.put("connected", Boolean.TRUE);
            // Firebase fills this with an estimated offset from the server's clock; here it stays
            // 0 unless a run writes it.
            info.put("serverTimeOffset", 0L);
            root.put(".info", info);
        }
    }

    /** The value at path (a copy of a subtree), or null. */
    public static Object read(String path) {
        synchronized (LOCK) {
            return BeanMapper.copy(at(segments(path)));
        }
    }

    /** Writes a value (plain or model object; null deletes) at path, as the server or another device would. */
    public static void write(String path, Object value) {
        List<Registration> targets = new ArrayList<>();
        synchronized (LOCK) {
            put(segments(path), BeanMapper.toPlain(value));
            for (Registration r : registrations) {
                if (related(r.path, path)) {
                    targets.add(r);
                }
            }
        }
        for (Registration r : targets) {
            r.deliverIfChanged();
        }
    }

    /** The connection drops: the kept onDisconnect writes are applied and `.info/connected` turns false. */
    public static void disconnect() {
        List<Object[]> writes;
        synchronized (LOCK) {
            writes = new ArrayList<>(onDisconnect);
            onDisconnect.clear();
        }
        for (Object[] w : writes) {
            write((String) w[0], w[1]);
        }
        write(".info/connected", Boolean.FALSE);
    }

    /** The connection comes back: `.info/connected` turns true. */
    public static void connect() {
        write(".info/connected", Boolean.TRUE);
    }

    // ---------------------------------------------------------------- used by the stand-ins

    /** Keeps a write for when the connection drops. */
    public static void addOnDisconnect(String path, Object value) {
        synchronized (LOCK) {
            onDisconnect.add(new Object[]{path, BeanMapper.toPlain(value)});
        }
    }

    /** Adds a value listener; it first gets the current value. */
    public static void listen(String path, ValueEventListener listener) {
        Registration r = new Registration(normalize(path), listener);
        synchronized (LOCK) {
            registrations.add(r);
        }
        r.deliverIfChanged();
    }

    /** Removes the listener from path. */
    public static void unlisten(String path, ValueEventListener listener) {
        String p = normalize(path);
        synchronized (LOCK) {
            for (Registration r : new ArrayList<>(registrations)) {
                if (r.listener == listener && r.path.equals(p)) {
                    r.active = false;
                    registrations.remove(r);
                }
            }
        }
    }

    private static final class Registration {
        final String path;
        final ValueEventListener listener;
        volatile boolean active = true;
        boolean delivered;
        Object last;

        Registration(String path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }

        void deliverIfChanged() {
            Object value;
            synchronized (LOCK) {
                value = BeanMapper.copy(at(segments(path)));
                if (delivered && Objects.equals(value, last)) {
                    return;
                }
                delivered = true;
                last = value;
            }
            IndexedNode node = new IndexedNode(value == null ? EmptyNode.empty : new ValueNode(value));
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!active) {
                    return;
                }
                listener.onDataChange(new DataSnapshot(node));
            });
        }
    }

    // ---------------------------------------------------------------- the tree

    private static String normalize(String path) {
        return String.join("/", segments(path));
    }

    private static List<String> segments(String path) {
        return new Path(path).segments;
    }

    private static boolean related(String listened, String written) {
        String a = normalize(listened) + "/";
        String b = normalize(written) + "/";
        return a.equals("/") || b.equals("/") || a.startsWith(b) || b.startsWith(a);
    }

    @SuppressWarnings("unchecked")
    private static Object at(List<String> segs) {
        Object node = root;
        for (String s : segs) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<String, Object>) node).get(s);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private static void put(List<String> segs, Object value) {
        if (segs.isEmpty()) {
            root.clear();
            if (value instanceof Map) {
                root.putAll((Map<String, Object>) BeanMapper.copy(value));
            }
            return;
        }
        Map<String, Object> node = root;
        for (int i = 0; i < segs.size() - 1; i++) {
            Object child = node.get(segs.get(i));
            if (!(child instanceof Map)) {
                if (value == null) {
                    return;
                }
                child = new LinkedHashMap<String, Object>();
                node.put(segs.get(i), child);
            }
            node = (Map<String, Object>) child;
        }
        String last = segs.get(segs.size() - 1);
        if (value == null) {
            // Emptied parent maps stay in place, so a listener above sees an empty map where
            // Firebase would report no value.
            node.remove(last);
        } else {
            // An empty map is stored as it is, while Firebase treats writing an empty object as
            // deleting the node.
            node.put(last, BeanMapper.copy(value));
        }
    }
}
