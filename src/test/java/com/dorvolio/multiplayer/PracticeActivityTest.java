/*
 * Runs the practice screen from the menu to the end. The menu starts it for result with request
 * 104. The screen fills puzzleIds from assets off the main thread, shows the first puzzle and runs
 * a clock. The move helper clicks squares by display index. After a correct move, the reply comes
 * from the solution line. A finished solution marks the puzzle solved and moves on after a delay,
 * while a wrong move is taken back with a toast. Progress is kept, so a second screen opens on
 * puzzle 2 and installs nothing.
 */
package com.dorvolio.multiplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;
import ads.InterstitialAdsHelper;
import app.chess.board.SquareState;
import app.settings.ChessPrefs;
import app.util.CircularRevealHelper;
import app.util.ScreenScale;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Practice: from the menu, install once, solve a puzzle, fail the next, back to the menu. */
@RunWith(RobolectricTestRunner.class)
public class PracticeActivityTest {

  @Before
  public void reset() {
    // The throttle is reset so reveal clicks act, and the ad helper is cleared so the ad checked
    // at the end is one loaded in this test.
    CircularRevealHelper.lastRevealTime = 0;
    InterstitialAdsHelper.instance = null;
  }

  static void idle(long ms) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  static void move(PracticeActivity practice, String from, String to) {
    for (String square : new String[] {from, to}) {
      // squares is indexed by display position, so the parsed board square is converted with
      // toDisplayIndex before clicking.
      int index = practice.gameController.toDisplayIndex(ScreenScale.parseSquare(square));
      practice.gameController.squares[index].performClick();
    }
    // One drain after both clicks lets the move's effects land before the caller reads state.
    shadowOf(Looper.getMainLooper()).idle();
  }

  static String text(PracticeActivity practice, int id) {
    return ((TextView) practice.findViewById(id)).getText().toString();
  }

  @Test
  public void firstVisitInstallsThenAPuzzleIsSolvedAndAWrongMoveTakenBack() throws Exception {
    MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
    idle(100);
    // The flag makes the menu show an interstitial when practice returns, which is checked at the
    // end.
    ChessPrefs.getInstance().setPuzzlesScreenInterstitialShown(true);
    menu.findViewById(R.id.practice_menu_button).performClick();
    idle(600);
    ShadowActivity.IntentForResult started = shadowOf(menu).getNextStartedActivityForResult();
    assertEquals(104, started.requestCode);
    PracticeActivity practice = Robolectric.buildActivity(PracticeActivity.class, started.intent).setup().get();
    // Waits up to 100 × 20 ms, about 2 s of real time, draining the looper each pass until the
    // install has filled puzzleIds.
    for (int i = 0; i < 100 && practice.puzzleIds.isEmpty(); i++) {
      Thread.sleep(20);
      idle(0);
    }

    // every line of assets/practice.txt is a row; the first puzzle is on the board, white to move
    assertEquals(8, practice.puzzleIds.size());
    assertEquals("[FEN \"7k/8/5K2/8/8/8/8/6R1 w - - 0 1\"]\nKf7 Kh7 Rh1#",
        practice.readPuzzle(practice.puzzleIds.get(0)));
    assertEquals("7k/8/5K2/8/8/8/8/6R1 w - - 0 1", practice.gameController.engine.toFEN());
    // Index 7 holds piece 5 of side 0, which matches the black king on h8 in this FEN.
    SquareState h8 = practice.gameController.squares[7].getICO();
    assertEquals(5, h8.piece);
    assertEquals(0, h8.side);
    assertEquals("Puzzle 1/8", text(practice, R.id.practice_title));
    assertEquals(practice.getString(R.string.practice_white_to_move), text(practice, R.id.practice_status));
    // The clock follows real time, so a real 1.2 s pause is needed before the display leaves 0:00.
    Thread.sleep(1200);
    idle(0);
    assertNotEquals("0:00", text(practice, R.id.practice_time));

    // Kf7, black's Kh7 is played from the solution, then Rh1#
    move(practice, "f6", "f7");
    idle(600);
    // After Kf7 and the played reply Kh7, white is to move, with half-move clock 2 on move 2.
    assertEquals("8/5K1k/8/8/8/8/8/6R1 w - - 2 2", practice.gameController.engine.toFEN());
    move(practice, "g1", "h1");
    assertTrue(practice.solved);
    assertTrue(text(practice, R.id.practice_status).startsWith("Solved in "));

    // the next puzzle comes; a wrong move there is taken back
    idle(1500);
    assertEquals("Puzzle 2/8", text(practice, R.id.practice_title));
    move(practice, "a1", "a7");
    // The FEN is still puzzle 2's start, so a7 was taken back.
    assertEquals("6k1/5ppp/8/8/8/8/5PPP/R5K1 w - - 0 1", practice.gameController.engine.toFEN());
    assertEquals(practice.getString(R.string.practice_wrong), ShadowToast.getTextOfLatestToast());

    // back: the menu shows the loaded interstitial
    assertNotNull(InterstitialAdsHelper.getInstance().interstitialAd);
    practice.findViewById(R.id.practice_backBtn).performClick();
    idle(600);
    assertTrue(practice.isFinishing());
    // The result is handed to the menu by hand. Even with RESULT_CANCELED, the menu shows the
    // interstitial and uses it up.
    shadowOf(menu).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
    idle(100);
    assertNull(InterstitialAdsHelper.getInstance().interstitialAd);

    // a second visit finds the same rows and installs nothing
    PracticeActivity again = Robolectric.buildActivity(PracticeActivity.class).setup().get();
    assertEquals(practice.puzzleIds, again.puzzleIds);
    // lineCount 0 shows that the second visit found the rows already there and installed none.
    assertEquals(0, again.installController.lineCount);
    assertEquals("Puzzle 2/8", text(again, R.id.practice_title));
  }
}
