// Stand-in for androidx.multidex.MultiDexApplication: a plain Application (multidex is not needed on the host), see stubs/README.md.
package androidx.multidex;

import android.app.Application;

/**
 * Unlike the androidx class, whose attachBaseContext installs the secondary dex files, this one
 * overrides nothing.
 */
public class MultiDexApplication extends Application {
    public MultiDexApplication() {
    }
}
