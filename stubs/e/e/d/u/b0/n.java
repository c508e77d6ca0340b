// Stand-in for the Realtime Database snapshot Node: see stubs/README.md.
package e.e.d.u.b0;

public interface n {
    /** the plain value of the node (null for the empty node) */
    Object getValue();
}
