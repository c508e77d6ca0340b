// Stand-in for the Firestore model BasePath: a list of segments, see stubs/README.md.
package e.e.d.z.k0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class i_2<B extends i_2<B>> {
    public final List<String> segments;

    protected i_2(List<String> segments) {
        this.segments = Collections.unmodifiableList(new ArrayList<>(segments));
    }

    protected abstract B create(List<String> segments);

    /** append */
    public B b(B other) {
        List<String> all = new ArrayList<>(segments);
        all.addAll(other.segments);
        return create(all);
    }

    /** length */
    public int v() {
        return segments.size();
    }

    /** getSegment */
    public String s(int index) {
        return segments.get(index);
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((i_2<?>) o).segments.equals(segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }
}
