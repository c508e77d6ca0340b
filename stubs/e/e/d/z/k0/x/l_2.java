// Stand-in for the Firestore model PatchMutation: see stubs/README.md.
package e.e.d.z.k0.x;

import e.e.d.z.k0.q;
import e.e.d.z.k0.s;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Each masked field takes its value from the data; other fields are kept. */
public class l_2 extends Mutation {
    private final s value;
    private final d_2 mask;

    public l_2(e.e.d.z.k0.n key, s value, d_2 mask, m precondition, List transforms) {
        super(key, precondition);
        this.value = value;
        this.mask = mask;
    }

    @Override
    public Map<String, Object> apply(Map<String, Object> current) {
        Map<String, Object> doc = current == null ? new LinkedHashMap<>() : current;
        for (q field : mask.fields) {
            s.put(doc, field, value.get(field));
        }
        return doc;
    }
}
