// Stand-in for androidx.lifecycle.DefaultLifecycleObserver: one callback per lifecycle event, see stubs/README.md.
package androidx.lifecycle;

public interface DefaultLifecycleObserver extends LifecycleObserver {
    /** onResume */
    void onResume(LifecycleOwner owner);

    /** onDestroy */
    void onDestroy(LifecycleOwner owner);

    /** onCreate */
    void onCreate(LifecycleOwner owner);

    /** onPause */
    void onPause(LifecycleOwner owner);

    /** onStart */
    void onStart(LifecycleOwner owner);

    /** onStop */
    void onStop(LifecycleOwner owner);
}
