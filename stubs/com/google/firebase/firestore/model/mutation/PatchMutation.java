// Stand-in for the Firestore model PatchMutation: see stubs/README.md.
package com.google.firebase.firestore.model.mutation;

import com.google.firebase.firestore.model.FieldPath;
import com.google.firebase.firestore.model.ObjectValue;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.google.firebase.firestore.model.DocumentKey;

/** Each masked field takes its value from the data; other fields are kept. */
public class PatchMutation extends Mutation {
    private final ObjectValue value;
    private final FieldMask mask;

    public PatchMutation(DocumentKey key, ObjectValue value, FieldMask mask, Precondition precondition, List transforms) {
        super(key, precondition);
        this.value = value;
        this.mask = mask;
    }

    @Override
    public Map<String, Object> apply(Map<String, Object> current) {
        Map<String, Object> doc = current == null ? new LinkedHashMap<>() : current;
        for (FieldPath field : mask.fields) {
            // A masked field missing from the data is stored as null here; Firestore's
            // PatchMutation deletes it instead.
            ObjectValue.put(doc, field, value.get(field));
        }
        return doc;
    }
}
