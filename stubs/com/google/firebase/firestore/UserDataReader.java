// Stand-in for the Firestore UserDataReader: see stubs/README.md.
package com.google.firebase.firestore;

import com.google.firebase.firestore.BeanMapper;
import com.google.firebase.firestore.core.ParseContext;
import com.google.firestore.v1.Value;

public class UserDataReader {
    /** convertAndParseFieldData: a Value of the input's plain form (the code's updates carry plain values only). */
    public Value convertAndParseFieldData(Object input, ParseContext context) {
        // The context is ignored, so no field mask or transform is recorded, unlike Firestore's
        // parser.
        return new Value(BeanMapper.toPlain(input));
    }
}
