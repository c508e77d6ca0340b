// Stand-in for the Firestore UserData.Source enum: see stubs/README.md.
package com.google.firebase.firestore.core;

public enum UserDataSource {
    /**
     * Only Update exists here; Firestore's enum also has Set, MergeSet and Argument.
     */
    Update
}
