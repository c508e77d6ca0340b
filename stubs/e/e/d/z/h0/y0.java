// Stand-in for the Firestore UserData.ParseContext: see stubs/README.md.
package e.e.d.z.h0;

import e.e.d.z.k0.q;

public class y0 {
    /** the accumulator */
    public final x0 a_5;
    /** the field path of this context (may be null) */
    public final q b;

    public y0(x0 accumulator, q path, boolean arrayElement) {
        this.a_5 = accumulator;
        this.b = path;
    }

    /** addToFieldMask */
    public void a(q field) {
        a_5.b.add(field);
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
