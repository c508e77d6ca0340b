/*
 * Drives the online screens through OnlinePlayTest's shared helpers (sign-in, opening a mode,
 * taps, idling, a random match and injected opponent moves) against the in-memory FirestoreStore,
 * then asserts on the documents written there and on the views shown. Rooms live at R/<code> and a
 * match at Games/<matchKey>, with the move at mn/m, the result at rs/r and a further record at
 * MS/M. The tests write these documents directly to play the other side. State is reset around
 * every test, so no room, game or coin change carries from one test into the next.
 */
package app.online.helper;

import static com.dorvolio.multiplayer.online.OnlinePlayTest.idle;
import static com.dorvolio.multiplayer.online.OnlinePlayTest.open;
import static com.dorvolio.multiplayer.online.OnlinePlayTest.opponentMove;
import static com.dorvolio.multiplayer.online.OnlinePlayTest.randomMatch;
import static com.dorvolio.multiplayer.online.OnlinePlayTest.signIn;
import static com.dorvolio.multiplayer.online.OnlinePlayTest.tap;
import static com.dorvolio.multiplayer.online.OnlinePlayTest.uid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;
import app.chess.auth.FirebaseAuthManager;
import app.dialogs.GameOverDialog;
import app.onlinesearch.JoinRoomFragment;
import app.onlinesearch.OnlineChessFragment;
import app.onlinesearch.SearchingFragment;
import com.dorvolio.multiplayer.MenuActivity;
import com.dorvolio.multiplayer.R;
import com.dorvolio.multiplayer.online.OnlineActivity;
import com.dorvolio.multiplayer.online.OnlinePlayTest;
import com.google.firebase.firestore.FirestoreStore;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.google.firebase.Timestamp;

/** The rules online play rests on: entry refusals, results, the move skip and the FEN the board rebuilds from. */
@RunWith(RobolectricTestRunner.class)
public class OnlineRulesTest {
  /**
   * Runs both before and after each test, so a test that fails part way still leaves the stores
   * empty for the next one.
   */
  @Before
  @After
  public void resetStores() {
    new OnlinePlayTest().resetStores();
  }

  /**
   * Builds a room as the join path reads it: the creator in both c and pk1, the name shown to the
   * joiner in pn1, the fee in both c1 and b, and s at 0. pk2 is written only when a second player
   * is given, so passing null leaves the room open.
   */
  static Map<String, Object> room(String creator, String second, int fee) {
    Map<String, Object> r = new HashMap<>();
    r.put("c", creator);
    r.put("pk1", creator);
    r.put("pn1", "Bob");
    r.put("c1", fee);
    r.put("b", fee);
    r.put("s", 0);
    if (second != null) {
      r.put("pk2", second);
    }
    return r;
  }

  /**
   * Reads the snack text from textView1 in the decor view. It returns null when that view is not
   * attached, so callers can tell a missing snack from an empty one.
   */
  static String snackText(OnlineActivity oa) {
    TextView t = oa.getWindow().getDecorView().findViewById(R.id.textView1);
    return t == null ? null : t.getText().toString();
  }

