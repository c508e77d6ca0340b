// Stand-in for the FirebaseDatabase component: one database per RepoInfo, see stubs/README.md.
package com.google.firebase.database;

import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.RepoInfo;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabaseComponent {
    private final Map<RepoInfo, FirebaseDatabase> instances = new HashMap<>();

    public FirebaseDatabaseComponent() {
    }

    /** get */
    public synchronized FirebaseDatabase a(RepoInfo info) {
        return instances.computeIfAbsent(info, key -> new FirebaseDatabase(new Repo()));
    }
}
