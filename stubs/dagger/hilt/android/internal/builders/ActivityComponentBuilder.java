// Stand-in for dagger.hilt.android.internal.builders.ActivityComponentBuilder: builds an activity's component, see stubs/README.md.
package dagger.hilt.android.internal.builders;

import android.app.Activity;

public interface ActivityComponentBuilder {
    ActivityComponentBuilder activity(Activity activity);

    dagger.hilt.internal.GeneratedComponent build();
}
