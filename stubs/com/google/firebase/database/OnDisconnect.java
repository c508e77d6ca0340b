// Stand-in for the Realtime Database OnDisconnect: see stubs/README.md.
package com.google.firebase.database;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;

public class OnDisconnect {
    public final Repo repo;
    public final Path path;

    public OnDisconnect(Repo repo, Path path) {
        this.repo = repo;
        this.path = path;
    }
}
