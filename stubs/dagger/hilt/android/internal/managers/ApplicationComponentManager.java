// Stand-in for dagger.hilt.android.internal.managers.ApplicationComponentManager: makes the application component once, see stubs/README.md.
package dagger.hilt.android.internal.managers;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ApplicationComponentManager implements GeneratedComponentManager<Object> {
    /** The component, made once on first request. */
    private final Provider<Object> component;

    public ApplicationComponentManager(ComponentSupplier supplier) {
        this.component = DoubleCheck.provider(supplier::get);
    }

    @Override
    public Object generatedComponent() {
        return component.get();
    }
}
