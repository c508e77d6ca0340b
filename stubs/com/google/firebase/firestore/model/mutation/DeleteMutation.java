// Stand-in for the Firestore model DeleteMutation: see stubs/README.md.
package com.google.firebase.firestore.model.mutation;

import java.util.Map;
import com.google.firebase.firestore.model.DocumentKey;

public class DeleteMutation extends Mutation {
    public DeleteMutation(DocumentKey key, Precondition precondition) {
        super(key, precondition);
    }

    @Override
    public Map<String, Object> apply(Map<String, Object> current) {
        // Null here, unlike Firestore's deleted-document record.
        return null;
    }
}
