// Stand-in for androidx.lifecycle.DefaultLifecycleObserver: one callback per lifecycle event, see stubs/README.md.
package androidx.lifecycle;

public interface DefaultLifecycleObserver extends LifecycleObserver {
    /**
     * Every method is abstract here; in AndroidX each has an empty default body.
     */
    void onResume(LifecycleOwner owner);

    void onDestroy(LifecycleOwner owner);

    void onCreate(LifecycleOwner owner);

    void onPause(LifecycleOwner owner);

    void onStart(LifecycleOwner owner);

    void onStop(LifecycleOwner owner);
}
