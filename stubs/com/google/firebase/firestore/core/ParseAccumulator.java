// Stand-in for the Firestore UserData.ParseAccumulator: see stubs/README.md.
package com.google.firebase.firestore.core;

import com.google.firebase.firestore.model.FieldPath;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ParseAccumulator {
    public final Set<FieldPath> fieldMask = new LinkedHashSet<>();
    /** fieldTransforms: none here, as no update carries a server timestamp */
    public final List<FieldPath> c = new ArrayList<>();

    /**
     * The source is ignored here; Firestore's accumulator keeps it to decide which sentinels are
     * allowed.
     */
    public ParseAccumulator(UserDataSource source) {
    }

    public ParseContext rootContext() {
        return new ParseContext(this, FieldPath.EMPTY, false);
    }
}
