// Stand-in for the Play Games AnnotatedData: the data (may be null), see stubs/README.md.
package e.e.b.b.j;

public class a<T> {
    /** data */
    public final Object a;

    public a(T data) {
        this.a = data;
    }
}
