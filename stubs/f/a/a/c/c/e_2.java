// Stand-in for dagger.hilt.android.internal.managers.ComponentSupplier: makes the application component, see stubs/README.md.
package f.a.a.c.c;

public interface e_2 {
    Object a();
}
