// Stand-in for androidx.lifecycle.DefaultLifecycleObserver: one callback per lifecycle event, see stubs/README.md.
package c.p;

public interface d_2 extends m {
    /** onResume */
    void a(n owner);

    /** onDestroy */
    void b(n owner);

    /** onCreate */
    void c(n owner);

    /** onPause */
    void e(n owner);

    /** onStart */
    void f(n owner);

    /** onStop */
    void h(n owner);
}
