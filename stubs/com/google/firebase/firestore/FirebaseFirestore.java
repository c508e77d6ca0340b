// Stand-in for the Cloud Firestore entry point: in-process, every instance shares FirestoreStore,
// see stubs/README.md.
package com.google.firebase.firestore;

import android.content.Context;

import com.google.android.gms.tasks.TaskImpl;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.core.FirestoreClient;

public class FirebaseFirestore {
    public final UserDataReader userDataReader = new UserDataReader();
    /** the client, which commits mutations */
    public final FirestoreClient client = new FirestoreClient();

    /** newInstance: the arguments are those the component holds; the store is shared anyway. */
    public static FirebaseFirestore e(Context context, Object app, Object authProvider, Object appCheckProvider,
                                      String databaseId, FirestoreMultiDbComponent registry, Object metadataProvider) {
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
    public <T> Task<T> f(Transaction.Function<T> function) {
        TaskImpl<T> task = new TaskImpl<>();
        try {
            Transaction transaction = new Transaction();
            // The function runs once, on the calling thread, while Firestore runs it on a
            // background thread and retries it when documents it read change.
            T result = function.apply(transaction);
            transaction.commit();
            task.setResult(result);
        } catch (Exception e) {
            task.setException(e);
        }
        return task;
    }
}
