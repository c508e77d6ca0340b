// Stand-in for the Firestore UserDataReader: see stubs/README.md.
package com.google.firebase.firestore;

import com.google.firebase.firestore.BeanMapper;

public class UserDataReader {
    /** convertAndParseFieldData: a Value of the input's plain form (the code's updates carry plain values only). */
    public com.google.firestore.v1.Value convertAndParseFieldData(Object input, com.google.firebase.firestore.core.ParseContext context) {
        return new com.google.firestore.v1.Value(BeanMapper.toPlain(input));
    }
}
