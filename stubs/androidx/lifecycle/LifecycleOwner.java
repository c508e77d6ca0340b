// Stand-in for androidx.lifecycle.LifecycleOwner: anything that has a lifecycle, see stubs/README.md.
package androidx.lifecycle;

public interface LifecycleOwner {
    /** The owner's lifecycle (getLifecycle). */
    Lifecycle getLifecycle();
}
