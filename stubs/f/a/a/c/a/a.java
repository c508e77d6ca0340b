// Stand-in for dagger.hilt.android.internal.builders.ActivityComponentBuilder: builds an activity's component, see stubs/README.md.
package f.a.a.c.a;

import android.app.Activity;

public interface a {
    a activity(Activity activity);

    f.a.b.a build();
}
