// Stand-in for dagger.hilt.android.components.ActivityRetainedComponent: marker for the retained component, see stubs/README.md.
package f.a.a.b;

public interface a {
}
