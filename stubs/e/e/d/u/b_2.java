// Stand-in for the Realtime Database DataSnapshot (obfuscated twin): see stubs/README.md.
package e.e.d.u;

import e.e.d.u.b0.IndexedNode;

public class b_2 {
    /** the node at the reference's path */
    public final IndexedNode a_5;

    public b_2(IndexedNode node) {
        this.a_5 = node;
    }
}
