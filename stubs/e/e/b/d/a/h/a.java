// Stand-in for the Play Core OnFailureListener: see stubs/README.md.
package e.e.b.d.a.h;

public interface a {
    void onFailure(Exception e);
}
