// Stand-in for androidx.lifecycle.ProcessLifecycleOwner: the app's lifecycle, started while any activity is started, see stubs/README.md.
package androidx.lifecycle;

public class ProcessLifecycleOwner implements LifecycleOwner {
    private static ProcessLifecycleOwner instance;
    private static Object application;

    private final Lifecycle lifecycle = new Lifecycle(this);
    private int startedActivities;

    private ProcessLifecycleOwner() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    /** ProcessLifecycleOwner.get(): one per process, i.e. per running application. */
    public static ProcessLifecycleOwner get() {
        Object current = android.app.ActivityThread.currentApplication();
        if (instance == null || current != application) {
            instance = new ProcessLifecycleOwner();
            application = current;
        }
        return instance;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /** Called by the activity base after an activity's onStart. */
    public void activityStarted() {
        startedActivities++;
        if (startedActivities == 1) {
            // Resume follows start at once in this stub; AndroidX sends ON_RESUME only when an
            // activity resumes, and ON_PAUSE and ON_STOP after a short delay.
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }
    }

    /** Called by the activity base after an activity's onStop. */
    public void activityStopped() {
        if (startedActivities == 0) return;
        startedActivities--;
        if (startedActivities == 0) {
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }
}
