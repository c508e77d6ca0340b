// Stand-in for Hilt's retained lifecycle implementation: the ActivityRetainedLifecycle object of a retained component, see stubs/README.md.
package dagger.hilt.android.internal.lifecycle;

public final class RetainedLifecycleImpl implements dagger.hilt.android.ActivityRetainedLifecycle {
    public RetainedLifecycleImpl() {
    }
}
