// Stand-in for dagger.hilt.android.internal.managers.ActivityComponentManager: builds an activity's component from the application's, see stubs/README.md.
package f.a.a.c.c;

import android.app.Activity;
import android.app.Application;

public class a implements f.a.b.b_2 {
    /** ActivityComponentBuilderEntryPoint, on the retained component. */
    public interface a_2 {
        f.a.a.c.a.a a();
    }

    private final Activity activity;
    /** The component, built once on first request. */
    private final i.a.a<Object> component = f.b.a.a(this::create);

    public a(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Object g() {
        return component.get();
    }

    private Object create() {
        Application application = activity.getApplication();
        if (!(application instanceof f.a.b.b_2)) {
            throw new IllegalStateException("Hilt Activity must be attached to an @HiltAndroidApp Application. Found: "
                    + (application == null ? "null" : application.getClass()));
        }
        Object appComponent = ((f.a.b.b_2) application).g();
        f.a.a.b.a retained = ((c_2.a) appComponent).b().build();
        return ((a_2) retained).a().activity(activity).build();
    }
}
