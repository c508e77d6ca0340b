// Stand-in for FirebaseDatabase: references into the shared in-process tree, see stubs/README.md.
package com.google.firebase.database;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.utilities.Validation;

public class FirebaseDatabase {
    private final Repo repo;

    public FirebaseDatabase(Repo repo) {
        this.repo = repo;
    }

    /** getReference */
    public DatabaseReference a(String path) {
        Validation.validatePathString(path);
        return new DatabaseReference(repo, new Path(path));
    }
}
