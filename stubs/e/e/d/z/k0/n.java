// Stand-in for the Firestore DocumentKey: the document's path, see stubs/README.md.
package e.e.d.z.k0;

public class n {
    public final String path;

    public n(String path) {
        this.path = path;
    }
}
