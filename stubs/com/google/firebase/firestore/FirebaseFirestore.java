// Stand-in for the Cloud Firestore entry point: in-process, every instance shares FirestoreStore,
// see stubs/README.md.
package com.google.firebase.firestore;

import android.content.Context;

import com.google.android.gms.tasks.TaskImpl;
import com.google.android.gms.tasks.Task;

public class FirebaseFirestore {
    /** userDataReader */
    public final com.google.firebase.firestore.UserDataReader userDataReader = new com.google.firebase.firestore.UserDataReader();
    /** the client, which commits mutations */
    public final com.google.firebase.firestore.core.FirestoreClient client = new com.google.firebase.firestore.core.FirestoreClient();

    /** newInstance: the arguments are those the component holds; the store is shared anyway. */
    public static FirebaseFirestore e(Context context, Object app, Object authProvider, Object appCheckProvider,
                                      String databaseId, com.google.firebase.firestore.FirestoreMultiDbComponent registry, Object metadataProvider) {
        return new FirebaseFirestore();
    }

    /** collection */
    public CollectionReference a(String path) {
        return new CollectionReference(this, path);
    }

    /**
     * runTransaction: runs the function against the store (reads see the current documents) and
     * applies its writes together; the task carries the function's result or its exception.
     */
    public <T> Task<T> f(com.google.firebase.firestore.Transaction.Function<T> function) {
        TaskImpl<T> task = new TaskImpl<>();
        try {
            com.google.firebase.firestore.Transaction transaction = new com.google.firebase.firestore.Transaction();
            T result = function.apply(transaction);
            transaction.commit();
            task.setResult(result);
        } catch (Exception e) {
            task.setException(e);
        }
        return task;
    }
}
