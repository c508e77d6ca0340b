/*
 * Tests the menu's coins, ads, leaderboard, remote config, update prompt, topics and exit against
 * a signed-in player. Each test starts from reset stores and auth, with the ad singletons cleared
 * and a menu signed in as a new player with 10000 coins. Teardown clears remote config and auth so
 * later classes start clean. Tests press real buttons through SignInTest.click, advance the main
 * looper, then read coins both from the totalCoin view and from the stored player document.
 * Preferences are read by their stored key names, so renaming a key breaks these asserts.
 */
package com.dorvolio.multiplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import ads.InterstitialAdsHelper;
import ads.RewardedAdsHelper;
import app.settings.ChessPrefs;
import app.util.StoreLauncher;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.internal.games_v2.GamesApiCall;
import com.google.android.gms.internal.games_v2.GamesApiClient;
import com.google.android.gms.internal.games_v2.GetAllLeaderboardsIntentCall;
import com.google.android.gms.internal.games_v2.LoadCurrentPlayerLeaderboardScoreCall;
import com.google.android.gms.internal.games_v2.PlayGamesSdkImpl;

/** Wheel, free rewards, leaderboard, ads, remote config and its prompts, topics, exit. */
@RunWith(RobolectricTestRunner.class)
public class CoinsAndAdsTest {
  /**
   * The controller is kept so a test can drive the menu's lifecycle (pause, stop, restart) as well
   * as read it.
   */
  ActivityController<MenuActivity> run;
  MenuActivity menu;
  /**
   * The uid of the signed-in player; storedCoins uses it to read that player's "US/" document.
   */
  String uid;

  @Before
  public void signedInMenu() {
    // Reuses SignInTest's setup to wipe the Firestore, database and auth state and reset the
    // reveal throttle.
    new SignInTest().freshBackend();
    // Nulling both singletons keeps ads loaded or used by an earlier test out of this one.
    InterstitialAdsHelper.instance = null;
    RewardedAdsHelper.instance = null;
    run = Robolectric.buildActivity(MenuActivity.class).setup();
    menu = run.get();
    // 9001 is the request code the menu's Google button starts, as SignInTest asserts.
    uid = SignInTest.signIn(menu, 9001, "g-fay", "Fay");
  }

  @After
  public void serverValuesGone() {
    FirebaseRemoteConfig.reset(); // the next application's start must not fetch this test's values
    new SignInTest().signedOutForTheNextClass();
  }

  static void idle(long ms) {
    SignInTest.idle(ms);
  }

  int coins() {
    // This reads the displayed balance, so it lags any credit still waiting on the looper.
    return Integer.parseInt(SignInTest.text(menu, R.id.totalCoin));
  }

  @Test
  public void wheelSpinStoresTimeAndCreditsTheSliceASecondLater() {
    SignInTest.click(menu, R.id.lucky_spin_btn_container);
    assertEquals(View.VISIBLE, menu.luckyWheel.getVisibility());
    long before = System.currentTimeMillis();
    menu.spinButton.performClick();
    // 3.5 s covers the spin. The spin time is stored by now, but the coins are still the starting
    // 10000 until the extra second below.
    idle(3500);
    // getTarget is 1-based: a target of 1 reads rewardValues[0].
    int won = menu.rewardValues[menu.luckyWheel.getTarget() - 1];
    assertTrue(ChessPrefs.getInstance().prefs.getLong("luckywheelattimergdhd", 0) >= before);
    assertEquals(10000, coins());
    idle(1100);
    assertEquals(10000 + won, coins());
    assertEquals(10000 + won, SignInTest.storedCoins(uid));
    assertEquals(View.GONE, menu.luckyWheel.getVisibility());
  }

  @Test
  public void wheelIsRefusedInsideEightHoursAndOfferedAfter() {
    long hour = 3600_000L;
    // The last spin is one minute short of eight hours ago, so the wheel is refused. The second
    // case sets it one minute past eight hours, and the wheel then opens.
    ChessPrefs.getInstance().prefs.edit().putLong("luckywheelattimergdhd", System.currentTimeMillis() - 8 * hour + 60_000).commit();
    SignInTest.click(menu, R.id.lucky_spin_btn_container);
    assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Lucky wheel not available"));
    assertEquals(View.GONE, menu.luckyWheel.getVisibility());

    ChessPrefs.getInstance().prefs.edit().putLong("luckywheelattimergdhd", System.currentTimeMillis() - 8 * hour - 60_000).commit();
    SignInTest.click(menu, R.id.lucky_spin_btn_container);
    assertEquals(View.VISIBLE, menu.luckyWheel.getVisibility());
  }

