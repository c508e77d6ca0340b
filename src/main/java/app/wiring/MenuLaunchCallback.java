package app.wiring;

import android.content.Intent;

import com.dorvolio.multiplayer.MenuActivity;

import e.e.b.b.p.f_2;

/**
 * Receives an untyped result and passes it on as an Intent; a value of any other type fails with
 * ClassCastException.
 */
public class MenuLaunchCallback implements f_2 {
    public final MenuActivity activity;

    public MenuLaunchCallback(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        Intent data = (Intent) o;
        activity.secondaryLauncher.a(data,null);
    }
}
