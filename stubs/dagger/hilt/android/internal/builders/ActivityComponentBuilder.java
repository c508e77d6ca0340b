// Stand-in for dagger.hilt.android.internal.builders.ActivityComponentBuilder: builds an activity's component, see stubs/README.md.
package dagger.hilt.android.internal.builders;

import android.app.Activity;
import dagger.hilt.internal.GeneratedComponent;

public interface ActivityComponentBuilder {
    ActivityComponentBuilder activity(Activity activity);

    GeneratedComponent build();
}
