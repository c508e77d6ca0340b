// Stand-in for the Play Core AppUpdateOptions: see stubs/README.md.
package e.e.b.d.a.a;

public class c_2 {
    private c_2() {
    }

    /** defaultOptions: nothing of the options is read here */
    public static c_2 a(int appUpdateType) {
        return new c_2();
    }
}
