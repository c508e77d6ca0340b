/*
 * Runs the puzzle screen. onCreate either shows the saved puzzle or clears the table and starts an
 * install, whose progress comes back through onInstallMessage and whose clock comes back through
 * onTick. showPuzzle loads a puzzle's FEN and solution tokens and gives the player the side to
 * move. GameController then calls onPlayerMove after each move on the board. solution,
 * solutionIndex and expectedMove are shared by onPlayerMove, playReply and puzzleSolved, and
 * handler carries the delayed reply and the move to the next puzzle; showPuzzle and onDestroy
 * cancel whatever is still pending there.
 */
package com.dorvolio.multiplayer;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.install.InstallController;
import app.util.CircularRevealHelper;

import chess.BaseChessActivity;
import chess.GameController;

import mobile.chess.provider.PracticeProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Puzzles: installed once from assets/practice.txt into PracticeProvider, then shown one by one.
 * The player's moves are checked against the solution, the other side's replies are played from
 * it, a wrong move is taken back; a solved puzzle leads to the next one. A clock ticks meanwhile.
 */
public class PracticeActivity extends BaseChessActivity {
    public static final String TAG = "testttPracticeActivity";

    public GameController gameController;
    public InstallController installController;
    public Handler handler;

    public TextView titleText;
    public TextView statusText;
    public TextView timeText;

    /**
     * Row ids in ascending order; puzzleIndex indexes this list, not the ids themselves.
     */
    public List<Long> puzzleIds = new ArrayList<>();
    public int puzzleIndex;
    public List<String> solution = new ArrayList<>();
    /**
     * Index of the next solution token to be played, whether by the player or by the reply.
     */
    public int solutionIndex;
    /** Solution move the player must play now, as the engine's move int. */
    public int expectedMove = -1;
    public int playerSide;
    public boolean solved;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the puzzle's pieces are all shown upright (the two-player screen turns one side)
        getChessPreferences().edit().putInt("playMode", 0).putBoolean("online", false).apply();

        setContentView(R.layout.practice_activity);
        setMainLayout((RelativeLayout) findViewById(R.id.LayoutMain));
        initScreen();

        titleText = findViewById(R.id.practice_title);
        statusText = findViewById(R.id.practice_status);
        timeText = findViewById(R.id.practice_time);

        handler = new Handler(Looper.getMainLooper());
        // both sides move on the board; the replies of the puzzle's other side come from here
        gameController = new GameController(this, true);
        gameController.showMovesHint = getChessPreferences().getBoolean("showMoveshint", true);
        gameController.moveListener = this::onPlayerMove;

        // Two main-looper handlers: one for install messages and one for clock ticks.
        installController = new InstallController(this,
                new Handler(Looper.getMainLooper(), this::onInstallMessage),
                new Handler(Looper.getMainLooper(), this::onTick));

        findViewById(R.id.practice_backBtn).setOnClickListener(v -> CircularRevealHelper.reveal(v, view -> finish()));
        // Past the last puzzle, showPuzzle wraps around to the first.
        findViewById(R.id.practice_nextBtn).setOnClickListener(v -> showPuzzle(puzzleIndex + 1));

