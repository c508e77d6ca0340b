// Stand-in for the Firestore model Mutation (unnamed in the code): a write the in-process store
// applies, see stubs/README.md.
package com.google.firebase.firestore.model.mutation;

import com.google.firebase.firestore.FirestoreStore;

import java.util.Map;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.model.DocumentKey;

public abstract class Mutation extends FirestoreStore.Write {
    public final DocumentKey key;
    public final Precondition precondition;

    protected Mutation(DocumentKey key, Precondition precondition) {
        super(key.path);
        this.key = key;
        this.precondition = precondition;
    }

    @Override
    public void check(Map<String, Object> current) {
        // An unmet precondition throws here at once; real Firestore reports such failures from the
        // backend.
        if (precondition.exists != null && precondition.exists != (current != null)) {
            throw new FirebaseFirestoreException(current == null ? "NOT_FOUND: No document to update: " + key.path
                    : "ALREADY_EXISTS: Document already exists: " + key.path);
        }
    }
}
