// Stand-in for Hilt's retained lifecycle implementation: the ActivityRetainedLifecycle object of a retained component, see stubs/README.md.
package dagger.hilt.android.internal.lifecycle;

import dagger.hilt.android.ActivityRetainedLifecycle;

public final class RetainedLifecycleImpl implements ActivityRetainedLifecycle {
    public RetainedLifecycleImpl() {
    }
}
