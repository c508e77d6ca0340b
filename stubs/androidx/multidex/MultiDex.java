// Stand-in for androidx.multidex.MultiDex: install does nothing (the runtime loads every dex itself), see stubs/README.md.
package androidx.multidex;

import android.content.Context;

public final class MultiDex {
    private MultiDex() { }

    /** MultiDex.install */
    public static void install(Context context) {
    }
}
