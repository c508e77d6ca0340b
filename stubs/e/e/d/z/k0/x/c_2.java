// Stand-in for the Firestore model DeleteMutation: see stubs/README.md.
package e.e.d.z.k0.x;

import java.util.Map;

public class c_2 extends Mutation {
    public c_2(e.e.d.z.k0.n key, m precondition) {
        super(key, precondition);
    }

    @Override
    public Map<String, Object> apply(Map<String, Object> current) {
        return null;
    }
}
