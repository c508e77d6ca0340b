// Stand-in for the Cloud Firestore entry point: in-process, every instance shares FirestoreStore,
// see stubs/README.md.
package com.google.firebase.firestore;

import android.content.Context;

import e.e.b.b.p.h0;
import e.e.b.b.p.i_2;

public class FirebaseFirestore {
    /** userDataReader */
    public final e.e.d.z.e0 g = new e.e.d.z.e0();
    /** the client, which commits mutations */
    public final e.e.d.z.h0.b0 i = new e.e.d.z.h0.b0();

    /** newInstance: the arguments are those the component holds; the store is shared anyway. */
    public static FirebaseFirestore e(Context context, Object app, Object authProvider, Object appCheckProvider,
                                      String databaseId, e.e.d.z.r registry, Object metadataProvider) {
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
    public <T> i_2<T> f(e.e.d.z.c0.a<T> function) {
        h0<T> task = new h0<>();
        try {
            e.e.d.z.c0 transaction = new e.e.d.z.c0();
            T result = function.a(transaction);
            transaction.commit();
            task.setResult(result);
        } catch (Exception e) {
            task.setException(e);
        }
        return task;
    }
}
