/*
 * Runs the computer game screen end to end under Robolectric: opened from the menu with its
 * request intent, played by taps, paused, resumed and destroyed. The tests preset and check the
 * ChessPlayer preferences, the same file the screen uses to save and restore games. Every saved
 * source is set before a resume, so each test sees which source wins. The computer's replies run
 * off the main thread, and the opening book loads there too. For that reason the tests poll with
 * short sleeps and idle the looper before they assert on notations, squares, sounds, speech,
 * dialogs or the log.
 */
package com.dorvolio.multiplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.WindowManager;
import app.chess.board.SquareState;
import app.settings.ChessPrefs;
import app.util.CircularRevealHelper;
import app.util.ScreenScale;
import chess.GameController;
import com.dorvolio.views.ChessImageView;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** A game against the computer, opened from the menu. */
@RunWith(RobolectricTestRunner.class)
public class ChessComputerActivityTest {

  /**
   * The preferences file the screen reads and writes, so tests can preset values before it starts
   * and check what it saved.
   */
  static SharedPreferences prefs() {
    return RuntimeEnvironment.getApplication().getSharedPreferences("ChessPlayer", 0);
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  static SquareState square(Activity a, String name) {
    return ((ChessImageView) a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()))).getICO();
  }

  static void tap(Activity a, String... names) {
    for (String name : names) {
      a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName())).performClick();
      idle();
    }
  }

  /** New, undo, redo and back play a reveal animation first. */
  static void press(Activity a, int id) {
    CircularRevealHelper.lastRevealTime = 0;
    a.findViewById(id).performClick();
    // One second of looper time lets the reveal finish, so the button's action has taken effect
    // when this returns.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }

  /**
   * Polls up to 200 times at 25 ms each, idling the looper so a finished reply is posted, and
   * fails if the computer is still thinking.
   */
  static void waitForReply(GameController game) throws InterruptedException {
    for (int i = 0; i < 200 && game.thinking; i++) {
      Thread.sleep(25);
      idle();
    }
    assertFalse(game.thinking);
  }

  /**
   * Taps the menu entry and returns the intent and request code it started, so a test can build
   * the screen with that intent.
   */
  static ShadowActivity.IntentForResult openFromMenu(MenuActivity menu) {
    CircularRevealHelper.lastRevealTime = 0;
    menu.findViewById(R.id.play_against_computer).performClick();
    idle();
    return shadowOf(menu).getNextStartedActivityForResult();
  }

  @Test
  public void playsAMoveTheComputerAnswersAndTheGameComesBackAfterLeaving() throws Exception {
    // Volume 0.5 is later expected as the left volume of the move sound.
    prefs().edit().putFloat("chessfloatvolume", 0.5f).apply();
    MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
    ShadowActivity.IntentForResult started = openFromMenu(menu);
    assertEquals(103, started.requestCode);
    assertEquals(0, prefs().getInt("playMode", -1));
    ActivityController<ChessComputerActivity> screen = Robolectric.buildActivity(ChessComputerActivity.class, started.intent).setup();
    ChessComputerActivity activity = screen.get();
    GameController game = activity.gameController;
    // Gives up after about two seconds; the book check on the reply below needs the book to be
    // loaded.
    for (int i = 0; i < 100 && game.engine.getBookMove() == -1; i++) Thread.sleep(20); // db.bin loads off the main thread

    tap(activity, "e2");
    assertTrue(square(activity, "e2").selected);
    assertTrue(square(activity, "e3").targeted && square(activity, "e4").targeted);
    assertFalse(square(activity, "e5").targeted);
    tap(activity, "e5"); // not a legal target: nothing is played
    // getNumBoard stays at 1, which is only the start position.
    assertEquals(1, game.engine.getNumBoard());
    assertFalse(square(activity, "e2").selected);

    tap(activity, "e2", "e4");
    assertTrue(square(activity, "e4").occupied);
    assertFalse(square(activity, "e2").occupied);
    assertEquals(0.5f, shadowOf(activity.soundPool).getResourcePlaybacks(R.raw.move).get(0).leftVolume, 0f);
    waitForReply(game);
    // db.bin's replies to 1. e4
    List<String> book = Arrays.asList("e5", "c5", "e6", "c6", "d5", "d6", "g6", "Nf6");
    // Exactly two notations, and the second must be one of the book's replies.
    assertTrue(game.notations.toString(), game.notations.size() == 2 && book.contains(game.notations.get(1)));
    String position = game.engine.toFEN();
    // Bits 6 to 11 of the reply give its target square, which is turned into a square name.
    SquareState reply = square(activity, ScreenScale.squareName((game.moves.get(1) >> 6) & 63));
    assertTrue(reply.occupied);
    assertEquals(0, reply.side);
    assertEquals(1, game.engine.getTurn());

    // Destroying the screen saves the game as PGN and leaves game_id at 0, since this game has no
    // stored row.
    screen.pause().stop().destroy();
    assertTrue(prefs().getString("game_pgncomputer", "").contains("1. e4 " + game.notations.get(1) + " *"));
    assertEquals(0, prefs().getLong("game_id", -1));

    // A new screen built from the same intent restores the saved position and notations.
    ChessComputerActivity again = Robolectric.buildActivity(ChessComputerActivity.class, started.intent).setup().get();
    assertEquals(position, again.gameController.engine.toFEN());
    assertTrue(square(again, "e4").occupied);
    assertEquals(game.notations, again.gameController.notations);
  }

  @Test
  public void undoRedoAndNewGameThenBackAsksAndTheMenuShowsItsInterstitial() throws Exception {
    MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
    ShadowActivity.IntentForResult started = openFromMenu(menu);
    ChessComputerActivity activity = Robolectric.buildActivity(ChessComputerActivity.class, started.intent).setup().get();
    GameController game = activity.gameController;
    View redo = activity.findViewById(R.id.redoButton);
    tap(activity, "e2", "e4");
    waitForReply(game);
    String afterReply = game.engine.toFEN();
    assertEquals(View.GONE, redo.getVisibility());

    press(activity, R.id.undoButton); // the player's move and the computer's reply
    assertEquals(GameController.START_FEN, game.engine.toFEN());
    assertEquals(View.VISIBLE, redo.getVisibility());
    press(activity, R.id.redoButton);
    assertEquals(afterReply, game.engine.toFEN());
    assertEquals(View.GONE, redo.getVisibility());
    press(activity, R.id.newButton);
    assertEquals(GameController.START_FEN, game.engine.toFEN());
    assertTrue(game.moves.isEmpty());

    // Back asks first. Cancelling keeps the screen, and confirming after a system back finishes
    // it.
    press(activity, R.id.computer_backBtn);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(activity.getString(R.string.r_u_sure_to_exit_from_game), shadowOf(dialog).getMessage().toString());
    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    idle();
    assertFalse(activity.isFinishing());
    activity.onBackPressed();
    idle();
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    assertTrue(activity.isFinishing());

    // Sets the interstitial flag and clears the log, then hands the screen's result back to the
    // menu. The ad helper must then log that it showed an ad.
    ChessPrefs.getInstance().prefs.edit().putBoolean("computerscreeninterstitialshown", true).apply();
    ShadowLog.clear();
    shadowOf(menu).receiveResult(started.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
    idle();
    assertTrue(ShadowLog.getLogsForTag("InterstitialAdsHelper").stream()
        .anyMatch(log -> log.msg.contains("onAdShowedFullScreenContent")));
  }

  /** Sets every saved source at once; the next resume must pick the first in the code's order. */
  static void saveSources(String fen, long rowId) {
    // Removing boardNum means no saved board index applies to the restored game.
    prefs().edit().putString("FEN", fen).putLong("game_id", rowId).remove("boardNum")
        .putString("game_pgncomputer", "1. d4 *").apply();
  }

  @Test
  public void resumeTakesSharedTextThenFenThenAUriThenTheRowThenThePgnAndKeepsTheGameOnBadInput() throws Exception {
    // A row in the games provider. Its id is saved as game_id, so the row is one of the competing
    // sources.
    ContentValues row = new ContentValues();
    row.put("pgn", "1. e4 e5 2. Nf3 Nc6 *");
    row.put("white", "Ann");
    row.put("black", "Computer");
    row.put("event", "Saved");
    row.put("date", 86400000L);
    row.put("rating", 3f);
    Uri rowUri = RuntimeEnvironment.getApplication().getContentResolver()
        .insert(Uri.parse("content://chess.multiplayer.games.MyPGNProvider/games"), row);
    long rowId = Long.parseLong(rowUri.getLastPathSegment());
    String fen = "4k3/8/8/8/8/8/8/4K2R w K - 0 1";

    saveSources(fen, rowId);
    // A shared PGN wins over every saved source, and all four of its moves are shown.
    Intent share = new Intent(Intent.ACTION_SEND).setType("application/x-chess-pgn")
        .putExtra(Intent.EXTRA_TEXT, "[Event \"Shared\"]\n\n1. c4 e5 2. Nc3 Nf6 *");
    ActivityController<ChessComputerActivity> screen = Robolectric.buildActivity(ChessComputerActivity.class, share).setup();
    ChessComputerActivity activity = screen.get();
    GameController game = activity.gameController;
    assertEquals(Arrays.asList("c4", "e5", "Nc3", "Nf6"), game.notations);
    assertEquals(4, game.currentBoard);

    screen.pause();
    saveSources(fen, rowId);
    screen.resume(); // the shared game was taken once
    // With the share already taken, the saved FEN is next in order.
    assertEquals(fen, game.engine.toFEN());

    screen.pause();
    saveSources(fen, rowId);
    // A VIEW intent with a content Uri is read through the resolver and comes before the row.
    Uri file = Uri.parse("content://some.files/game.pgn");
    shadowOf(activity.getContentResolver()).registerInputStream(file, new ByteArrayInputStream("1. g3 d5 2. Bg2 *".getBytes()));
    activity.setIntent(new Intent(Intent.ACTION_VIEW, file));
    screen.resume();
    assertEquals(Arrays.asList("g3", "d5", "Bg2"), game.notations);
    waitForReply(game);

    screen.pause();
    // With no FEN set and the Uri already read once, the row is loaded with its tags and id.
    saveSources(null, rowId);
    screen.resume();
    assertEquals(Arrays.asList("e4", "e5", "Nf3", "Nc6"), game.notations);
    assertEquals("Ann", game.getWhite());
    assertEquals(rowId, activity.gameId);
    tap(activity, "f1", "c4");
    waitForReply(game);
    screen.pause(); // a game with a row is written back to it
    try (Cursor saved = activity.getContentResolver().query(rowUri, null, null, null, null)) {
      saved.moveToFirst();
      assertTrue(saved.getString(saved.getColumnIndex("pgn")).contains("3. Bc4 "));
    }
    assertEquals(rowId, prefs().getLong("game_id", 0));

    // game_id 0 leaves no row, so the PGN that saveSources stored is loaded.
    saveSources(null, 0);
    screen.resume();
    assertEquals(Arrays.asList("d4"), game.notations.subList(0, 1));
    waitForReply(game);
    List<String> kept = new java.util.ArrayList<>(game.notations);

    screen.pause();
    // A FEN with only three ranks is refused with a toast, and the game in play is kept.
    saveSources("8/8/8 w - - 0 1", 0);
    ShadowToast.reset();
    screen.resume();
    assertTrue(ShadowToast.showedToast(activity.getString(R.string.err_load_fen)));
    assertEquals(kept, game.notations);
    screen.pause();
    // A shared PGN holding an unreadable move is refused in the same way.
    activity.setIntent(new Intent(Intent.ACTION_SEND).setType("application/x-chess-pgn").putExtra(Intent.EXTRA_TEXT, "1. e4 Ke7 2. Qxx9 *"));
    screen.resume();
    assertTrue(ShadowToast.showedToast(activity.getString(R.string.err_load_pgn)));
    assertEquals(kept, game.notations);
  }

  @Test
  public void theBundledBookIsCopiedAndLoadedAndAChosenBookIsLoadedByPath() throws Exception {
    ActivityController<ChessComputerActivity> screen = Robolectric.buildActivity(ChessComputerActivity.class).setup();
    GameController game = screen.get().gameController;
    for (int i = 0; i < 100 && game.engine.getBookMove() == -1; i++) Thread.sleep(20);
    assertTrue(game.engine.getBookMove() != -1);
    byte[] bundled;
    try (InputStream in = screen.get().getAssets().open("db.bin")) {
      bundled = in.readAllBytes();
    }
    // The bundled book is copied to openingDbPath byte for byte.
    assertArrayEquals(bundled, Files.readAllBytes(new File(game.openingDbPath).toPath()));

    File book = new File(screen.get().getCacheDir(), "mine.bin");
    // A one-line text book: after 1. d4 it answers a7a6, so the reply must be a6.
    Files.write(book.toPath(), "rnbqkbnr/pppppppp/8/8/3P4/8/PPP1PPPP/RNBQKBNR b KQkq - a7a6\n".getBytes());
    screen.pause();
    // Set while paused, so the following resume loads the chosen file.
    prefs().edit().putString("OpeningDb", Uri.fromFile(book).toString()).apply();
    screen.resume();
    tap(screen.get(), "d2", "d4");
    waitForReply(game);
    assertEquals(Arrays.asList("d4", "a6"), game.notations);
  }

  @Test
  public void theScreenMaySleepWhenTheWakeLockSettingIsOff() {
    prefs().edit().putBoolean("wakeLock", false).apply();
    ChessComputerActivity activity = Robolectric.buildActivity(ChessComputerActivity.class).setup().get();
    // With wakeLock off, the keep-screen-on flag is never set on the window.
    assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  }

  @Test
  public void speaksTheComputersMoveAndSwitchesSpeechOffWhenTheEngineCannot() throws Exception {
    prefs().edit().putBoolean("speechNotification", true).apply();
    ChessComputerActivity activity = Robolectric.buildActivity(ChessComputerActivity.class).setup().get();
    TextToSpeech speech = activity.textToSpeech;
    // US English is made available before onInit, so the speech engine counts as ready.
    ShadowTextToSpeech.addLanguageAvailability(Locale.US);
    activity.onInit(TextToSpeech.SUCCESS); // the speech engine reports ready
    // White's king on e1 is in check and escapes to f1. The reply Qxd1+ is expected to be spoken
    // as words.
    activity.loadFen("4k3/8/8/8/8/8/3q4/3RK3 w - - 0 1");
    tap(activity, "e1", "f1");
    waitForReply(activity.gameController);
    assertEquals("queen takes d1 check", shadowOf(speech).getLastSpokenText());

    // On an engine error the screen shows a toast and drops its TextToSpeech.
    activity.onInit(TextToSpeech.ERROR);
    assertTrue(ShadowToast.showedToast("Speech not supported"));
    assertNull(activity.textToSpeech);
  }
}
