// Stand-in for the Firestore Transaction: in-process, see stubs/README.md.
package com.google.firebase.firestore;

import com.google.firebase.firestore.BeanMapper;
import com.google.firebase.firestore.FirestoreStore;

import java.util.ArrayList;
import java.util.List;

public class Transaction {
    private final List<FirestoreStore.Write> writes = new ArrayList<>();

    /** Transaction.Function */
    public interface Function<T> {
        T apply(Transaction transaction) throws FirebaseFirestoreException;
    }

    /** get: reads come before writes */
    public DocumentSnapshot get(DocumentReference ref) {
        if (!writes.isEmpty()) {
            throw new FirebaseFirestoreException("Firestore transactions require all reads to be executed before all writes.");
        }
        return new DocumentSnapshot(ref, FirestoreStore.read(ref.path));
    }

    /** set with options */
    public Transaction set(DocumentReference ref, Object data, SetOptions options) {
        writes.add(new FirestoreStore.SetWrite(ref.path, BeanMapper.toMap(data), options.merge));
        return this;
    }

    /** Applies the buffered writes together (called when the function returns). */
    public void commit() {
        if (!writes.isEmpty()) {
            // Nothing checks whether a document read here changed since, so there is no retry;
            // Firestore's transaction fails and reruns on such a conflict.
            FirestoreStore.commit(writes);
        }
    }
}
