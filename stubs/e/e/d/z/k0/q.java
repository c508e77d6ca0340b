// Stand-in for the Firestore model FieldPath: see stubs/README.md.
package e.e.d.z.k0;

import java.util.Collections;
import java.util.List;

public class q extends i_2<q> {
    public static final q EMPTY = new q(Collections.emptyList());

    public q(List<String> segments) {
        super(segments);
    }

    @Override
    protected q create(List<String> segments) {
        return new q(segments);
    }
}
