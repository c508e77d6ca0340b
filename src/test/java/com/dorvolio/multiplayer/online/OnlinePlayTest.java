/*
 * Drives whole online games from the menu: signIn feeds a Google sign-in result to the menu, and
 * open taps a game button and builds the OnlineActivity it starts. The test then plays the
 * opponent by writing into the in-memory FirestoreStore and DatabaseStore exactly where their
 * device would. Every step that posts work or waits for the reveal animation is followed by idling
 * the main looper for a stretch of virtual time, so assertions see the app's reaction. The helpers
 * are public static so other test classes can reuse them; resetStores must run around every test
 * because the stores, the signed-in user and the reveal throttle are static state.
 */
package com.dorvolio.multiplayer.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import app.dialogs.BetRoomDialog;
import app.dialogs.GameOverDialog;
import app.onlinesearch.CreateRoomFragment;
import app.onlinesearch.JoinRoomFragment;
import app.onlinesearch.OnlineChessFragment;
import app.onlinesearch.SearchingFragment;
import app.util.CircularRevealHelper;
import com.dorvolio.multiplayer.CoinsAndAdsTest;
import com.dorvolio.multiplayer.MenuActivity;
import com.dorvolio.multiplayer.R;
import com.dorvolio.online.models.RandMatch;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseStore;
import com.google.firebase.firestore.FirestoreStore;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.FieldValue;

/** Online play from the menu: random match, private room, time-out, forfeit. The opponent is written into the store as their device would. */
@RunWith(RobolectricTestRunner.class)
public class OnlinePlayTest {
  /**
   * Starting position in FEN; the time-out test compares its first 45 characters, the piece
   * placement plus the side to move.
   */
  public static final String START = "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1";

  /** Also after each test, so other test classes start signed out with empty stores. */
  @Before
  @After
  public void resetStores() {
    // Store contents would otherwise leak into the next test, for example a leftover W entry would
    // pair a new search at once.
    FirestoreStore.reset();
    DatabaseStore.reset();
    FirebaseAuth.getInstance().updateCurrentUser(null);
    // Clearing the throttle keeps one test's last reveal from swallowing the next test's first
    // tap.
    CircularRevealHelper.lastRevealTime = 0;
  }

