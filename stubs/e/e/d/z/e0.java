// Stand-in for the Firestore UserDataReader: see stubs/README.md.
package e.e.d.z;

import com.google.firebase.firestore.BeanMapper;

public class e0 {
    /** convertAndParseFieldData: a Value of the input's plain form (the code's updates carry plain values only). */
    public e.e.e.b.x b(Object input, e.e.d.z.h0.y0 context) {
        return new e.e.e.b.x(BeanMapper.toPlain(input));
    }
}
