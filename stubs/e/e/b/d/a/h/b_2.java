// Stand-in for the Play Core OnSuccessListener: see stubs/README.md.
package e.e.b.d.a.h;

public interface b_2<T> {
    void a(T result);
}
