/*
 * Listener run once the context is available; it ignores the context and triggers the activity's
 * one-time injection through notifyReady.
 */
package app.wiring;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class ContextInitListener implements OnContextAvailableListener {
    public final InjectableActivity activity;

    public ContextInitListener(InjectableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Context context) {
        activity.notifyReady();
    }
}
