// Stand-in for the Play Core AppUpdateInfo: see stubs/README.md.
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    static final int UPDATE_NOT_AVAILABLE = 1;

    /** availableVersionCode */
    public final int a;
    /** updateAvailability */
    public final int b;

    public AppUpdateInfo(int availableVersionCode, int updateAvailability) {
        this.a = availableVersionCode;
        this.b = updateAvailability;
    }

    /** the update flow's intent for these options, or null when that update is not on offer */
    public Object a(AppUpdateOptions options) {
        // Always null, unlike Play Core, which returns the flow's intent when the update is
        // allowed.
        return null;
    }
}
