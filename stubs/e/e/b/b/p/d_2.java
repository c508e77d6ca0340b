// Stand-in for the Play services OnCompleteListener: see stubs/README.md.
package e.e.b.b.p;

public interface d_2<T> {
    void onComplete(i_2<T> task);
}
