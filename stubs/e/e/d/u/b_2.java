// Stand-in for the Realtime Database DataSnapshot (obfuscated twin): see stubs/README.md.
package e.e.d.u;

import e.e.d.u.b0.IndexedNode;

public class b_2 {
    /** the node at the reference's path */
    public final IndexedNode a_5;
    public final String path;

    public b_2(String path, IndexedNode node) {
        this.path = path;
        this.a_5 = node;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + path + ", value = " + a_5.p.getValue() + " }";
    }
}
