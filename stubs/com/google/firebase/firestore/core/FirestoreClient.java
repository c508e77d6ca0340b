// Stand-in for the Firestore client: commits mutations to the in-process store, see stubs/README.md.
package com.google.firebase.firestore.core;

import com.google.firebase.firestore.FirestoreStore;

import com.google.android.gms.tasks.TaskImpl;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.model.mutation.Mutation;

import java.util.List;

public class FirestoreClient {
    /** write: applies the mutations together; the task fails (FirebaseFirestoreException) when a precondition fails. */
    public Task<Void> write(List<Mutation> mutations) {
        try {
            // Commits at once on the calling thread; Firestore's client queues the write on its
            // worker.
            FirestoreStore.commit(mutations);
            return TaskImpl.forResult(null);
        } catch (RuntimeException e) {
            return TaskImpl.forException(e);
        }
    }
}
