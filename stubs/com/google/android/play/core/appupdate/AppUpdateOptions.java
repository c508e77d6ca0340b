// Stand-in for the Play Core AppUpdateOptions: see stubs/README.md.
package com.google.android.play.core.appupdate;

public class AppUpdateOptions {
    private AppUpdateOptions() {
    }

    /** defaultOptions: nothing of the options is read here */
    public static AppUpdateOptions defaultOptions(int appUpdateType) {
        return new AppUpdateOptions();
    }
}
