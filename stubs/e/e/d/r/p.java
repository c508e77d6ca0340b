// Stand-in for FirebaseUser, see stubs/README.md.
package e.e.d.r;

public abstract class p implements c0 {
    public abstract String getUid();
}
