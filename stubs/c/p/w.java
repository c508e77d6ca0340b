// Stand-in for androidx.lifecycle.ProcessLifecycleOwner: the app's lifecycle, started while any activity is started, see stubs/README.md.
package c.p;

public class w implements n {
    private static w instance;
    private static Object application;

    private final j_2 lifecycle = new j_2(this);
    private int startedActivities;

    private w() {
        lifecycle.handleLifecycleEvent(j_2.a.ON_CREATE);
    }

    /** ProcessLifecycleOwner.get(): one per process, i.e. per running application. */
    public static w f() {
        Object current = android.app.ActivityThread.currentApplication();
        if (instance == null || current != application) {
            instance = new w();
            application = current;
        }
        return instance;
    }

    @Override
    public j_2 a() {
        return lifecycle;
    }

    /** Called by the activity base after an activity's onStart. */
    public void activityStarted() {
        startedActivities++;
        if (startedActivities == 1) {
            lifecycle.handleLifecycleEvent(j_2.a.ON_START);
            lifecycle.handleLifecycleEvent(j_2.a.ON_RESUME);
        }
    }

    /** Called by the activity base after an activity's onStop. */
    public void activityStopped() {
        if (startedActivities == 0) return;
        startedActivities--;
        if (startedActivities == 0) {
            lifecycle.handleLifecycleEvent(j_2.a.ON_PAUSE);
            lifecycle.handleLifecycleEvent(j_2.a.ON_STOP);
        }
    }
}
