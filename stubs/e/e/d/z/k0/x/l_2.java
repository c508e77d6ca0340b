// Stand-in for the Firestore model PatchMutation: see stubs/README.md.
package e.e.d.z.k0.x;

import e.e.d.z.k0.q;
import e.e.d.z.k0.s;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each masked field takes its value from the data, or is removed when the data lacks it; each
 * transform path gets the server time. Other fields are kept.
 */
public class l_2 extends Mutation {
    public final s value;
    public final d_2 mask;
    public final List<?> transforms;

    public l_2(e.e.d.z.k0.n key, s value, d_2 mask, m precondition, List transforms) {
        super(key, precondition);
        this.value = value;
        this.mask = mask;
        this.transforms = transforms;
    }

    @Override
    public Map<String, Object> apply(Map<String, Object> current) {
        Map<String, Object> doc = current == null ? new LinkedHashMap<>() : current;
        for (q field : mask.fields) {
            if (value.has(field)) {
                put(doc, field, value.get(field));
            } else {
                remove(doc, field);
            }
        }
        for (Object t : transforms) {
            if (t instanceof q) {
                put(doc, (q) t, e.e.d.z.o.a);
            }
        }
        return doc;
    }

    @SuppressWarnings("unchecked")
    private static void put(Map<String, Object> doc, q field, Object v) {
        Map<String, Object> at = doc;
        for (int i = 0; i < field.v() - 1; i++) {
            Object child = at.get(field.s(i));
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                at.put(field.s(i), child);
            }
            at = (Map<String, Object>) child;
        }
        at.put(field.s(field.v() - 1), v);
    }

    @SuppressWarnings("unchecked")
    private static void remove(Map<String, Object> doc, q field) {
        Object at = doc;
        for (int i = 0; i < field.v() - 1; i++) {
            at = at instanceof Map ? ((Map<String, Object>) at).get(field.s(i)) : null;
        }
        if (at instanceof Map) {
            ((Map<String, Object>) at).remove(field.s(field.v() - 1));
        }
    }
}
