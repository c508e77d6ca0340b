package chess;

import androidx.appcompat.app.AppCompatActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectingActivity  extends AppCompatActivity
    implements GeneratedComponentManager<Object> {

    /**
     * volatile lets the unlocked null check in generatedComponent() see a fully built component.
     */
    public volatile ActivityComponentManager component;
    public final Object lock = new Object();
    public boolean notified = false;

    public InjectingActivity()
    {

        C(new ReadyCallback(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked so the component is built at most once, even with concurrent callers.
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = new ActivityComponentManager(this);
                }
            }
        }

        return this.component.generatedComponent();
    }

    /**
     * Runs onActivityReady at most once per instance. The flag is unsynchronized, so all calls
     * must come from one thread. The casts throw unless this is a GameActivity and generatedComponent() returns an
     * ActivityCallback.
     */
    public void notifyReady() {
        if(!notified) {
            this.notified = true;
            GameActivity gm = (GameActivity) this;
            ActivityCallback _appActivityCallback =
                    (ActivityCallback) generatedComponent();
                _appActivityCallback.onActivityReady(gm);
        }
    }
}
