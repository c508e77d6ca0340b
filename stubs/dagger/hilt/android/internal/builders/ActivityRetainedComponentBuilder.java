// Stand-in for dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder: builds the retained component, see stubs/README.md.
package dagger.hilt.android.internal.builders;

public interface ActivityRetainedComponentBuilder {
    dagger.hilt.android.components.ActivityRetainedComponent build();
}
