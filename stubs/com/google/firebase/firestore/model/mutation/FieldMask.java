// Stand-in for the Firestore model FieldMask: see stubs/README.md.
package com.google.firebase.firestore.model.mutation;

import com.google.firebase.firestore.model.FieldPath;

import java.util.LinkedHashSet;
import java.util.Set;

public class FieldMask {
    public final Set<FieldPath> fields;

    public FieldMask(Set<FieldPath> fields) {
        this.fields = new LinkedHashSet<>(fields);
    }
}
