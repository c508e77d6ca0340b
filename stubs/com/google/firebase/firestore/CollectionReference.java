// Stand-in for the Firestore collection reference (unnamed in the code): in-process, see stubs/README.md.
package com.google.firebase.firestore;

public class CollectionReference {
    public final FirebaseFirestore firestore;
    public final String path;

    public CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    /** document */
    public DocumentReference a(String id) {
        return new DocumentReference(firestore, path + "/" + id);
    }
}
