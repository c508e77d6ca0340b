// Stand-in for the Realtime Database CustomClassMapper: see stubs/README.md.
package e.e.d.u.z.z0.n;

import com.google.firebase.firestore.BeanMapper;

public class a {
    /** convertToCustomClass */
    public static <T> T b(Object value, Class<T> cls) {
        return BeanMapper.convert(value, cls);
    }

    /** convertToPlainJavaTypes */
    public static Object f(Object value) {
        return BeanMapper.toPlain(value);
    }
}
