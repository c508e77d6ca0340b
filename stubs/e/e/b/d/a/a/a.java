// Stand-in for the Play Core AppUpdateInfo: see stubs/README.md.
package e.e.b.d.a.a;

public class a {
    static final int UPDATE_NOT_AVAILABLE = 1;

    /** availableVersionCode */
    public final int a;
    /** updateAvailability */
    public final int b;

    public a(int availableVersionCode, int updateAvailability) {
        this.a = availableVersionCode;
        this.b = updateAvailability;
    }

    /** the update flow's intent for these options, or null when that update is not on offer */
    public Object a(c_2 options) {
        return null;
    }
}
