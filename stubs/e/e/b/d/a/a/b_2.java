// Stand-in for the Play Core AppUpdateManager: no update is available here, see stubs/README.md.
package e.e.b.d.a.a;

import android.app.Activity;
import android.content.IntentSender;

import e.e.b.d.a.h.q;

public interface b_2 {

    /** getAppUpdateInfo */
    q<a> a();

    /** startUpdateFlowForResult: false when no flow was started */
    boolean b(a info, int appUpdateType, Activity activity, int requestCode) throws IntentSender.SendIntentException;

    /** The manager of an app installed outside a store: there is never an update on offer. */
    final class NoUpdates implements b_2 {
        @Override
        public q<a> a() {
            q<a> task = new q<>();
            task.setResult(new a(0, a.UPDATE_NOT_AVAILABLE));
            return task;
        }

        @Override
        public boolean b(a info, int appUpdateType, Activity activity, int requestCode) {
            return info.a(c_2.a(appUpdateType)) != null;
        }
    }
}
