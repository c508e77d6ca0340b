// Stand-in for androidx.activity.contextaware.OnContextAvailableListener: told when the activity's context is ready, see stubs/README.md.
package c.a.j;

import android.content.Context;

public interface b_2 {
    void a(Context context);
}
