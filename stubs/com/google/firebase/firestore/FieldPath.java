// Stand-in for the public Firestore FieldPath: see stubs/README.md.
package com.google.firebase.firestore;

import java.util.Arrays;

public class FieldPath {
    public final com.google.firebase.firestore.model.FieldPath internalPath;

    private FieldPath(com.google.firebase.firestore.model.FieldPath path) {
        this.internalPath = path;
    }

    public static FieldPath fromDotSeparatedPath(String path) {
        // Firestore also rejects ~ * / [ ] here, and this stub does not.
        if (path == null || path.isEmpty() || path.startsWith(".") || path.endsWith(".") || path.contains("..")) {
            throw new IllegalArgumentException("Invalid field path (" + path + "). Paths must not be empty, begin with '.', end with '.', or contain '..'");
        }
        return new FieldPath(new com.google.firebase.firestore.model.FieldPath(Arrays.asList(path.split("\\."))));
    }
}
