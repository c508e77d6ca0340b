/*
 * Checks start-up wiring through the menu. With auth reset, a new menu must show the sign-in
 * fragment and hold the same singletons as the application. Every other screen must receive those
 * same instances during its creation. Identity is tested with assertSame, so a screen that builds
 * its own ChessPrefs, FirebaseAuthManager or ServerTimeSyncer fails.
 */
package com.dorvolio.multiplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import app.chess.auth.FirebaseAuthManager;
import app.settings.ChessPrefs;
import app.settings.ServerTimeSyncer;
import com.google.firebase.auth.FirebaseAuth;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the manifest's application, then the menu with its injected fields and sign-in fragment. */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

  @Before
  public void signedOut() {
    // A signed-out state is what puts the sign-in fragment and its gBtnLogin button into the
    // container.
    FirebaseAuth.reset();
  }

  @Test
  public void menuOpensInjectedAndShowsSignInWhenSignedOut() {
    MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
    // Drains posted work so fragment transactions and the coin text are applied before the
    // asserts.
    shadowOf(Looper.getMainLooper()).idle();

    MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    // The application's adConfig is the ChessPrefs singleton, and the menu's preferencesHolder is
    // that same object.
    assertSame(ChessPrefs.getInstance(), app.adConfig);
    assertSame(app.adConfig, menu.preferencesHolder);
    assertSame(FirebaseAuthManager.instance, menu.gameServices);
    assertSame(ServerTimeSyncer.instance, menu.serverTimeSyncer);

    FrameLayout container = menu.findViewById(R.id.frameLayout_container);
    assertEquals(View.VISIBLE, container.getVisibility());
    assertNotNull(container.findViewById(R.id.gBtnLogin));
    // Signed out, only the presence of some coin text is checked, not an amount.
    assertTrue(((TextView) menu.findViewById(R.id.totalCoin)).getText().length() > 0);
  }

  @Test
  public void everyScreenGetsTheSameSingletonsInsideSuperOnCreate() {
    // The menu is built first so the application's singletons exist before the other screens are
    // created.
    MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
    // SettingActivity reads preferencesHolder and gameServices right after super.onCreate.
    SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();

    assertSame(menu.gameServices, settings.gameServices);
    assertSame(menu.gameServices, profile.gameServices);
    assertSame(menu.preferencesHolder, settings.preferencesHolder);
    assertSame(menu.preferencesHolder, profile.preferencesHolder);
  }
}
