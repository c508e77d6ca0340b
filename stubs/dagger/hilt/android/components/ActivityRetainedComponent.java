// Stand-in for dagger.hilt.android.components.ActivityRetainedComponent: marker for the retained component, see stubs/README.md.
package dagger.hilt.android.components;

public interface ActivityRetainedComponent {
}
