// Stand-in for the Firestore document reference: in-process, see stubs/README.md.
package com.google.firebase.firestore;

import com.google.firebase.firestore.BeanMapper;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirestoreStore;

import com.google.android.gms.tasks.TaskImpl;
import com.google.android.gms.tasks.Task;

import java.util.Collections;
import com.google.firebase.firestore.model.DocumentKey;

public class DocumentReference {
    public final DocumentKey key;
    public final FirebaseFirestore firestore;
    /** the document path, e.g. "Games/{mk}/mn/m" */
    public final String path;

    public DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
        this.key = new DocumentKey(path);
    }

    /** collection */
    public CollectionReference c(String name) {
        return new CollectionReference(firestore, path + "/" + name);
    }

    /** set: overwrites the whole document */
    public Task<Void> g(Object data) {
        return write(new FirestoreStore.SetWrite(path, BeanMapper.toMap(data), false));
    }

    /** set with options: y.d merges the object's properties into the document */
    public Task<Void> set(Object data, SetOptions options) {
        return write(new FirestoreStore.SetWrite(path, BeanMapper.toMap(data), options.merge));
    }

    /** get */
    public Task<DocumentSnapshot> d() {
        return TaskImpl.forResult(new DocumentSnapshot(this, FirestoreStore.read(path)));
    }

    /** addSnapshotListener */
    @SuppressWarnings("unchecked")
    public ListenerRegistration a(EventListener listener) {
        return FirestoreStore.listen(this, (EventListener<DocumentSnapshot>) listener);
    }

    private static Task<Void> write(FirestoreStore.Write w) {
        try {
            // The write is applied and the task completed before this returns, while with
            // Firestore the task completes later, once the server acknowledges the write.
            FirestoreStore.commit(Collections.singletonList(w));
            return TaskImpl.forResult(null);
        } catch (RuntimeException e) {
            return TaskImpl.forException(e);
        }
    }
}