  public static void idle(long ms) {
    // Advances the main looper's virtual clock by ms, running every task that falls due, including
    // delayed ones such as countdown ticks.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  /** A tap on a view whose action runs after the reveal animation (at most one per second). */
  public static void tap(View v) {
    // Reset before each click so the one-per-second throttle never drops a tap; the 1500 ms idle
    // then lets the post-animation action run.
    CircularRevealHelper.lastRevealTime = 0;
    v.performClick();
    idle(1500);
  }

  /** The menu with Alice signed in through the Google sign-in result, as the sign-in UI hands it over. */
  public static MenuActivity signIn() {
    MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
    // Builds the intent the sign-in UI would return, so the menu's own result handling performs
    // the Firebase sign-in.
    Intent result = GoogleSignInAccount.resultIntent("g-alice", "alice@example.org", "Alice", "content://photos/alice");
    menu.onActivityResult(9001, Activity.RESULT_OK, result);
    idle(500);
    assertNotNull(FirebaseAuth.getInstance().currentUser);
    return menu;
  }

  public static String uid() {
    return FirebaseAuth.getInstance().currentUser.getUid();
  }

  /** Taps a game button on the menu and opens the OnlineActivity it launches; returns it with the bet dialog up. */
  public static OnlineActivity open(MenuActivity menu, int button) {
    tap(menu.findViewById(button));
    // The menu starts OnlineActivity for a result; the recorded intent carries its extras, such as
    // which game button was tapped, into the activity built here.
    Intent intent = shadowOf(menu).getNextStartedActivityForResult().intent;
    OnlineActivity oa = Robolectric.buildActivity(OnlineActivity.class, intent).setup().get();
    idle(200);
    return oa;
  }

  public static BetRoomDialog betDialog() {
    // Valid only right after open or a tap that shows the bet dialog, since it returns whatever
    // dialog was shown last.
    return (BetRoomDialog) ShadowDialog.getLatestDialog();
  }

  public static RandMatch waiting(String name) {
    // An opponent's waiting entry as their device writes it under W; c of 100 matches the lowest
    // fee that Alice's own entry carries.
    RandMatch w = new RandMatch();
    w.setN(name);
    w.setP("content://photos/" + name);
    w.setV(14);
    w.setT(1);
    w.setC(100);
    return w;
  }

  /** Alice searches at the lowest fee and Bob (waiting already if bobFirst, else after her) is paired with her; state 2. */
  public static OnlineActivity randomMatch(boolean bobFirst) {
    MenuActivity menu = signIn();
    if (bobFirst) {
      // Writing before Alice searches makes Bob the one already waiting; the tests show the
      // waiting player becomes p1, so with bobFirst Alice is p2 and her board is flipped.
      FirestoreStore.write("W/bob", waiting("Bob"));
    }
    OnlineActivity oa = open(menu, R.id.play_random_player);
    tap(betDialog().createRoomView);
    if (!bobFirst) {
      FirestoreStore.write("W/bob", waiting("Bob"));
    }
    idle(500);
    // State 2 is the running game; this also fails if the pairing did not finish within the 500 ms
    // idle.
    assertEquals(2, oa.matchState);
    return oa;
  }

  /** A move written by the opponent's device. */
  public static void opponentMove(OnlineActivity oa, String fen, String cu, int from, int to, int state) {
    Map<String, Object> m = new HashMap<>();
    m.put("br", fen);
    m.put("cu", cu);
    m.put("f", from);
    m.put("t", to);
    // Packs both squares into one int, six bits each: from 12, to 28 gives 12 | 28 << 6 = 12 |
    // 1792 = 1804.
    m.put("m", from | to << 6);
    m.put("s", state);
    // A server timestamp, like a real device's, so the app's clock reads the move time from the
    // store.
    m.put("ti", FieldValue.SERVER_TIMESTAMP_INSTANCE);
    // Overwrites the single current-move document of the match, which the app listens to; idling
    // lets the listener apply it.
    FirestoreStore.write("Games/" + oa.chessOnlineHelper.matchKey + "/mn/m", m);
    idle(300);
  }

  static Map<String, Object> doc(OnlineActivity oa, String sub) {
    return FirestoreStore.read("Games/" + oa.chessOnlineHelper.matchKey + "/" + sub);
  }

  static String fen(OnlineChessFragment f) {
    // Reads the position back from the board's engine rather than from the store, so it shows what
    // the app actually applied.
    return f.board.jni.toFEN();
  }

  @Test
  public void randomMatchIsFoundAndMovesGoBothWays() {
    MenuActivity menu = signIn();
    OnlineActivity oa = open(menu, R.id.play_random_player);
    BetRoomDialog bet = betDialog();
    assertEquals("Play", bet.createText.getText().toString());
    assertEquals(View.INVISIBLE, bet.joinRoomView.getVisibility());
    // The win shown is twice the fee: the lowest fee of 100 gives 200, and the fee of 500 picked
    // in the private-room test gives 1000.
    assertEquals("200", bet.winText.getText().toString());
    tap(bet.createRoomView);

    Map<String, Object> w = FirestoreStore.read("W/" + uid());
    assertEquals("Alice", w.get("n"));
    assertEquals(100L, ((Number) w.get("c")).longValue());
    // t is wall-clock milliseconds, not looper time, so it is checked only to within a minute of
    // now.
    assertTrue(Math.abs(System.currentTimeMillis() - ((Number) w.get("t")).longValue()) < 60000); // wall-clock ms
    // State 5 is the search; after 3 s of idling, the countdown shows minutes 00 and the searching
    // text has its animated dots.
    assertEquals(5, oa.matchState);
    SearchingFragment search = (SearchingFragment) oa.currentFragment;
    idle(3000);
    assertTrue(search.remainingTimeText.getText().toString().startsWith("00:"));
    assertTrue(search.searchingPlayerText.getText().toString().contains("."));

    FirestoreStore.write("W/bob", waiting("Bob"));
    idle(500);
    // Pairing removes both waiting entries, so no third player can match either of them.
    assertTrue(FirestoreStore.list("W").isEmpty());
    assertEquals(2, oa.matchState);
    assertEquals("p1", oa.chessOnlineHelper.playerId);
    OnlineChessFragment f = oa.gameFragment;
    assertEquals("Alice", f.bottomNameView.getText().toString());
    assertEquals("Bob", f.topNameView.getText().toString());
    assertFalse(f.board.flipped);
    // Presence: on while connected, off once the connection drops, and idling after connect lets
    // the app write it back.
    assertEquals("on", DatabaseStore.read("STATUS/" + uid()));
    DatabaseStore.disconnect();
    assertEquals("off", DatabaseStore.read("STATUS/" + uid()));
    DatabaseStore.connect();
    idle(300);

    // Alice (white) plays e2-e4 on the board.
    oa.findViewById(R.id.e2).performClick();
    oa.findViewById(R.id.e4).performClick();
    idle(300);
    Map<String, Object> mn = doc(oa, "mn/m");
    assertEquals("p2", mn.get("cu"));
    assertEquals("rnbqkbnr/pppppppp/8/8/4P3/8/PPPP1PPP/RNBQKBNR b KQkq e3 0 1", mn.get("br"));
    assertTrue(mn.get("ti") instanceof Timestamp);

    // Bob answers e7-e5 from his device; Alice's board follows and her clock runs.
    opponentMove(oa, "rnbqkbnr/pppp1ppp/8/4p3/4P3/8/PPPP1PPP/RNBQKBNR w KQkq e6 0 2", "p1", 12, 28, 1);
    assertTrue(fen(f).startsWith("rnbqkbnr/pppp1ppp/8/4p3/4P3/8/PPPP1PPP/RNBQKBNR w KQkq e6 0"));
    // After Bob's move it is Alice's turn, so only her clock runs down from the starting minute;
    // Bob's shows 00:00.
    assertTrue(f.bottomTimeView.getText().toString().startsWith("01:"));
    assertEquals("00:00", f.topTimeView.getText().toString());
  }

  @Test
  public void privateRoomIsCreatedAndJoined() {
    MenuActivity menu = signIn();
    OnlineActivity oa = open(menu, R.id.play_with_friends);
    BetRoomDialog bet = betDialog();
    assertEquals(View.VISIBLE, bet.joinRoomView.getVisibility());
    ((android.widget.Spinner) bet.findViewById(R.id.EntryTextValue)).setSelection(1);
    idle(100);
    assertEquals("1000", bet.winText.getText().toString());
    tap(bet.createRoomView);
    idle(500);

    assertEquals(0, oa.matchState);
    String code = ((CreateRoomFragment) oa.currentFragment).roomCodeView.getText().toString();
    // A private room is an 8-digit code naming the R document; state 0 means the creator waits
    // there.
    assertTrue(code, code.matches("\\d{8}"));
    Map<String, Object> room = FirestoreStore.read("R/" + code);
    assertEquals(uid(), room.get("pk1"));
    assertEquals(500L, ((Number) room.get("b")).longValue());
    assertEquals(500L, ((Number) room.get("c1")).longValue());

    Map<String, Object> bob = new HashMap<>();
    bob.put("pk2", "bob");
    bob.put("pn2", "Bob");
    bob.put("pp2", "content://photos/Bob");
    bob.put("c2", 500);
    // Bob joins as his device would, by merging his key, name, photo and matching fee into the
    // room; the creator's listener then starts the game as p1.
    FirestoreStore.merge("R/" + code, bob);
    idle(500);
    assertEquals(2, oa.matchState);
    assertEquals("p1", oa.chessOnlineHelper.playerId);
    assertEquals("Bob", oa.gameFragment.topNameView.getText().toString());
  }

  @Test
  public void leavingWhileJoiningClosesTheWaitingDialog() {
    MenuActivity menu = signIn();
    tap(menu.findViewById(R.id.play_with_friends));
    // The controller is kept so the test can later drive the activity through pause, stop and
    // destroy.
    ActivityController<OnlineActivity> screen = Robolectric.buildActivity(OnlineActivity.class, shadowOf(menu).getNextStartedActivityForResult().intent).setup();
    idle(200);
    tap(betDialog().joinRoomView);
    JoinRoomFragment join = (JoinRoomFragment) screen.get().currentFragment;
    // No room with this code exists, so the join stays pending with its waiting dialog up.
    join.roomCodeInput.setText("44444444");
    join.joinButton.performClick();
    Dialog waiting = ShadowDialog.getLatestDialog();
    assertTrue(waiting.isShowing());
    // Destroying the screen must dismiss the dialog it owns; a dialog left showing would outlive
    // its window.
    screen.pause().stop().destroy();
    assertFalse(waiting.isShowing());
  }

  @Test
  public void timeOutEndsInState9AndShowsTheResult() {
    OnlineActivity oa = randomMatch(false);
    String board = oa.getString(R.string.leaderboard_chess_online);
    long before = CoinsAndAdsTest.storedScore(board);
    OnlineChessFragment f = oa.gameFragment;
    assertTrue(f.bottomTimeView.getText().toString().startsWith("01:"));
    // The 80 s count from the move's server (wall-clock) time, so the real time a slow test run takes
    // before the listener sees the move comes off them; step until the time-out is written.
    long waited = 0;
    while (((Number) doc(oa, "mn/m").get("s")).longValue() == 1 && waited < 81000) {
      idle(500);
      waited += 500;
    }
    assertTrue("" + waited, waited > 60000);
    // Alice (p1, to move) ran out of time: the move is marked 9 and Bob wins.
    assertEquals(9L, ((Number) doc(oa, "mn/m").get("s")).longValue());
    Map<String, Object> rs = doc(oa, "rs/r");
    assertEquals("p2", rs.get("pk"));
    assertEquals(9L, ((Number) rs.get("s")).longValue());
    assertEquals("bob", rs.get("wId"));
    assertEquals(uid(), rs.get("lId"));
    // Both coin fields are 200, the win shown for the lowest fee.
    assertEquals(200L, ((Number) rs.get("wc")).longValue());
    assertEquals(200L, ((Number) rs.get("lc")).longValue());
    assertEquals(4L, ((Number) doc(oa, "MS/M").get("ms")).longValue());
    assertEquals(4, oa.matchState);
    assertFalse(f.board.inputEnabled);
    // Once the game ends the match registration is dropped, board input is off and no game-over
    // dialog is up yet.
    assertNull(oa.chessOnlineHelper.matchRegistration);
    assertFalse(ShadowDialog.getLatestDialog() instanceof GameOverDialog);
    String clock = f.bottomTimeView.getText().toString();
    // The rating (1200 for a new player) is added to the leaderboard score the games service holds.
    assertEquals(before + 1200L, CoinsAndAdsTest.storedScore(board));

    // The clock must stay frozen after the time-out; 3 s of idling would otherwise change its
    // text.
    idle(3000);
    assertEquals(clock, f.bottomTimeView.getText().toString());
    // A move written after the end is not applied to the board, but this store write is what
    // brings up the game-over dialog naming the winner.
    opponentMove(oa, "rnbqkbnr/pppppppp/8/8/4P3/8/PPPP1PPP/RNBQKBNR b KQkq - 0 1", "p2", 52, 36, 1);
    assertTrue(fen(f).startsWith(START.substring(0, 45)));
    GameOverDialog over = (GameOverDialog) ShadowDialog.getLatestDialog();
    assertTrue(over.isShowing());
    assertEquals("Bob", over.playerNameText.getText().toString());
    assertEquals(oa.getString(R.string.win_opponent_timeup), over.descriptionText.getText().toString());
    over.menuButton.performClick();
    assertTrue(oa.isFinishing());
  }

  @Test
  public void backDuringMatchForfeits() {
    OnlineActivity oa = randomMatch(true);
    assertEquals("p2", oa.chessOnlineHelper.playerId);
    // Alice is p2 here because Bob was waiting first, so her board is flipped.
    assertTrue(oa.gameFragment.board.flipped);
    idle(2000);
    // Back asks for confirmation first; only the positive button forfeits.
    oa.onBackPressed();
    AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(oa.getString(R.string.r_u_sure_to_exit_from_game), shadowOf(ask).getMessage().toString());
    ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle(300);
    Map<String, Object> rs = doc(oa, "rs/r");
    // pk names the opponent, p1, and s 10 marks the forfeit, where the time-out wrote 9; both end
    // in state 4 and a finishing activity.
    assertEquals("p1", rs.get("pk"));
    assertEquals(10L, ((Number) rs.get("s")).longValue());
    assertEquals(4L, ((Number) doc(oa, "MS/M").get("ms")).longValue());
    assertTrue(oa.isFinishing());
  }
}
