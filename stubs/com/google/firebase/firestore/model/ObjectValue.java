// Stand-in for the Firestore ObjectValue: a value tree built by field path, see stubs/README.md.
package com.google.firebase.firestore.model;

import java.util.LinkedHashMap;
import java.util.Map;
import com.google.firestore.v1.Value;

public class ObjectValue {
    private final Map<String, Object> fields = new LinkedHashMap<>();

    public ObjectValue() {
    }

    /** set: puts the value at the (nested) field path */
    public void j(FieldPath path, Value value) {
        // Stores the plain value, not the wire Value, so get returns plain values where
        // Firestore's ObjectValue.get returns a Value.
        put(fields, path, value.value);
    }

    /** The value at the field path, or null. */
    @SuppressWarnings("unchecked")
    public Object get(FieldPath path) {
        Object at = fields;
        for (String seg : path.segments) {
            at = at instanceof Map ? ((Map<String, Object>) at).get(seg) : null;
        }
        return at;
    }

    /** Puts v at the field path of a value tree, making the maps on the way. */
    @SuppressWarnings("unchecked")
    public static void put(Map<String, Object> doc, FieldPath path, Object v) {
        Map<String, Object> at = doc;
        for (int i = 0; i < path.v() - 1; i++) {
            Object child = at.get(path.s(i));
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                at.put(path.s(i), child);
            }
            at = (Map<String, Object>) child;
        }
        at.put(path.s(path.v() - 1), v);
    }
}
