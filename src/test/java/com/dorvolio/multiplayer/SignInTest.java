/*
 * Covers sign-in and the player data it brings, and lends its static helpers, setup and teardown
 * to other test classes. A sign-in is simulated by giving an activity the result its Google
 * sign-in request would receive. The app then signs in to Firebase auth and reads or creates the
 * player's documents under "AU/", "US/" and, for older data, "UC/". New players get 10000 coins.
 * Returning players keep their stored name and coins, and old coins move over from UC.
 */
package com.dorvolio.multiplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import app.chess.auth.FirebaseAuthManager;
import app.settings.ChessPrefs;
import app.util.CircularRevealHelper;
import com.dorvolio.online.models.UserCoin;
import com.dorvolio.online.models.UserStats;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseStore;
import com.google.firebase.firestore.FirestoreStore;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Sign in from the menu, One Tap and sign-out from Settings, the email form, the profile. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

  @Before
  public void freshBackend() {
    // Resets every store and auth so a test begins with no user and empty documents.
    // CoinsAndAdsTest calls this too.
    FirestoreStore.reset();
    DatabaseStore.reset();
    FirebaseAuth.reset();
    CircularRevealHelper.lastRevealTime = 0;
  }

  @After
  public void signedOutForTheNextClass() {
    // Signing out after each test keeps the next class's menu from opening signed in.
    FirebaseAuth.reset();
    CircularRevealHelper.lastRevealTime = 0;
  }

  static void idle(long ms) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  static void click(Activity a, int id) {
    CircularRevealHelper.lastRevealTime = 0; // the throttle runs on the wall clock
    a.findViewById(id).performClick();
    // 600 ms covers the reveal animation, so the click's action has run when this returns.
    idle(600);
  }

  static String signIn(chess.GameActivity a, int request, String googleId, String name) {
    // The request code picks which screen's flow handles the result: 9001 for the menu and 2 for
    // settings, as asserted below.
    a.onActivityResult(request, Activity.RESULT_OK,
        GoogleSignInAccount.resultIntent(googleId, googleId + "@example.org", name, null));
    idle(500);
    // The returned uid is the Firebase auth user's id, not the Google id, and it keys the player's
    // documents.
    return FirebaseAuth.getInstance().currentUser.getUid();
  }

  static int storedCoins(String uid) {
    // The coin field is cast to Number before intValue, so any numeric type stored under "tc" is
    // accepted.
    return ((Number) FirestoreStore.read("US/" + uid).get("tc")).intValue();
  }

  @Test
  public void googleButtonThenAccountResultShowsNameAndNewPlayerCoins() {
    MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
    idle(100);
    View container = menu.findViewById(R.id.frameLayout_container);
    assertEquals(View.VISIBLE, container.getVisibility());

    container.findViewById(R.id.gBtnLogin).performClick();
    ShadowActivity.IntentForResult started = shadowOf(menu).getNextStartedActivityForResult();
    assertEquals(9001, started.requestCode);

    String uid = signIn(menu, 9001, "g-alice", "Alice");
    // A successful sign-in hides the sign-in container.
    assertEquals(View.INVISIBLE, container.getVisibility());
    assertEquals("Alice", text(menu, R.id.textView));
    // A new player starts at 10000 coins: shown, stored under US and kept in the local stats.
    assertEquals("10000", text(menu, R.id.totalCoin));
    assertEquals("Alice", FirestoreStore.read("AU/" + uid).get("n"));
    assertEquals(10000, storedCoins(uid));
    assertEquals(10000, ChessPrefs.getInstance().getUserStats().getTc());
  }

  @Test
  public void returningPlayerKeepsStoredNameAndCoins() {
    MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
    String uid = signIn(menu, 9001, "g-bob", "Bob");
    FirebaseAuth.getInstance().e();
    idle(100);
    // Meanwhile on another device: renamed and richer. Here: a fresh install.
    FirestoreStore.merge("AU/" + uid, Map.of("n", "Bobby"));
    FirestoreStore.merge("US/" + uid, Map.of("tc", 4321));
    // Local preferences are cleared so the name and coins can only come from the stored documents.
    ChessPrefs.getInstance().prefs.edit().clear().commit();

    signIn(menu, 9001, "g-bob", "Bob");
    assertEquals("Bobby", text(menu, R.id.textView));
    assertEquals("4321", text(menu, R.id.totalCoin));
    assertEquals("Bobby", ChessPrefs.getInstance().getMyUser().getN());
  }

  @Test
  public void oldPlayerCoinsMigrateFromUserCoin() {
    MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
    String uid = signIn(menu, 9001, "g-old", "Old");
    FirebaseAuth.getInstance().e();
    idle(100);
    FirestoreStore.write("US/" + uid, new UserStats()); // tc -1: coins still in UC
    UserCoin coin = new UserCoin();
    coin.setTc(777);
    FirestoreStore.write("UC/" + uid, coin);

    // Signing in shows the 777 coins from UC and writes them into US's tc.
    signIn(menu, 9001, "g-old", "Old");
    assertEquals("777", text(menu, R.id.totalCoin));
    assertEquals(777, storedCoins(uid));
  }

  @Test
  public void resultWithoutAccountSignsNobodyIn() {
    MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
    idle(100);
    String coins = text(menu, R.id.totalCoin);
    // A cancelled result with a failure intent leaves auth empty, keeps the sign-in container and
    // leaves the coin text unchanged.
    menu.onActivityResult(9001, Activity.RESULT_CANCELED, GoogleSignInAccount.failureIntent(12501));
    idle(500);
    assertNull(FirebaseAuth.getInstance().currentUser);
    assertEquals(View.VISIBLE, menu.findViewById(R.id.frameLayout_container).getVisibility());
    assertEquals(coins, text(menu, R.id.totalCoin));
  }

  @Test
  public void oneTapFromSettingsThenLogOutShowsSignInOnMenuAgain() {
    ActivityController<MenuActivity> menuRun = Robolectric.buildActivity(MenuActivity.class).setup();
    MenuActivity menu = menuRun.get();
    idle(100);
    // The menu is paused and stopped, as if settings had opened over it. Its later restart is
    // where it refreshes the signed-in state.
    menuRun.pause().stop();

    ActivityController<SettingActivity> settingsRun = Robolectric.buildActivity(SettingActivity.class).setup();
    SettingActivity settings = settingsRun.get();
    click(settings, R.id.logInBtnTextContainer_setting);
    // The settings screen's sign-in uses request code 2.
    assertEquals(2, shadowOf(settings).getNextStartedActivityForResult().requestCode);
    settings.onActivityResult(2, Activity.RESULT_CANCELED, GoogleSignInAccount.failureIntent(16));
    idle(200);
    assertNull(FirebaseAuth.getInstance().currentUser);
    signIn(settings, 2, "g-carol", "Carol");
    settingsRun.pause().stop().destroy();
    // On restart the menu must pick up the sign-in made in settings: the container hides and the
    // name shows.
    menuRun.restart().resume();
    idle(200);
    assertEquals(View.INVISIBLE, menu.findViewById(R.id.frameLayout_container).getVisibility());
    assertEquals("Carol", text(menu, R.id.textView));

    menuRun.pause().stop();
    settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    // Logging out from settings clears the auth user. The menu shows the sign-in fragment again
    // when it comes back.
    click(settings, R.id.logoutBtnTextContainer_setting);
    assertNull(FirebaseAuth.getInstance().currentUser);
    menuRun.restart().resume();
    idle(200);
    View container = menu.findViewById(R.id.frameLayout_container);
    assertEquals(View.VISIBLE, container.getVisibility());
    assertNotNull(container.findViewById(R.id.gBtnLogin));
  }

  @Test
  public void hiddenEmailFormSignsInThroughTheSameAuth() {
    MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
    idle(100);
    ((TextView) menu.findViewById(R.id.emailEditTextSignIn)).setText("dan@example.org");
    ((TextView) menu.findViewById(R.id.passEditTextSingnIn)).setText("secret");
    // The email form signs in through the same Firebase auth, and a new account gets the same
    // 10000 starting coins.
    menu.findViewById(R.id.loginBtnSignIn).performClick();
    idle(500);
    assertNotNull(FirebaseAuth.getInstance().currentUser);
    assertEquals(View.INVISIBLE, menu.findViewById(R.id.frameLayout_container).getVisibility());
    assertEquals("10000", text(menu, R.id.totalCoin));
  }

  @Test
  public void profileShowsStoredPlayerFlagPhotoAndStats() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    // The network country "de" decides the flag shown on the profile.
    shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("de");
    // A 4×4 PNG is passed as the account's photo URI, so a shown bitmap 4 pixels wide proves the
    // profile loaded this file.
    File photo = new File(app.getCacheDir(), "eve.png");
    try (FileOutputStream out = new FileOutputStream(photo)) {
      android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
          .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
    }
    MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
    menu.onActivityResult(9001, Activity.RESULT_OK, GoogleSignInAccount.resultIntent(
        "g-eve", "eve@example.org", "Eve", "file://" + photo.getAbsolutePath()));
    idle(500);
    UserStats stats = ChessPrefs.getInstance().getUserStats();
    stats.setR(1350);
    stats.setWi(7);
    stats.setTo(9);
    stats.setWs(2);
    stats.setBs(4);
    // The stats are saved only locally, and the profile reads them from there.
    FirebaseAuthManager.instance.saveUserStatsLocally(stats);

    click(menu, R.id.imageView);
    Intent next = shadowOf(menu).getNextStartedActivityForResult().intent;
    ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, next).setup().get();
    assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("Eve", text(profile, R.id.profile_PlayerName));
    assertEquals("\uD83C\uDDE9\uD83C\uDDEA", text(profile, R.id.profile_player_flag)); // DE
    // The player's 10000 coins are shown in the total-win field.
    assertEquals(": 10000", text(profile, R.id.totalWinText_value));
    assertEquals("Rank : 1350", text(profile, R.id.profile_PlayerRank));
    assertEquals(": 7 out of 9", text(profile, R.id.gameWon_value));
    // 7 of 9 is 77.7%, shown as 77%, so the rate is truncated, not rounded.
    assertEquals(": 77%", text(profile, R.id.winRate_value));
    assertEquals(": 2", text(profile, R.id.current_win_streak_value));
    assertEquals(": 4", text(profile, R.id.best_win_streak_value));
    android.graphics.drawable.Drawable shown = ((ImageView) profile.findViewById(R.id.profile_playerDp)).getDrawable();
    assertEquals(4, ((android.graphics.drawable.BitmapDrawable) shown).getBitmap().getWidth());
  }
}
