// Stand-in for the Firestore model BasePath: a list of segments, see stubs/README.md.
package com.google.firebase.firestore.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BasePath<B extends BasePath<B>> {
    public final List<String> segments;

    protected BasePath(List<String> segments) {
        this.segments = Collections.unmodifiableList(new ArrayList<>(segments));
    }

    protected abstract B create(List<String> segments);

    public B append(B other) {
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
        return o != null && o.getClass() == getClass() && ((BasePath<?>) o).segments.equals(segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }
}
