/*
 * Tests GameController through the computer screen that Robolectric builds. Squares are tapped by
 * their resource id name and the main looper is idled after each tap. The computer's reply is
 * awaited by polling the thinking flag while the test thread sleeps. Every test stores playMode 0
 * before the activity is built and cuts thinkMillis to 200. Positions are set with loadFen or
 * loadPgn and checked through square states, toasts, the notation list, redo state and the
 * engine's FEN.
 */
package chess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import app.chess.board.SquareState;
import com.dorvolio.multiplayer.ChessComputerActivity;
import com.dorvolio.multiplayer.R;
import com.dorvolio.views.ChessImageView;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The controller's rules on the computer screen's board: special moves by taps, end messages, PGN, undo. */
@RunWith(RobolectricTestRunner.class)
public class GameControllerTest {
  ChessComputerActivity activity;
  GameController game;

  @Before
  public void open() {
    // Written before the activity is built, so the value is in place when the screen starts.
    RuntimeEnvironment.getApplication().getSharedPreferences("ChessPlayer", 0).edit().putInt("playMode", 0).apply();
    activity = Robolectric.buildActivity(ChessComputerActivity.class).setup().get();
    game = activity.gameController;
    // A short search keeps each waitForReply well inside its limit.
    game.thinkMillis = 200;
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Looks up the square view by its id name, such as e4, and returns its state object.
   */
  SquareState square(String name) {
    return ((ChessImageView) activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()))).getICO();
  }

  void tap(String... names) {
    for (String name : names) {
      activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName())).performClick();
      idle();
    }
  }

  /**
   * Polls up to 200 times at 25 ms each, about 5 seconds. The sleep gives the search time to
   * finish and the idle runs anything it posted. The method fails if the computer is still
   * thinking.
   */
  void waitForReply() throws InterruptedException {
    for (int i = 0; i < 200 && game.thinking; i++) {
      Thread.sleep(25);
      idle();
    }
    assertFalse(game.thinking);
  }

  @Test
  public void castlingEnPassantAndPromotionByTaps() throws Exception {
    // With empty back ranks both castles are open, so tapping the king must target both g1 and c1.
    activity.loadFen("r3k2r/pppppppp/8/8/8/8/PPPPPPPP/R3K2R w KQkq - 0 1");
    tap("e1");
    assertTrue(square("g1").targeted && square("c1").targeted);
    tap("g1");
    // The king and the rook both move for a single pair of taps, which leaves h1 empty.
    assertEquals(3, square("f1").piece);
    assertEquals(5, square("g1").piece);
    assertFalse(square("h1").occupied);
    waitForReply();

    // After black's d7-d5 the FEN names d6 as the en passant square, so e5 to d6 must remove the
    // pawn on d5 and play the capture sound.
    activity.loadFen("rnbqkbnr/ppp1pppp/8/3pP3/8/8/PPPP1PPP/RNBQKBNR w KQkq d6 0 3");
    tap("e5", "d6");
    assertFalse(square("d5").occupied);
    assertEquals(1, square("d6").side);
    assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.capture));
    waitForReply();

    activity.loadFen("8/P6k/8/8/8/8/8/K7 w - - 0 1");
    tap("a7", "a8");
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(activity.getString(R.string.title_pick_promo), shadowOf(dialog).getTitle().toString());
    assertFalse(square("a8").occupied); // nothing played before the choice
    shadowOf(dialog).clickOnItem(3); // knight
    idle();
    assertEquals(1, square("a8").piece);
    assertEquals("a8=N", game.notations.get(0));
  }

  /**
   * Loads a position, plays one move by taps and passes when the given message appeared as a
   * toast. The toast log is reset first, so a message from an earlier case cannot satisfy the
   * check.
   */
  void endsWith(String fen, String from, String to, int message) throws Exception {
    ShadowToast.reset();
    activity.loadFen(fen);
    tap(from, to);
    assertTrue(fen, ShadowToast.showedToast(activity.getString(message)));
  }

  @Test
  public void checkMateStalemateAndDrawsAreShown() throws Exception {
    // Rook to a8 only gives check, so the game goes on and the computer's reply is awaited before
    // the next position.
    endsWith("4k3/8/8/8/8/8/8/R3K3 w - - 0 1", "a1", "a8", R.string.state_check);
    waitForReply();
    endsWith("7k/8/6Q1/8/8/8/8/K7 w - - 0 1", "g6", "f7", R.string.state_draw_stalemate);
    // Taking the last black piece with the knight leaves king and knight against king.
    endsWith("7k/8/8/8/8/8/4N3/K1r5 w - - 0 1", "e2", "c1", R.string.state_draw_material);
    // The halfmove clock goes from 99 to 100 with a quiet rook move, which reaches the fifty-move
    // draw.
    endsWith("7k/8/8/8/8/8/8/K5R1 w - - 99 80", "g1", "f1", R.string.state_draw_50);
    endsWith("6k1/5ppp/8/8/8/8/8/R5K1 w - - 0 1", "a1", "a8", R.string.state_mate);
    assertFalse(game.thinking); // no reply after the end
    assertEquals("1-0", game.getResult());
  }

  @Test
  public void pgnIsWrittenAndReadBack() {
    // Black is to move at full move 3, so the movetext opens with 3...
    String fen = "r1bqkbnr/pppp1ppp/2n5/4p3/4P3/5N2/PPPP1PPP/RNBQKB1R b KQkq - 3 3";
    // The movetext mixes in a comment, a variation and a $1 annotation; only the main line becomes
    // notations.
    assertTrue(game.loadPgn("[Event \"Club\"]\n[White \"Ann\"]\n[Black \"Bob\"]\n[Date \"2020.01.02\"]\n[FEN \"" + fen + "\"]\n\n"
        + "3... Nf6 {the two knights} 4. Bc4 (4. d4 exd4) Bc5 $1 5. O-O d6 6. c3 *"));
    assertEquals(Arrays.asList("Nf6", "Bc4", "Bc5", "O-O", "d6", "c3"), game.notations);
    String pgn = game.getPgn();
    assertTrue(pgn, pgn.contains("[White \"Ann\"]") && pgn.contains("[Date \"2020.01.02\"]") && pgn.contains("[FEN \"" + fen + "\"]"));
    // The written PGN keeps the tags but drops the comment, the variation and the annotation.
    assertTrue(pgn, pgn.endsWith("\n3... Nf6 4. Bc4 Bc5 5. O-O d6 6. c3 *"));
    String position = game.engine.toFEN();

    // Reading the written PGN back after newGame must rebuild the same position and tags.
    game.newGame();
    assertTrue(game.loadPgn(pgn));
    assertEquals(position, game.engine.toFEN());
    assertEquals("Bob", game.getBlack());
    // a move that is not legal there: false, and the game stays as it was
    assertFalse(game.loadPgn("1. e4 e5 2. Ke3 *"));
    assertEquals(position, game.engine.toFEN());
    assertEquals(6, game.moves.size());
  }

  @Test
  public void undoWhileTheComputerThinksThenRedoGetsAnAnswerAndANewMoveDropsTheRedo() throws Exception {
    activity.findViewById(R.id.e2).performClick();
    activity.findViewById(R.id.e4).performClick(); // the reply is searched meanwhile
    assertTrue(game.thinking);
    game.undo();
    waitForReply();
    // Waits past the think time and idles again, so any stray reply would be posted before the FEN
    // is checked.
    Thread.sleep(400);
    idle();
    assertEquals(GameController.START_FEN, game.engine.toFEN()); // the late reply is dropped
    assertTrue(game.redoAvailable);

    activity.onRedoClick(null); // the computer is to move again, with no stored reply
    assertTrue(game.thinking);
    waitForReply();
    assertEquals(2, game.moves.size());
    tap("g1", "f3"); // the player's taps work again
    assertEquals(3, game.moves.size());
    waitForReply();

    game.undo();
    game.undo(); // back to the start, both pairs stored
    activity.onRedoClick(null); // over a stored reply: both moves back, no search
    assertFalse(game.thinking);
    // currentBoard counts the moves shown, so 2 means the position after both moves is back.
    assertEquals(2, game.currentBoard);
    game.undo();
    // A new move after undo clears the redo list, which leaves only d4 and its reply.
    tap("d2", "d4");
    waitForReply();
    assertFalse(game.redoAvailable);
    assertEquals(2, game.moves.size());
    assertEquals("d4", game.notations.get(0));
  }
}