  AlertDialog freeRewardsDialog() {
    SignInTest.click(menu, R.id.free_rewards_btn_container);
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  @Test
  public void freeRewardsCreditAfterTheRewardOnlyWhenAnAdIsLoaded() {
    // With an ad loaded, the reward credits 1000 coins after the ad rewards: 10000 becomes 11000
    // in both the view and the stored document.
    freeRewardsDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle(500);
    assertEquals(11000, coins());
    assertEquals(11000, SignInTest.storedCoins(uid));

    // With no ad loaded, the click credits nothing and starts a new load instead, so rewardedAd is
    // set again afterwards.
    RewardedAdsHelper.getInstance().rewardedAd = null; // none loaded
    freeRewardsDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle(500);
    assertEquals(11000, coins());
    assertNotNull(RewardedAdsHelper.getInstance().rewardedAd);
  }

  @Test
  public void leaderboardIntentIsLaunchedAndScoresAdd() {
    SignInTest.click(menu, R.id.leaderboard_btn_container);
    assertEquals(GetAllLeaderboardsIntentCall.ACTION_VIEW_LEADERBOARDS, shadowOf(menu).getNextStartedActivity().getAction());

    // The score is read first, so the check holds whatever earlier runs stored: 5 + 7 adds 12.
    long before = storedScore(menu.getString(R.string.leaderboard_chess_online));
    menu.submitLeaderboardScore(R.string.leaderboard_chess_online, 5);
    idle(100); // one game result at a time: each submit reads the score first
    menu.submitLeaderboardScore(R.string.leaderboard_chess_online, 7);
    idle(100);
    assertEquals(before + 12, storedScore(menu.getString(R.string.leaderboard_chess_online)));
  }

  /** The player's score on a leaderboard, read through the games client as the app would. */
  public static long storedScore(String board) {
    LoadCurrentPlayerLeaderboardScoreCall load = new LoadCurrentPlayerLeaderboardScoreCall(board, 2, 0);
    // Runs the load call through the client's api caller and unwraps the AnnotatedData payload
    // field. A null payload means no score yet and counts as 0.
    Object data = ((AnnotatedData<?>) GamesApiClient.create(PlayGamesSdkImpl.getInstance()).apiCaller.execute(new GamesApiCall(load)).getResult()).a;
    return data == null ? 0 : ((LeaderboardScore) data).getRawScore();
  }

  @Test
  public void interstitialShowsOnReturnOnlyWithItsFlag() {
    InterstitialAdsHelper ads = InterstitialAdsHelper.getInstance();
    InterstitialAd loaded = ads.interstitialAd;
    assertNotNull(loaded);
    // With the computer-screen flag off, a result for request 103 leaves the loaded ad untouched.
    menu.onActivityResult(103, Activity.RESULT_OK, null);
    idle(100);
    assertSame(loaded, ads.interstitialAd);

    ChessPrefs.getInstance().setComputerScreenInterstitialShown(true);
    menu.onActivityResult(103, Activity.RESULT_OK, null);
    idle(100);
    // Once the flag is on, the same result shows the ad, and showing consumes it.
    assertNull(ads.interstitialAd); // shown, used up

    // The computer case used the ad up, so one is reloaded before the online case.
    ads.loadAd();
    idle(100);
    ChessPrefs.getInstance().setOnlineScreenInterstitialShown(true);
    SignInTest.click(menu, R.id.play_random_player);
    Intent online = shadowOf(menu).getNextStartedActivity();
    // The result goes back against the intent the random-player button started, so its request
    // code is the online screen's.
    shadowOf(menu).receiveResult(online, Activity.RESULT_OK, null);
    idle(100);
    assertNull(ads.interstitialAd);
  }

  @Test
  public void bannersAndAppOpenAdLoadThenShowOnForeground() {
    // The menu's ad container holds exactly one child, the banner.
    assertEquals(1, ((ViewGroup) menu.findViewById(R.id.linearLayout_ads)).getChildCount());
    MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    Object first = app.appOpenAdManager.ad;
    assertNotNull(first);

    // Stopping and then restarting brings the app back to the foreground, which triggers the
    // app-open ad.
    run.pause().stop();
    run.restart().start().resume();
    idle(500);
    // shown, dismissed, reset and a new one loaded
    assertFalse(app.appOpenAdManager.isShowingAd);
    assertNotNull(app.appOpenAdManager.ad);
    // assertNotSame shows a newly loaded ad replaced the shown one.
    assertNotSame(first, app.appOpenAdManager.ad);
  }

  @Test
  public void remoteValuesCopiedOnSuccessAndKeptOnFailure() {
    MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    FirebaseRemoteConfig remote = FirebaseRemoteConfig.getInstance();
    // Server keys differ from the preference keys they are copied to: "puzzlescreeninterstitial"
    // goes to "puzzlesscreeninterstitialshown" and "stableversioncode" to
    // "stableversioncodeforapp".
    remote.setServerValue("puzzlescreeninterstitial", "true");
    remote.setServerValue("stableversioncode", "15");
    remote.setServerValue("serverupgrademessage", "Maintenance at 5");
    app.fetchRemoteConfig();
    idle(100);
    ChessPrefs prefs = ChessPrefs.getInstance();
    assertTrue(prefs.prefs.getBoolean("puzzlesscreeninterstitialshown", false));
    assertEquals(15, prefs.prefs.getInt("stableversioncodeforapp", 0));
    assertEquals("Maintenance at 5", prefs.prefs.getString("serverupgrademessage", ""));

    prefs.setStableVersionCode(14); // as the prompt's "Update" does
    // A failed fetch must leave the stored 14 as it is rather than overwrite it.
    remote.setFetchError(new java.io.IOException("offline"));
    app.fetchRemoteConfig();
    idle(100);
    assertEquals(14, prefs.prefs.getInt("stableversioncodeforapp", 0));
  }

  @Test
  public void updatePromptOpensStoreAndClearsFlagsAndServerMessageShows() {
    // The flag and the message are set before the screen is built, so its creation shows the
    // prompt.
    ChessPrefs.getInstance().setAppUpdateFlag(true);
    ChessPrefs.getInstance().setServerUpgradeMessage("Maintenance at 5");
    SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    idle(100);
    // The settings screen also gets exactly one banner view.
    assertEquals(1, ((ViewGroup) settings.findViewById(R.id.ads_layout_setting)).getChildCount());
    assertTrue(settings.upgradeDialog.isShowing());
    assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Maintenance at 5"));

    // The positive button opens the store page for this package, clears appupdatekey and stores 14
    // as the stable version code.
    settings.upgradeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle(500);
    Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + settings.getPackageName()), store.getData());
    assertFalse(ChessPrefs.getInstance().prefs.getBoolean("appupdatekey", true));
    assertEquals(14, ChessPrefs.getInstance().prefs.getInt("stableversioncodeforapp", 0));
  }

  @Test
  public void aLinkThatNoAppOpensIsDroppedWithoutACrash() {
    // checkActivities(true) makes startActivity throw when no activity resolves the intent, so
    // StoreLauncher has to absorb that error for the test to pass.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    new StoreLauncher(menu).execute("https://play.google.com/store/apps/details?id=" + menu.getPackageName());
    idle(500);
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
  }

  @Test
  public void menuSavesTheNewTopicAfterSubscribing() {
    // An older topic is both stored and subscribed. A new menu must drop it, subscribe to
    // "appupdate1.5" and store that name.
    ChessPrefs.getInstance().prefs.edit().putString("subscribedtopic", "AppUpdate").commit();
    FirebaseMessaging.getInstance().subscribeToTopic("AppUpdate");
    Robolectric.buildActivity(MenuActivity.class).setup();
    idle(100);
    assertEquals("appupdate1.5", ChessPrefs.getInstance().prefs.getString("subscribedtopic", ""));
    assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("appupdate1.5"));
    assertFalse(FirebaseMessaging.getInstance().getSubscribedTopics().contains("AppUpdate"));
  }

  @Test
  public void backAsksBeforeClosing() {
    // Back only opens a confirmation. The menu finishes after the positive button, not before.
    menu.onBackPressed();
    AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(Screens.texts(ask.getWindow().getDecorView()).contains(menu.getString(R.string.r_u_sure_to_exit)));
    assertFalse(menu.isFinishing());
    ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle(100);
    assertTrue(menu.isFinishing());
  }
}
