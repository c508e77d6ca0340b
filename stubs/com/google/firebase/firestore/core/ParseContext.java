// Stand-in for the Firestore UserData.ParseContext: see stubs/README.md.
package com.google.firebase.firestore.core;

import com.google.firebase.firestore.model.FieldPath;

public class ParseContext {
    /** the accumulator */
    public final ParseAccumulator accumulator;
    /** the field path of this context (may be null) */
    public final FieldPath b;

    /**
     * arrayElement is ignored, unlike Firestore's context, which uses it to reject sentinels
     * inside arrays.
     */
    public ParseContext(ParseAccumulator accumulator, FieldPath path, boolean arrayElement) {
        this.accumulator = accumulator;
        this.b = path;
    }

    /** addToFieldMask */
    public void a(FieldPath field) {
        accumulator.fieldMask.add(field);
    }

    /** validatePathSegment */
    public void e(String segment) {
        if (segment.isEmpty()) {
            throw new IllegalArgumentException("Invalid data. Document fields must not be empty");
        }
        if (segment.startsWith("__") && segment.endsWith("__")) {
            throw new IllegalArgumentException("Invalid data. Document fields cannot begin and end with \"__\"");
        }
    }
}
