// Stand-in for the Firestore model FieldPath: see stubs/README.md.
package com.google.firebase.firestore.model;

import java.util.Collections;
import java.util.List;

public class FieldPath extends BasePath<FieldPath> {
    public static final FieldPath EMPTY = new FieldPath(Collections.emptyList());

    public FieldPath(List<String> segments) {
        super(segments);
    }

    @Override
    protected FieldPath create(List<String> segments) {
        return new FieldPath(segments);
    }
}
