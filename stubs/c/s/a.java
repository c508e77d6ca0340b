// Stand-in for androidx.multidex.MultiDex: install does nothing (the runtime loads every dex itself), see stubs/README.md.
package c.s;

import android.content.Context;

public final class a {
    private a() { }

    /** MultiDex.install */
    public static void f(Context context) {
    }
}
