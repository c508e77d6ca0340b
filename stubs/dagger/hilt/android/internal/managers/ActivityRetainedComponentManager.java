// Stand-in for dagger.hilt.android.internal.managers.ActivityRetainedComponentManager: only its entry-point interfaces are used, see stubs/README.md.
package dagger.hilt.android.internal.managers;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

public final class ActivityRetainedComponentManager {
    /**
     * Not instantiable here, unlike Hilt's, which each activity creates to hold its retained
     * component.
     */
    private ActivityRetainedComponentManager() { }

    /** ActivityRetainedComponentBuilderEntryPoint, on the application component. */
    public interface ActivityRetainedComponentBuilderEntryPoint {
        ActivityRetainedComponentBuilder retainedComponentBuilder();
    }

    /** ActivityRetainedLifecycleEntryPoint, on the retained component. */
    public interface ActivityRetainedLifecycleEntryPoint {
        ActivityRetainedLifecycle getActivityRetainedLifecycle();
    }
}
