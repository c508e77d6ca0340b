// Stand-in for the Realtime Database Query: value listeners on the in-process tree, see stubs/README.md.
package com.google.firebase.database;

import com.google.firebase.database.DatabaseStore;
import com.google.firebase.database.ValueEventListener;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;

public class Query {
    public final Repo repo;
    /** path */
    public final Path b;

    public Query(Repo repo, Path path) {
        this.repo = repo;
        this.b = path;
    }

    /** addValueEventListener */
    public void a(ValueEventListener listener) {
        // Returns nothing; Firebase's addValueEventListener returns the listener it was given.
        DatabaseStore.listen(b.toString(), listener);
    }

    /** removeEventListener */
    public void b(ValueEventListener listener) {
        DatabaseStore.unlisten(b.toString(), listener);
    }
}
