// Stand-in for dagger.hilt.android.internal.managers.ComponentSupplier: makes the application component, see stubs/README.md.
package dagger.hilt.android.internal.managers;

public interface ComponentSupplier {
    Object get();
}
