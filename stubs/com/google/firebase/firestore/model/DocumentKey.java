// Stand-in for the Firestore DocumentKey: the document's path, see stubs/README.md.
package com.google.firebase.firestore.model;

public class DocumentKey {
    /**
     * The key is a plain string here, where Firestore's DocumentKey wraps a ResourcePath.
     */
    public final String path;

    public DocumentKey(String path) {
        this.path = path;
    }
}
