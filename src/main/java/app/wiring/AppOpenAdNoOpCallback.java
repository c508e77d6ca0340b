/*
 * Listener that ignores its manager and adds no members of its own.
 */
package app.wiring;

import com.dorvolio.multiplayer.MyApplication;

public class AppOpenAdNoOpCallback implements MyApplication.AppOpenAdListener {
    public AppOpenAdNoOpCallback(MyApplication.AppOpenAdManager adManager) {
    }
}
