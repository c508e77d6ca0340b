// Stand-in for androidx.activity.contextaware.OnContextAvailableListener: told when the activity's context is ready, see stubs/README.md.
package androidx.activity.contextaware;

import android.content.Context;

public interface OnContextAvailableListener {
    /** onContextAvailable */
    void a(Context context);
}
