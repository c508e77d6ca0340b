// Stand-in for the Firestore document snapshot: in-process, see stubs/README.md.
package com.google.firebase.firestore;

import com.google.firebase.firestore.BeanMapper;
import com.google.firebase.firestore.FirestoreStore;
import com.google.firebase.firestore.SnapshotMetadata;

import java.util.Map;

public class DocumentSnapshot {
    private final DocumentReference ref;
    /** metadata */
    public final SnapshotMetadata d;
    private final Map<String, Object> data;

    /** data is the document's value tree (owned by the snapshot), or null when it does not exist. */
    public DocumentSnapshot(DocumentReference ref, Map<String, Object> data) {
        this.ref = ref;
        this.data = data;
        this.d = new SnapshotMetadata(false);
    }

    /** exists */
    public boolean a() {
        return data != null;
    }

    /** toObject: null when the document does not exist */
    public <T> T g(Class<T> cls) {
        return data == null ? null : BeanMapper.convert(FirestoreStore.copy(data), cls);
    }

    /** getData: a copy, null when the document does not exist */
    public Map<String, Object> e() {
        return data == null ? null : FirestoreStore.copy(data);
    }

    /** get(field, class): null when the document or the field is missing */
    public <T> T d(String field, Class<T> cls) {
        if (data == null) {
            return null;
        }
        Object v = data;
        for (String part : field.split("\\.")) {
            if (!(v instanceof Map)) {
                return null;
            }
            v = ((Map<?, ?>) v).get(part);
        }
        return BeanMapper.convert(v, cls);
    }

    @Override
    public String toString() {
        return "DocumentSnapshot{key=" + ref.path + ", data=" + data + ", hasPendingWrites=" + d.a_5 + "}";
    }
}
