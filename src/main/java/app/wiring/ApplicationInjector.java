/*
 * Contract for filling MyApplication's fields from the application component.
 */
package app.wiring;

import com.dorvolio.multiplayer.MyApplication;

public interface ApplicationInjector {
    void injectApplication(MyApplication myApplication);
}
