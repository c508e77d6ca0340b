// Stand-in for the Firestore model FieldMask: see stubs/README.md.
package e.e.d.z.k0.x;

import e.e.d.z.k0.q;

import java.util.LinkedHashSet;
import java.util.Set;

public class d_2 {
    public final Set<q> fields;

    public d_2(Set<q> fields) {
        this.fields = new LinkedHashSet<>(fields);
    }
}
