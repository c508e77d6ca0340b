// Stand-in for dagger.hilt.android.internal.managers.ActivityRetainedComponentManager: only its entry-point interfaces are used, see stubs/README.md.
package dagger.hilt.android.internal.managers;

public final class ActivityRetainedComponentManager {
    private ActivityRetainedComponentManager() { }

    /** ActivityRetainedComponentBuilderEntryPoint, on the application component. */
    public interface ActivityRetainedComponentBuilderEntryPoint {
        dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder();
    }

    /** ActivityRetainedLifecycleEntryPoint, on the retained component. */
    public interface ActivityRetainedLifecycleEntryPoint {
        dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle();
    }
}
