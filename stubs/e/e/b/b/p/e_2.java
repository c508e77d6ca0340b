// Stand-in for the Play services OnFailureListener: see stubs/README.md.
package e.e.b.b.p;

public interface e_2 {
    void onFailure(Exception e);
}