        puzzleIndex = getChessPreferences().getInt("practiceIndex", 0);
        // The flag and a non-empty table are both required; loadPuzzleIds only runs when the flag
        // is set.
        if (getChessPreferences().getBoolean("practiceInstalled", false) && loadPuzzleIds() > 0) {
            showPuzzle(puzzleIndex);
        } else {
            // first time (or an install that did not finish): start from an empty table
            getContentResolver().delete(PracticeProvider.CONTENT_URI, null, null);
            statusText.setText(R.string.practice_installing);
            // Draws the board before the install starts, so the screen is not blank while it runs.
            gameController.updateDisplay();
            installController.startInstall(null);
        }
    }

    /** installHandler: 1 finished, 2 progress, 3 error, 4 first puzzle stored. */
    public boolean onInstallMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The flag is set only when the install finishes, so an install that is cut short
                // is redone from an empty table on the next launch.
                getChessPreferences().edit().putBoolean("practiceInstalled", true).apply();
                loadPuzzleIds();
                // puzzleIndex still holds the saved index, which is 0 on the first run.
                showPuzzle(puzzleIndex);
                break;
            case 2:
                statusText.setText(getString(R.string.practice_installing_progress, installController.installedCount, installController.lineCount));
                break;
            case 3:
                statusText.setText(R.string.practice_install_failed);
                break;
            // Message 4 (first puzzle stored) lands here and changes nothing.
            default:
                break;
        }
        // Returning true tells the Handler the message was handled.
        return true;
    }

    /** tickHandler: the clock of the current puzzle. */
    public boolean onTick(Message msg) {
        int ticks = msg.getData().getInt("ticks");
        // E.g. 125 ticks shows as "2:05".
        timeText.setText(String.format(Locale.US, "%d:%02d", ticks / 60, ticks % 60));
        return true;
    }

    public int loadPuzzleIds() {
        // Cleared first, so reloading does not add the ids twice.
        puzzleIds.clear();
        Cursor cursor = getContentResolver().query(PracticeProvider.CONTENT_URI,
                new String[]{PracticeProvider.ID}, null, null, PracticeProvider.ID + " ASC");
        while (cursor.moveToNext()) {
            puzzleIds.add(cursor.getLong(0));
        }
        cursor.close();
        return puzzleIds.size();
    }

    public String readPuzzle(long id) {
        ContentResolver resolver = getContentResolver();
        Cursor cursor = resolver.query(ContentUris.withAppendedId(PracticeProvider.CONTENT_URI, id),
                new String[]{PracticeProvider.PGN}, null, null, null);
        cursor.moveToFirst();
        String pgn = cursor.getString(0);
        cursor.close();
        return pgn;
    }

    /** Shows puzzle `index` (wrapping around) from its start position. */
    public void showPuzzle(int index) {
        // Cancels a pending reply or auto-advance, so it cannot play on the new position.
        handler.removeCallbacksAndMessages(null);
        if (puzzleIds.isEmpty()) {
            statusText.setText(R.string.practice_none);
            return;
        }
        // Wraps in both directions, since Java's % keeps the dividend's sign; with 10 puzzles, 10
        // becomes 0 and -1 becomes ((-1) + 10) % 10 = 9.
        puzzleIndex = ((index % puzzleIds.size()) + puzzleIds.size()) % puzzleIds.size();
        // Saved so reopening the screen resumes at this puzzle.
        getChessPreferences().edit().putInt("practiceIndex", puzzleIndex).apply();

        String pgn = readPuzzle(puzzleIds.get(puzzleIndex));
        if (!gameController.loadFen(GameController.parseTags(pgn).get("FEN"), true)) {
            Log.e(TAG, "puzzle " + puzzleIndex + " cannot be read: " + pgn);
            statusText.setText(R.string.practice_unreadable);
            // On an unreadable puzzle the clock is not restarted and input is left as it was.
            return;
        }
        solution = GameController.moveTokens(pgn);
        solutionIndex = 0;
        solved = false;
        // The side to move in the FEN is the player's; status text treats 1 as White.
        playerSide = gameController.engine.getTurn();
        gameController.humanSide = playerSide;
        gameController.inputEnabled = true;
        // The board is flipped exactly when the player's side is 0.
        if (gameController.flipped != (playerSide == 0)) {
            gameController.flip();
        }
        // The first token is always the player's move; tokens then alternate with the replies.
        expectedMove = gameController.engine.parseMove(solution.get(0));

        titleText.setText(getString(R.string.practice_title, puzzleIndex + 1, puzzleIds.size()));
        statusText.setText(playerSide == 1 ? R.string.practice_white_to_move : R.string.practice_black_to_move);
        timeText.setText("0:00");
        installController.startTimer(1000);
        gameController.updateDisplay();
    }

    /** The player's move is on the board: right (go on), a mate at the end (solved), or wrong. */
    public void onPlayerMove(int move) {
        // True when only the final token remains.
        boolean lastMove = solutionIndex == solution.size() - 1;
        boolean mates = gameController.engine.getState() == 6;
        // On the last token, any move that reaches engine state 6 is accepted, not only the listed
        // one; e.g. a player mating with a different last move still solves the puzzle.
        if (move == expectedMove || (lastMove && mates)) {
            solutionIndex++;
            // Reaching the end of the tokens means the player's move was the last one.
            if (solutionIndex >= solution.size() || mates) {
                puzzleSolved();
                return;
            }
            statusText.setText(R.string.practice_correct);
            // the other side's reply from the solution, after a short pause
            gameController.inputEnabled = false;
            handler.postDelayed(this::playReply, 500);
        } else {
            // The wrong move is undone while solutionIndex and expectedMove stay the same, so the
            // player retries the same step.
            gameController.takeBackLastMove();
            gameController.updateDisplay();
            statusText.setText(R.string.practice_wrong);
            showToast(getString(R.string.practice_wrong));
        }
    }

    public void playReply() {
        int reply = gameController.engine.parseMove(solution.get(solutionIndex));
        // A reply that cannot be parsed (-1) or played ends the puzzle as solved, so the sequence
        // still moves on.
        if (reply == -1 || !gameController.playMove(reply)) {
            Log.e(TAG, "solution reply " + solution.get(solutionIndex) + " is not legal");
            puzzleSolved();
            return;
        }
        gameController.updateDisplay();
        solutionIndex++;
        // A solution that ends on the other side's reply counts as solved.
        if (solutionIndex >= solution.size()) {
            puzzleSolved();
            return;
        }
        expectedMove = gameController.engine.parseMove(solution.get(solutionIndex));
        gameController.inputEnabled = true;
        statusText.setText(R.string.state_play);
    }

    public void puzzleSolved() {
        solved = true;
        gameController.inputEnabled = false;
        installController.stopTimer();
        statusText.setText(getString(R.string.practice_solved, installController.ticks));
        showToast(statusText.getText().toString());
        // Pressing Next within these 1.5 s cancels this auto-advance through showPuzzle's
        // removeCallbacksAndMessages.
        handler.postDelayed(() -> showPuzzle(puzzleIndex + 1), 1500);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The clock is paused while the screen is away, so time off-screen is not counted.
        installController.resumeTimer();
    }

    @Override
    public void onPause() {
        installController.pauseTimer();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        installController.stopTimer();
        // Drops any pending reply or auto-advance so it cannot run after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
