/*
 * Activity base that injects itself once its context exists. The constructor registers a
 * ContextInitListener, whose callback reaches notifyReady; the flag limits injection to one call,
 * which casts this to MenuActivity.
 */
package app.wiring;

import com.dorvolio.multiplayer.MenuActivity;

import chess.GameActivity;

public abstract class InjectableActivity extends GameActivity {
    public boolean injected = false;

    public InjectableActivity() {
        super();

        // inject once the activity's context becomes available
        C(new ContextInitListener(this));
    }

    @Override
    public void notifyReady() {
        if(!injected) {
            injected = true;
            ((ActivityInjector)generatedComponent()).injectActivity((MenuActivity)this);
        }
    }
}
