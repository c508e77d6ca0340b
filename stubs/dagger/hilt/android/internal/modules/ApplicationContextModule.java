// Stand-in for dagger.hilt.android.internal.modules.ApplicationContextModule: holds the application context, see stubs/README.md.
package dagger.hilt.android.internal.modules;

import android.content.Context;

public final class ApplicationContextModule {
    /** the application context */
    public final Context applicationContext;

    public ApplicationContextModule(Context context) {
        this.applicationContext = context;
    }
}
