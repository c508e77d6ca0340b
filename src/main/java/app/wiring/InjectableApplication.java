/*
 * Application base that owns the Hilt component manager and injects itself at the start of
 * onCreate; the manager's supplier builds the component from Preconditions.builder with this
 * application as the context module.
 */
package app.wiring;

import androidx.multidex.MultiDexApplication;

import com.dorvolio.multiplayer.MyApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableApplication extends MultiDexApplication implements GeneratedComponentManager<Object> {
    public boolean injected = false;
    /**
     * ApplicationComponentManager calls the supplier on the first generatedComponent call and
     * keeps that component.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            Preconditions.ApplicationComponentBuilder builder = Preconditions.builder();
            builder.setContextModule(new ApplicationContextModule(InjectableApplication.this));
            return builder.build();
        }
    });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    public void inject() {
        if(!injected) {
            injected = true;
            ((ApplicationInjector)generatedComponent()).injectApplication((MyApplication)this);
        }
    }

    @Override
    public void onCreate() {
        // Injecting before super.onCreate sets adConfig before superclass start-up runs; the flag
        // in inject keeps a second call from injecting again.
        inject();
        super.onCreate();
    }
}
