/*
 * Success listener that casts the task result to Intent and hands it, with null as the second
 * argument, to the activity's secondaryLauncher.
 */
package app.wiring;

import android.content.Intent;

import com.dorvolio.multiplayer.MenuActivity;

import com.google.android.gms.tasks.OnSuccessListener;

public class MenuLaunchCallback implements OnSuccessListener {
    public final MenuActivity activity;

    public MenuLaunchCallback(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        Intent data = (Intent) o;
        activity.secondaryLauncher.a(data,null);
    }
}
