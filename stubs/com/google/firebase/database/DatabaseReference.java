// Stand-in for the Realtime Database DatabaseReference: see stubs/README.md.
package com.google.firebase.database;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;

public class DatabaseReference extends Query {
    /** CompletionListener */
    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    public DatabaseReference(Repo repo, Path path) {
        super(repo, path);
    }
}
