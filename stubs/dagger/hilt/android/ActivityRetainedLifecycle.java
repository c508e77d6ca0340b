// Stand-in for dagger.hilt.android.ActivityRetainedLifecycle: the retained scope's lifecycle (type only), see stubs/README.md.
package dagger.hilt.android;

public interface ActivityRetainedLifecycle {
}
