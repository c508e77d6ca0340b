// Stand-in for the Realtime Database CustomClassMapper: see stubs/README.md.
package com.google.firebase.database.core.utilities.encoding;

import com.google.firebase.firestore.BeanMapper;

public class CustomClassMapper {
    public static <T> T convertToCustomClass(Object value, Class<T> cls) {
        return BeanMapper.convert(value, cls);
    }

    public static Object convertToPlainJavaTypes(Object value) {
        return BeanMapper.toPlain(value);
    }
}
