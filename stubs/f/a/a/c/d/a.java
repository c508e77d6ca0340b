// Stand-in for dagger.hilt.android.internal.modules.ApplicationContextModule: holds the application context, see stubs/README.md.
package f.a.a.c.d;

import android.content.Context;

public final class a {
    /** the application context */
    public final Context a;

    public a(Context context) {
        this.a = context;
    }
}
