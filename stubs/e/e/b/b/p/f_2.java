// Stand-in for the Play services OnSuccessListener: see stubs/README.md.
package e.e.b.b.p;

public interface f_2<T> {
    void a(T result);
}
