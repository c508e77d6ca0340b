// Stand-in for dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder: builds the retained component, see stubs/README.md.
package dagger.hilt.android.internal.builders;

import dagger.hilt.android.components.ActivityRetainedComponent;

public interface ActivityRetainedComponentBuilder {
    ActivityRetainedComponent build();
}
