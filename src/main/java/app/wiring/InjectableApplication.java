package app.wiring;

import c.s.b_2;

import com.dorvolio.multiplayer.MyApplication;

import f.a.a.c.c.d_2;
import f.a.a.c.c.e_2;
import f.a.a.c.d.a;

public abstract class InjectableApplication extends b_2 implements f.a.b.b_2 {
    public boolean injected = false;
    /**
     * The factory builds the root component with this application as the context module.
     */
    public final d_2 componentManager = new d_2(new e_2() {
        @Override
        public Object a() {
            Preconditions.ApplicationComponentBuilder builder = Preconditions.builder();
            builder.setContextModule(new a(InjectableApplication.this));
            return builder.build();
        }
    });

    @Override
    public final Object g() {
        return componentManager.g();
    }

    public void inject() {
        if(!injected) {
            injected = true;
            ((ApplicationInjector)g()).injectApplication((MyApplication)this);
        }
    }

    @Override
    public void onCreate() {
        // Inject before super.onCreate so that adConfig is already set when base-class startup
        // runs.
        inject();
        super.onCreate();
    }
}
