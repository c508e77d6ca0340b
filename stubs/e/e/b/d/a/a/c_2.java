// Stand-in for the Play Core AppUpdateOptions: see stubs/README.md.
package e.e.b.d.a.a;

public class c_2 {
    public final int appUpdateType;

    private c_2(int appUpdateType) {
        this.appUpdateType = appUpdateType;
    }

    /** defaultOptions */
    public static c_2 a(int appUpdateType) {
        return new c_2(appUpdateType);
    }
}
