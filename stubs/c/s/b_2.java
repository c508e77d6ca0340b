// Stand-in for androidx.multidex.MultiDexApplication: a plain Application (multidex is not needed on the host), see stubs/README.md.
package c.s;

import android.app.Application;

public class b_2 extends Application {
    public b_2() {
    }
}