  @Test
  public void entryIsRefusedWithoutCoinsOrAFreeSlot() {
    MenuActivity menu = signIn();
    // The later addCoins(950) brings the balance to 1000, so this step leaves 50, which is below
    // the fee the create path checks.
    FirebaseAuthManager.instance.addCoins(-9950);
    OnlineActivity poor = open(menu, R.id.play_random_player);
    tap(OnlinePlayTest.betDialog().createRoomView);
    AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(poor.getString(R.string.notsufficientcoin), shadowOf(alert).getMessage().toString());
    // A refused player gets no W/<uid> document.
    assertNull(FirestoreStore.read("W/" + uid()));
    alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Lets the dialog's click reach the activity before isFinishing is read.
    idle(100);
    assertTrue(poor.isFinishing());

    FirebaseAuthManager.instance.addCoins(950); // 1000 coins
    OnlineActivity oa = open(menu, R.id.play_with_friends);
    tap(OnlinePlayTest.betDialog().joinRoomView);
    JoinRoomFragment join = (JoinRoomFragment) oa.currentFragment;
    // Seven digits fail the length check before any room is read.
    join.roomCodeInput.setText("1234567");
    join.joinButton.performClick();
    assertEquals("should be 8 digit", ShadowToast.getTextOfLatestToast());

    FirestoreStore.write("R/22222222", room("bob", "carol", 100));
    FirestoreStore.write("R/33333333", room("bob", null, 5000));
    // Three refusals: 11111111 has no room, 22222222 already has a second player, and 33333333
    // asks 5000 when the player holds 1000.
    for (String code : new String[] {"11111111", "22222222", "33333333"}) {
      // matchState is reset before each try, so the check below proves that this failure set it to
      // 3 and did not inherit it from the last try.
      oa.matchState = 6;
      join.roomCodeInput.setText(code);
      join.joinButton.performClick();
      idle(300);
      assertEquals(code, 3, oa.matchState);
      assertEquals(code, oa.getString(R.string.roomjoinfailed), snackText(oa));
      idle(4000);
    }
    // A refused join leaves the room untouched: the full room keeps its second player and the
    // costly room still has none.
    assertEquals("carol", FirestoreStore.read("R/22222222").get("pk2"));
    assertFalse(FirestoreStore.read("R/33333333").containsKey("pk2"));

    // A fee of 1000 equals the balance, and this join goes through.
    FirestoreStore.write("R/44444444", room("bob", null, 1000));
    join.roomCodeInput.setText("44444444");
    join.joinButton.performClick();
    idle(500);
    assertEquals(uid(), FirestoreStore.read("R/44444444").get("pk2"));
    assertEquals(2, oa.matchState);
    // The joiner takes the p2 seat, so the board is flipped and the creator's name from pn1 shows
    // on top.
    assertEquals("p2", oa.chessOnlineHelper.playerId);
    assertTrue(oa.gameFragment.board.flipped);
    assertEquals("Bob", oa.gameFragment.topNameView.getText().toString());
  }

  @Test
  public void backFollowsTheScreenState() {
    MenuActivity menu = signIn();
    OnlineActivity search = open(menu, R.id.play_random_player);
    tap(OnlinePlayTest.betDialog().createRoomView);
    // Back while searching does not leave the screen; it shows the searching message instead.
    search.onBackPressed();
    idle(300);
    assertFalse(search.isFinishing());
    assertEquals(search.getString(R.string.wait_msg_searching_player), snackText(search));
    // Runs the 45-second search clock to its end: the timer reads 00:00, matchState becomes 6, and
    // back now finishes the screen.
    idle(45000);
    assertEquals(6, search.matchState);
    assertEquals("00:00", ((SearchingFragment) search.currentFragment).remainingTimeText.getText().toString());
    search.onBackPressed();
    assertTrue(search.isFinishing());

    OnlineActivity host = open(menu, R.id.play_with_friends);
    tap(OnlinePlayTest.betDialog().createRoomView);
    // The room code comes from the helper, and the room lists the host as pk1 until the host
    // leaves.
    String code = host.chessOnlineHelper.roomId;
    assertEquals(uid(), FirestoreStore.read("R/" + code).get("pk1"));
    // Back from a created room asks first, and confirming clears pk1 before the screen finishes.
    host.onBackPressed();
    AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(host.getString(R.string.room_has_created_please_wait), shadowOf(ask).getMessage().toString());
    ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle(300);
    assertNull(FirestoreStore.read("R/" + code).get("pk1"));
    assertTrue(host.isFinishing());
  }

  @Test
  public void onlyEndStatesAreReportedAndMateWinsForTheMover() {
    OnlineActivity oa = randomMatch(false);
    ChessOnlineHelper helper = oa.chessOnlineHelper;
    String games = "Games/" + helper.matchKey;
    // The test expects none of these states passed to reportWin to write a result document.
    for (int state : new int[] {1, 2, 3, 11}) {
      helper.reportWin("p2", state);
    }
    idle(300);
    assertNull(FirestoreStore.read(games + "/rs/r"));

    // Bob's reply leaves Alice (white) a mate in one: Qd1-h5.
    opponentMove(oa, "rnbqkbnr/ppppp2p/5p2/6p1/4P3/8/PPPP1PPP/RNBQKBNR w KQkq g6 0 3", "p1", 14, 30, 1);
    oa.findViewById(R.id.d1).performClick();
    oa.findViewById(R.id.h5).performClick();
    idle(300);
    // After the mate, the move document has s 6 with p1 as cu, the result names p1 with the
    // signed-in uid as winner and the opponent as loser, and MS/M holds ms 4.
    Map<String, Object> mn = FirestoreStore.read(games + "/mn/m");
    assertEquals(6L, ((Number) mn.get("s")).longValue());
    assertEquals("p1", mn.get("cu"));
    Map<String, Object> rs = FirestoreStore.read(games + "/rs/r");
    assertEquals("p1", rs.get("pk"));
    assertEquals(uid(), rs.get("wId"));
    assertEquals("bob", rs.get("lId"));
    assertEquals(4L, ((Number) FirestoreStore.read(games + "/MS/M").get("ms")).longValue());
    assertEquals(oa.getString(R.string.state_mate), oa.gameFragment.board.fadingText.getText().toString());

    // A late time-out finds the move already ended differently and reports nothing more.
    FirestoreStore.delete(games + "/rs/r");
    Bundle data = new Bundle();
    data.putInt("state", 6);
    ChessOnlineHelper.sendMove(helper, data);
    idle(300);
    assertNull(FirestoreStore.read(games + "/rs/r"));

    // The game-over dialog comes after a delay, so the clock runs on before the dialog is read.
    idle(3000);
    GameOverDialog over = (GameOverDialog) ShadowDialog.getLatestDialog();
    assertEquals(oa.getString(R.string.congratulations), over.titleText.getText().toString());
    assertEquals("Alice", over.playerNameText.getText().toString());
    assertEquals(oa.getString(R.string.state_mate_win_desc), over.descriptionText.getText().toString());
  }

