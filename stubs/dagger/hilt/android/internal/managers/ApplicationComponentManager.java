// Stand-in for dagger.hilt.android.internal.managers.ApplicationComponentManager: makes the application component once, see stubs/README.md.
package dagger.hilt.android.internal.managers;

public final class ApplicationComponentManager implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /** The component, made once on first request. */
    private final javax.inject.Provider<Object> component;

    public ApplicationComponentManager(ComponentSupplier supplier) {
        this.component = dagger.internal.DoubleCheck.provider(supplier::get);
    }

    @Override
    public Object generatedComponent() {
        return component.get();
    }
}
