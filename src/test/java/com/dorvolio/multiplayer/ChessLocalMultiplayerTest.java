/*
 * Drives a two-player game on one device from the menu to the end. The menu's human-play button
 * stores play mode 1 and starts the local screen. Taps then move both sides, and the test checks
 * that no move is generated for either side. Destroying the screen must save the game as PGN, and
 * a new screen built from the same intent must restore the position. The test ends with a mate and
 * an undo. The tap, square, press, prefs and idle helpers belong to ChessComputerActivityTest.
 */
package com.dorvolio.multiplayer;

import app.util.CircularRevealHelper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import chess.GameController;
import com.dorvolio.views.ChessImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Two players take turns on one board. */
@RunWith(RobolectricTestRunner.class)
public class ChessLocalMultiplayerTest {

  @Test
  public void bothSidesMoveByTapsNothingIsPlayedForThemAndTheGameComesBack() throws Exception {
    MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
    // The reveal throttle is compared against the wall clock, so zeroing it lets the click act at
    // once.
    CircularRevealHelper.lastRevealTime = 0;
    menu.findViewById(R.id.play_against_human).performClick();
    ChessComputerActivityTest.idle();
    // This exact intent is reused later, so the restored screen starts just as the menu started
    // it.
    Intent intent = shadowOf(menu).getNextStartedActivityForResult().intent;
    assertEquals(1, ChessComputerActivityTest.prefs().getInt("playMode", -1));
    ActivityController<ChessLocalMultiplayer> screen = Robolectric.buildActivity(ChessLocalMultiplayer.class, intent).setup();
    ChessLocalMultiplayer activity = screen.get();
    GameController game = activity.game;

    ChessComputerActivityTest.tap(activity, "f2", "f3", "e7", "e5");
    // A real pause lets any background work run before the looper drains, so a move generated for
    // either side would show in the checks below.
    Thread.sleep(300);
    ChessComputerActivityTest.idle();
    assertEquals(1, ChessComputerActivityTest.square(activity, "f3").side);
    assertEquals(0, ChessComputerActivityTest.square(activity, "e5").side);
    // Three boards are the start position plus the two plies f3 and e5.
    assertEquals(3, game.engine.getNumBoard()); // no third move played for anyone
    assertFalse(game.thinking);
    // black's pieces are drawn turned round for the player across the table
    assertTrue(((ChessImageView) activity.findViewById(R.id.e8)).rotatable);

    screen.pause().stop().destroy();
    // Saving happens on the way down through pause, stop and destroy, and the unfinished game ends
    // in "*".
    assertTrue(ChessComputerActivityTest.prefs().getString("game_pgnlocal", "").contains("1. f3 e5 *"));
    ActivityController<ChessLocalMultiplayer> back = Robolectric.buildActivity(ChessLocalMultiplayer.class, intent).setup();
    activity = back.get();
    game = activity.game;
    // This is the position after 1. f3 e5: white to move, e6 as the en passant square, full move
    // 2.
    assertEquals("rnbqkbnr/pppp1ppp/8/4p3/8/5P2/PPPPP1PP/RNBQKBNR w KQkq e6 0 2", game.engine.toFEN());

    ChessComputerActivityTest.tap(activity, "g2", "g4", "d8", "h4");
    // After g4, Qh4 mates, and the screen announces it with the state_mate string.
    assertTrue(ShadowToast.showedToast(activity.getString(R.string.state_mate)));
    ChessComputerActivityTest.press(activity, R.id.undoButton); // one move back: black to move again
    // Side 0 is black, as the e5 pawn's side shows above. Board 3 is the position after g4,
    // counting 0 start, 1 f3, 2 e5, 3 g4, with Qh4 undone.
    assertEquals(0, game.engine.getTurn());
    assertEquals(3, game.currentBoard);
  }
}
