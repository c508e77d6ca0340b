// Stand-in for dagger.hilt.android.internal.managers.ActivityComponentManager: builds an activity's component from the application's, see stubs/README.md.
package dagger.hilt.android.internal.managers;

import android.app.Activity;
import android.app.Application;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public class ActivityComponentManager implements GeneratedComponentManager<Object> {
    /** ActivityComponentBuilderEntryPoint, on the retained component. */
    public interface ActivityComponentBuilderEntryPoint {
        ActivityComponentBuilder activityComponentBuilder();
    }

    private final Activity activity;
    /** The component, built once on first request. */
    private final Provider<Object> component = DoubleCheck.provider(this::create);

    public ActivityComponentManager(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Object generatedComponent() {
        return component.get();
    }

    private Object create() {
        Application application = activity.getApplication();
        if (!(application instanceof GeneratedComponentManager)) {
            throw new IllegalStateException("Hilt Activity must be attached to an @HiltAndroidApp Application. Found: "
                    + (application == null ? "null" : application.getClass()));
        }
        Object appComponent = ((GeneratedComponentManager<?>) application).generatedComponent();
        // A new retained component is built for each activity object, so nothing survives
        // recreation; Hilt keeps it in a ViewModel across configuration changes.
        ActivityRetainedComponent retained = ((ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint) appComponent).retainedComponentBuilder().build();
        return ((ActivityComponentBuilderEntryPoint) retained).activityComponentBuilder().activity(activity).build();
    }
}
