// Stand-in for the Play Core AppUpdateManager: no update is available here, see stubs/README.md.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.tasks.Task;

public interface AppUpdateManager {

    Task<AppUpdateInfo> getAppUpdateInfo();

    /** startUpdateFlowForResult: false when no flow was started */
    boolean b(AppUpdateInfo info, int appUpdateType, Activity activity, int requestCode) throws IntentSender.SendIntentException;

    /** The manager of an app installed outside a store: there is never an update on offer. */
    final class NoUpdates implements AppUpdateManager {
        @Override
        public Task<AppUpdateInfo> getAppUpdateInfo() {
            Task<AppUpdateInfo> task = new Task<>();
            task.setResult(new AppUpdateInfo(0, AppUpdateInfo.UPDATE_NOT_AVAILABLE));
            return task;
        }

        @Override
        public boolean b(AppUpdateInfo info, int appUpdateType, Activity activity, int requestCode) {
            // Starts no flow and ignores activity and requestCode; with this AppUpdateInfo it
            // always returns false, unlike Play Core.
            return info.a(AppUpdateOptions.defaultOptions(appUpdateType)) != null;
        }
    }
}
