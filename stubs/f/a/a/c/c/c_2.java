// Stand-in for dagger.hilt.android.internal.managers.ActivityRetainedComponentManager: only its entry-point interfaces are used, see stubs/README.md.
package f.a.a.c.c;

public final class c_2 {
    private c_2() { }

    /** ActivityRetainedComponentBuilderEntryPoint, on the application component. */
    public interface a {
        f.a.a.c.a.b_2 b();
    }

    /** ActivityRetainedLifecycleEntryPoint, on the retained component. */
    public interface c_3 {
        f.a.a.a b();
    }
}
