// Stand-in for the Firestore UserDataReader: see stubs/README.md.
package e.e.d.z;

import com.google.firebase.firestore.BeanMapper;

public class e0 {
    /**
     * convertAndParseFieldData: a server timestamp becomes a field transform of the context's
     * accumulator (null is returned); anything else becomes a Value of its plain form.
     */
    public e.e.e.b.x b(Object input, e.e.d.z.h0.y0 context) {
        if (input instanceof o.c_2) {
            throw new IllegalArgumentException("FieldValue.delete() can only appear at the top level of your update data");
        }
        if (input instanceof o) {
            context.a_5.c.add(context.b);
            return null;
        }
        return new e.e.e.b.x(BeanMapper.toPlain(input));
    }
}
