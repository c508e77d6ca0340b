// Stand-in for the default bodies of androidx.lifecycle.DefaultLifecycleObserver (all empty), see stubs/README.md.
package c.p;

public final class c_2 {
    private c_2() { }

    public static void a(d_2 observer, n owner) { }

    public static void b(d_2 observer, n owner) { }

    public static void c(d_2 observer, n owner) { }

    public static void d(d_2 observer, n owner) { }

    public static void e(d_2 observer, n owner) { }
}
