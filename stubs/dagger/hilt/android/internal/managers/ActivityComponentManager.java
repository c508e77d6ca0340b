// Stand-in for dagger.hilt.android.internal.managers.ActivityComponentManager: builds an activity's component from the application's, see stubs/README.md.
package dagger.hilt.android.internal.managers;

import android.app.Activity;
import android.app.Application;

public class ActivityComponentManager implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /** ActivityComponentBuilderEntryPoint, on the retained component. */
    public interface ActivityComponentBuilderEntryPoint {
        dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder();
    }

    private final Activity activity;
    /** The component, built once on first request. */
    private final javax.inject.Provider<Object> component = dagger.internal.DoubleCheck.provider(this::create);

    public ActivityComponentManager(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Object generatedComponent() {
        return component.get();
    }

    private Object create() {
        Application application = activity.getApplication();
        if (!(application instanceof dagger.hilt.internal.GeneratedComponentManager)) {
            throw new IllegalStateException("Hilt Activity must be attached to an @HiltAndroidApp Application. Found: "
                    + (application == null ? "null" : application.getClass()));
        }
        Object appComponent = ((dagger.hilt.internal.GeneratedComponentManager<?>) application).generatedComponent();
        dagger.hilt.android.components.ActivityRetainedComponent retained = ((ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint) appComponent).retainedComponentBuilder().build();
        return ((ActivityComponentBuilderEntryPoint) retained).activityComponentBuilder().activity(activity).build();
    }
}
