/*
 * Contract for filling a MenuActivity's fields from the component.
 */
package app.wiring;

import com.dorvolio.multiplayer.MenuActivity;

public interface ActivityInjector {
    void injectActivity(MenuActivity menuActivity);
}