  @Test
  public void onlyARedeliveredTimestampIsSkipped() {
    OnlineActivity oa = randomMatch(false);
    OnlineChessFragment f = oa.gameFragment;
    String path = "Games/" + oa.chessOnlineHelper.matchKey + "/mn/m";
    // Whole seconds since the epoch. All three moves share this second, so only the nanos tell
    // them apart.
    long sec = System.currentTimeMillis() / 1000;
    String[] fens = {
      "rnbqkbnr/pppppppp/8/8/4P3/8/PPPP1PPP/RNBQKBNR b KQkq - 0 1",
      "rnbqkbnr/pppp1ppp/8/4p3/4P3/8/PPPP1PPP/RNBQKBNR w KQkq - 0 2",
      "rnbqkbnr/pppp1ppp/8/4p3/4P3/5N2/PPPP1PPP/RNBQKB1R b KQkq - 1 2"};
    // The first two stamps differ only in nanos (0 against 5000). The third repeats the second
    // exactly and stands for a redelivery.
    int[] nanos = {0, 5000, 5000};
    for (int i = 0; i < 3; i++) {
      Map<String, Object> m = new HashMap<>();
      m.put("br", fens[i]);
      m.put("cu", i % 2 == 0 ? "p2" : "p1");
      m.put("s", 1);
      m.put("ti", new Timestamp(sec, nanos[i]));
      FirestoreStore.write(path, m);
      idle(300);
    }
    // The second move (same second, other nanos) is shown; the third (same stamp) is not.
    assertTrue(f.board.jni.toFEN().startsWith("rnbqkbnr/pppp1ppp/8/4p3/4P3/8/PPPP1PPP/RNBQKBNR w"));
  }

  @Test
  public void theBoardIsRebuiltFromTheFen() {
    OnlineActivity oa = randomMatch(false);
    OnlineChessFragment f = oa.gameFragment;
    opponentMove(oa, "r3k2r/8/8/3pP3/8/8/8/R3K2R w Kq d6 12 30", "p1", 11, 27, 1);
    // Only the first five FEN fields are compared; the full-move number (30 in the input) is left
    // out.
    String[] fields = f.board.jni.toFEN().split(" ");
    assertEquals("r3k2r/8/8/3pP3/8/8/8/R3K2R w Kq d6 12", String.join(" ", fields[0], fields[1], fields[2], fields[3], fields[4]));
    // e5xd6 en passant and the king-side castle are legal for white; the queen-side one is not.
    boolean enPassant = false, shortCastle = false, longCastle = false;
    // Walks the legal moves. Each entry packs the from square in its low six bits and the to
    // square in the next six.
    for (int i = 0; i < f.board.jni.getMoveArraySize(); i++) {
      int m = f.board.jni.getMoveArrayAt(i);
      int from = m & 0x3f, to = m >> 6 & 0x3f;
      // Squares count from a8 as 0 along each rank: e5 is 3*8+4=28 and d6 is 2*8+3=19, while e1,
      // g1 and c1 are 60, 62 and 58.
      enPassant |= from == 28 && to == 19;
      shortCastle |= from == 60 && to == 62;
      longCastle |= from == 60 && to == 58;
    }
    assertTrue(enPassant);
    assertTrue(shortCastle);
    assertFalse(longCastle);
  }
}
