// Stand-in for the default bodies of androidx.lifecycle.DefaultLifecycleObserver (all empty), see stubs/README.md.
package androidx.lifecycle;

public final class DefaultLifecycleObserverDefaults {
    private DefaultLifecycleObserverDefaults() { }

    public static void onCreate(DefaultLifecycleObserver observer, LifecycleOwner owner) { }

    public static void onDestroy(DefaultLifecycleObserver observer, LifecycleOwner owner) { }

    public static void onPause(DefaultLifecycleObserver observer, LifecycleOwner owner) { }

    public static void onResume(DefaultLifecycleObserver observer, LifecycleOwner owner) { }

    public static void onStop(DefaultLifecycleObserver observer, LifecycleOwner owner) { }
}
