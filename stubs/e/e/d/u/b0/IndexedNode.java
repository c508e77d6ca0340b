// Stand-in for the Realtime Database IndexedNode (unnamed in the code): see stubs/README.md.
package e.e.d.u.b0;

public class IndexedNode {
    /** the node */
    public final n p;

    public IndexedNode(n node) {
        this.p = node;
    }
}
