// Stand-in for the Firestore UserData.ParseAccumulator: see stubs/README.md.
package e.e.d.z.h0;

import e.e.d.z.k0.q;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class x0 {
    /** fieldMask */
    public final Set<q> b = new LinkedHashSet<>();
    /** fieldTransforms: none here, as no update carries a server timestamp */
    public final List<q> c = new ArrayList<>();

    public x0(a1 source) {
    }

    /** rootContext */
    public y0 a() {
        return new y0(this, q.EMPTY, false);
    }
}
