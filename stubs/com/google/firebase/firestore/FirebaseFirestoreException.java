// Stand-in for FirebaseFirestoreException (unchecked here, see outside.md constraint 3): see stubs/README.md.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends RuntimeException {
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
