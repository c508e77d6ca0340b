/*
 * Runs an offline chess game on top of the JNI engine. A tap selects a piece and then a target.
 * The chosen move goes through playMove, which records the move int and its SAN in parallel lists,
 * and startComputerMove may then search a reply on a worker thread and play it back on the main
 * thread. The list, together with startFen, is the game: every jump (undo, goToMove, saved board,
 * failed load) replays it from startFen through rebuild, and currentBoard marks how much of it is
 * on the board. Every command that changes the board bumps searchGeneration, so a reply that
 * arrives late is dropped. PGN export reads the same list, and PGN import rebuilds it.
 */
package chess;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;

import app.board.BoardTables;

import chess.multi.JNI;

import com.dorvolio.multiplayer.ChessComputerActivity;
import com.dorvolio.multiplayer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The offline game: joins the board's taps to the engine, answers for the computer (playMode 0)
 * on a worker thread, and keeps the move list for PGN, undo, redo and going to a board.
 * Constructor flag false = against the computer, true = two players on one device.
 */
public class GameController extends ChessBoardView {
    public static final String START_FEN = "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1";
    public static final String TAG = "testttGameController";

    public JNI engine;
    public boolean twoPlayers;
    /** 0 = against the computer, 1 = two players. */
    public int playMode;
    /** Side the player moves against the computer: 1 white, 0 black. */
    public int humanSide = 1;
    public boolean redoAvailable;
    public boolean showMovesHint = true;
    public boolean autoFlip;
    /** False while the board must not take taps (e.g. a puzzle reply is on its way). */
    public boolean inputEnabled = true;
    /**
     * True from the start of a computer search until its result is handled or a command drops it;
     * while true the board takes no taps.
     */
    public boolean thinking;
    /**
     * Each search remembers the value it was started with, and its result is applied only if the
     * value is unchanged.
     */
    public int searchGeneration;
    /** Time the computer takes for a move, in ms. */
    public int thinkMillis = 1000;
    /**
     * Set only after the book file was copied and handed to the engine.
     */
    public String openingDbPath;

    /**
     * A LinkedHashMap keeps the tags in the order they were put.
     */
    public Map<String, String> tags = new LinkedHashMap<>();
    /**
     * Game date in epoch millis; the Date tag holds the same value as text.
     */
    public long date;

    /** Position the move list starts from, and its full-move number. */
    public String startFen = START_FEN;
    public int startMoveNumber = 1;
    /** Every move of the game, also those taken back while they can be redone. */
    public List<Integer> moves = new ArrayList<>();
    /**
     * Runs parallel to moves: entry i is the SAN of moves.get(i).
     */
    public List<String> notations = new ArrayList<>();
    /** Number of moves played up to the board shown. */
    public int currentBoard;
    /**
     * Game index of the selected square, or -1 when none is selected.
     */
    public int selectedSquare = -1;

    public Handler handler;
    public MoveListener moveListener;

    /** Told after the player's move has been played on the board. */
    public interface MoveListener {
        void onMovePlayed(int move);
    }

    public GameController(Activity activity, boolean twoPlayers) {
        super(activity);
        this.twoPlayers = twoPlayers;
        // Later code tests playMode rather than twoPlayers to choose the computer's behaviour.
        playMode = twoPlayers ? 1 : 0;
        // The handler runs on the main looper, so search results are applied on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        engine = new JNI();
        resetTags();
        // a long press acts as a tap
        View.OnClickListener tap = view -> onSquareClick(toDisplayIndex(indexOfSquare(view)));
        // Returning true from the long-press listener consumes the event, so no extra click
        // follows it.
        initBoard(tap, view -> {
            tap.onClick(view);
            return true;
        });
    }

    // ---------------------------------------------------------------- position set-up

    public static int fullMoveNumber(String fen) {
        // FEN field 6 is the full-move number; a missing field gives 1, and a 0 is clamped up to
        // 1. Example: "... b - - 0 12" gives 12.
        String[] fields = fen.trim().split("\\s+");
        // the engine has taken the FEN, so a move number there is a number
        return fields.length > 5 ? Math.max(1, Integer.parseInt(fields[5])) : 1;
    }

    /** Side to move after `ply` moves from the start position. */
    public int sideToMoveAt(int ply) {
        String[] fields = startFen.trim().split("\\s+");
        // Any colour field other than "b" counts as white to move.
        int startSide = fields.length > 1 && fields[1].equals("b") ? 0 : 1;
        // Example: with black to move at the start, ply 0 gives 0 (black) and ply 1 gives 1
        // (white).
        return (ply % 2 == 0) ? startSide : 1 - startSide;
    }

    /** Plays a move int on the engine; the promotion piece (bit 20 up) is chosen first. */
    public boolean applyMove(int move) {
        // Example: a queen promotion carries 4 << 20, which gives 4. Plain moves have 0 there, so
        // setPromo is skipped.
        int promotion = move >> 20;
        if (promotion > 0) {
            engine.setPromo(promotion);
        }
        // A zero result from the engine means the move was refused.
        return engine.move(move) != 0;
    }

    /** Rebuilds the board after n moves of the list. Nothing of the list is lost. */
    public void rebuild(int n) {
        // Replaying from startFen is the only way the board moves backwards; the lists themselves
        // are never trimmed here.
        engine.initFEN(startFen);
        int played = 0;
        for (; played < n && played < moves.size(); played++) {
            if (!applyMove(moves.get(played))) {
                // The replay stops at the first move the engine refuses, so currentBoard can end
                // below n.
                break;
            }
        }
        currentBoard = played;
        // Example: 10 stored moves rebuilt to 6 give currentBoard 6 and redo on.
        redoAvailable = currentBoard < moves.size();
        selectedSquare = -1;
    }

    // ---------------------------------------------------------------- game commands

    public void resetTags() {
        tags.clear();
        tags.put("Event", twoPlayers ? "Local game" : "Game against the computer");
        // The player names depend on playMode and humanSide at the time of the call.
        if (playMode == 0) {
            tags.put("White", humanSide == 1 ? "Player" : "Computer");
            tags.put("Black", humanSide == 1 ? "Computer" : "Player");
        } else {
            tags.put("White", "Player 1");
            tags.put("Black", "Player 2");
        }
        // setDate also writes the Date tag, so it comes after tags.clear().
        setDate(System.currentTimeMillis());
    }

    /** Drops the move list and any search under way, and starts the list from fen (legal). */
    public void startFrom(String fen) {
        // Bumping the generation makes a reply still being searched land on a stale value and be
        // dropped.
        searchGeneration++;
        thinking = false;
        // Trimming lets getPgn compare the FEN with START_FEN despite surrounding spaces.
        startFen = fen.trim();
        startMoveNumber = fullMoveNumber(startFen);
        moves.clear();
        notations.clear();
        // rebuild(0) loads startFen into the engine and clears selection and redo.
        rebuild(0);
    }

    public void newGame() {
        startFrom(START_FEN);
        resetTags();
        updateDisplay();
        // When the player takes black, the computer opens at once.
        startComputerMove();
    }

    /**
     * Starts from a FEN position (resetHistory: as a new game, with today's date). Returns false,
     * keeping the game, when the FEN is not a legal position.
     */
    public boolean loadFen(String fen, boolean resetHistory) {
        // The FEN is tried first; on failure nothing of startFen or the lists has been changed
        // yet.
        if (!engine.initFEN(fen)) {
            return false;
        }
        startFrom(fen);
        if (resetHistory) {
            setDate(System.currentTimeMillis());
        }
        return true;
    }

    /** Jumps to the board after n moves; against the computer, also over its stored reply. */
    public void goToMove(int n) {
        searchGeneration++;
        thinking = false;
        // Clamps n to the range 0 .. moves.size().
        n = Math.max(0, Math.min(n, moves.size()));
        // Against the computer, a board where the computer is to move and its reply is already
        // stored is passed over to the board after that reply. Example: player white and n = 3
        // (black to move) gives 4.
        if (playMode == 0 && n < moves.size() && sideToMoveAt(n) != humanSide) {
            n++;
        }
        rebuild(n);
    }

    /** Takes back one move, or against the computer back to the player's last turn. */
    public void undo() {
        // Read before the reset. During a search the last move is the player's own, and one step
        // back already reaches the player's turn.
        boolean wasThinking = thinking;
        searchGeneration++;
        thinking = false;
        if (currentBoard > 0) {
            int n = currentBoard - 1;
            // Otherwise the step back lands on the computer's turn, so one more ply is taken.
            // Example: player white with currentBoard 4 gives n = 3 (black to move) and then 2.
            if (playMode == 0 && !wasThinking && sideToMoveAt(n) != humanSide) {
                n--;
            }
            // against the computer, never back to a board where the computer is to move
            if (n >= 0) {
                // The taken-back moves stay in the list, so rebuild turns redo on.
                rebuild(n);
            }
        }
        updateDisplay();
    }

    /** Takes back the last move and forgets it (no redo). */
    public void takeBackLastMove() {
        if (currentBoard > 0) {
            // Removes every entry from index currentBoard - 1 on, so redo moves go too. Example: 5
            // stored moves and currentBoard 3 leave 2.
            while (moves.size() >= currentBoard) {
                moves.remove(moves.size() - 1);
                notations.remove(notations.size() - 1);
            }
            rebuild(currentBoard - 1);
        }
    }

    /** Plays a legal move at the current board; later moves of the list are dropped. */
    public boolean playMove(int move) {
        // Bits 0-5 hold the from square and bits 6-11 the to square.
        int from = move & 0x3f, to = (move >> 6) & 0x3f;
        int side = engine.getTurn();
        // Worked out before the move changes the board: an enemy piece on the target, or a pawn
        // (piece 0) changing file, which also covers en passant.
        boolean capture = engine.pieceAt(1 - side, to) != -1
                || (engine.pieceAt(side, from) == 0 && (from % 8) != (to % 8));
        if (!applyMove(move)) {
            // A refused move leaves the lists, the selection and currentBoard as they were.
            return false;
        }
        // Moves that could still be redone are dropped, so the new move becomes the list's end.
        while (moves.size() > currentBoard) {
            moves.remove(moves.size() - 1);
            notations.remove(notations.size() - 1);
        }
        moves.add(move);
        // The SAN is read right after the move, while it is still the engine's last move.
        notations.add(engine.getMyMoveToString());
        currentBoard = moves.size();
        redoAvailable = false;
        selectedSquare = -1;
        playSound(capture);
        return true;
    }

    public void playSound(boolean capture) {
        GameActivity gameActivity = (GameActivity) activity;
        // Plays at the screen's volume on both channels, with priority 1, no loop and normal rate.
        gameActivity.soundPool.play(capture ? gameActivity.captureSoundId : gameActivity.moveSoundId,
                gameActivity.volume, gameActivity.volume, 1, 0, 1f);
    }

    /** Shows the result once a move has ended the game. */
    public void announceState() {
        int resId;
        // Only the states listed here are announced, and state 2 (check) is among them; any other
        // state shows nothing.
        switch (engine.getState()) {
            case 2: resId = R.string.state_check; break;
            case 6: resId = R.string.state_mate; break;
            case 7: resId = R.string.state_draw_stalemate; break;
            case 4: resId = R.string.state_draw_material; break;
            case 5: resId = R.string.state_draw_50; break;
            case 8: resId = R.string.state_draw_repeat; break;
            default: return;
        }
        ((GameActivity) activity).showToast(activity.getString(resId));
    }

    // ---------------------------------------------------------------- the board

    /** Legal moves of the side to move from one square (to a given square, or any with -1). */
    public List<Integer> legalMoves(int from, int to) {
        List<Integer> list = new ArrayList<>();
        // The move array's size and entries are read while holding the engine's lock.
        synchronized (engine) {
            // An ended game has no moves, so the list comes back empty.
            if (engine.isEnded() != 0) {
                return list;
            }
            int size = engine.getMoveArraySize();
            for (int i = 0; i < size; i++) {
                int move = engine.getMoveArrayAt(i);
                // A promotion can give several moves with the same from and to squares.
                if ((move & 0x3f) == from && (to == -1 || ((move >> 6) & 0x3f) == to)) {
                    list.add(move);
                }
            }
        }
        return list;
    }

    public boolean playerMayMove() {
        // Two players may move for either side; against the computer only the player's own side
        // may move.
        return inputEnabled && !thinking && engine.isEnded() == 0
                && (playMode != 0 || engine.getTurn() == humanSide);
    }

    /** A tap on a square (game index): select a piece of the side to move, then its target. */
    public void onSquareClick(int index) {
        if (!playerMayMove()) {
            return;
        }
        int turn = engine.getTurn();
        // Tapping a piece of the side to move selects it, and tapping the same piece again clears
        // the selection.
        if (engine.pieceAt(turn, index) != -1) {
            selectedSquare = (selectedSquare == index) ? -1 : index;
            updateDisplay();
            return;
        }
        // A tap on an empty or enemy square with nothing selected is ignored.
        if (selectedSquare == -1) {
            return;
        }
        final int from = selectedSquare;
        List<Integer> candidates = legalMoves(from, index);
        if (candidates.isEmpty()) {
            // A target with no legal move clears the selection.
            selectedSquare = -1;
            updateDisplay();
            return;
        }
        // A pawn headed for relative rank 7 promotes, so a choice is asked first. Example: a white
        // pawn to e8 (square 4) gives 7 - 0 = 7.
        if (engine.pieceAt(turn, from) == 0 && BoardTables.m_arrPieceColor[turn][index] == 7) {
            askPromotion(from, index);
            return;
        }
        // Outside promotion there is one move for each from and to pair, so the first one is
        // taken.
        humanMove(candidates.get(0));
    }

    public void askPromotion(final int from, final int to) {
        String[] pieces = activity.getResources().getStringArray(R.array.promotionpieces);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.title_pick_promo);
        builder.setSingleChoiceItems(pieces, 0, (dialog, which) -> {
            dialog.dismiss();
            int piece = 4 - which; // queen 4, rook 3, bishop 2, knight 1
            // The piece is set on the engine before the moves are listed.
            engine.setPromo(piece);
            List<Integer> candidates = legalMoves(from, to);
            int chosen = -1;
            for (int move : candidates) {
                // The chosen piece is matched against the bits from bit 20 up of each candidate.
                if ((move >> 20) == piece) {
                    chosen = move;
                    break;
                }
            }
            // When no candidate carries that piece, a single candidate is played as it is.
            if (chosen == -1 && candidates.size() == 1) {
                chosen = candidates.get(0);
            }
            if (chosen != -1) {
                humanMove(chosen);
            }
        });
        // Dismissing the dialog leaves the pawn where it was and clears the selection.
        builder.setOnCancelListener(dialog -> {
            selectedSquare = -1;
            updateDisplay();
        });
        builder.create().show();
    }

    public void humanMove(int move) {
        if (!playMove(move)) {
            // A refused move only clears the selection; no listener call and no reply follow.
            selectedSquare = -1;
            updateDisplay();
            return;
        }
        updateDisplay();
        announceState();
        if (moveListener != null) {
            // The listener hears of the move after it is drawn and before the computer answers.
            moveListener.onMovePlayed(move);
        }
        startComputerMove();
    }

    /** Against the computer: when it is the computer's turn at the end of the list, it replies. */
    public void startComputerMove() {
        // No reply is searched in two-player mode, during a search, while the board is inside the
        // list (so stored later moves are kept), in an ended game, or on the player's turn.
        if (playMode != 0 || thinking || redoAvailable || engine.isEnded() != 0 || engine.getTurn() == humanSide) {
            return;
        }
        thinking = true;
        // Each search takes a new generation, which its result is checked against.
        final int generation = ++searchGeneration;
        new Thread(() -> {
            int reply;
            try {
                // the engine searches a copy of its board, so the board stays free meanwhile
                reply = engine.findBestMove(thinkMillis);
            } catch (Exception e) {
                Log.e(TAG, "search failed: " + e);
                // A failed search is treated like no move: -1 leaves the board unchanged.
                reply = -1;
            }
            final int move = reply;
            handler.post(() -> {
                // A command since the start bumped the generation and already reset thinking, so
                // the result is dropped.
                if (generation != searchGeneration) {
                    return;
                }
                thinking = false;
                if (move != -1 && playMove(move)) {
                    // Spoken after playMove, so the engine's last move string is the reply.
                    speak(engine.getMyMoveToString());
                    announceState();
                }
                updateDisplay();
            });
        }).start();
    }

    /** Speaks a move (SAN) when the screen has a speech engine (speechNotification on). */
    public void speak(String san) {
        // only the computer screen has a speech engine
        TextToSpeech speech = activity instanceof ChessComputerActivity ? ((ChessComputerActivity) activity).textToSpeech : null;
        if (speech != null) {
            // "O-O-O" is replaced before "O-O" so a long castle is not read as a short one.
            // Example: "Nxe5+" becomes "knight takes e5 check" once the doubled spaces are
            // collapsed.
            speech.speak(san.replace("O-O-O", "long castle").replace("O-O", "short castle").replace("N", "knight ")
                    .replace("B", "bishop ").replace("R", "rook ").replace("Q", "queen ").replace("K", "king ")
                    .replace("x", " takes ").replace("=", " promotes to ").replace("+", " check").replace("#", " mate")
                    .replaceAll(" +", " ").trim(),
                    TextToSpeech.QUEUE_FLUSH, null, "move");
        }
    }

    /** Redraws the board: selection, last move, the selected piece's targets, the redo button. */
    public void updateDisplay() {
        // With autoFlip on, a two-player board is flipped exactly when black (0) is to move.
        if (playMode == 1 && autoFlip && flipped != (engine.getTurn() == 0)) {
            flip();
        }
        int lastFrom = -1, lastTo = -1;
        // The last move marked is the one leading to the board shown, not the list's last move.
        if (currentBoard > 0) {
            int last = moves.get(currentBoard - 1);
            lastFrom = last & 0x3f;
            lastTo = (last >> 6) & 0x3f;
        }
        ArrayList<Integer> targets = new ArrayList<>();
        // Target hints appear only when the showMovesHint setting is on.
        if (selectedSquare != -1 && showMovesHint) {
            for (int move : legalMoves(selectedSquare, -1)) {
                targets.add((move >> 6) & 0x3f);
            }
        }
        // The array order is selected square, last from and last to, with -1 meaning none.
        updateBoard(engine, new int[]{selectedSquare, lastFrom, lastTo}, targets);
        View redoButton = activity.findViewById(R.id.redoButton);
        // The redo button is looked up each time, and a layout without one is passed over.
        if (redoButton != null) {
            redoButton.setVisibility(redoAvailable ? View.VISIBLE : View.GONE);
        }
    }

    // ---------------------------------------------------------------- preferences

    public void savePreferences(SharedPreferences.Editor editor) {
        // Saved as the number of moves played up to the board shown.
        editor.putInt("boardNum", currentBoard);
        // both game screens share these preferences: the board number applies to its own screen only
        editor.putBoolean("boardNumTwoPlayers", twoPlayers);
    }

    /** Reads the board settings and goes to the saved board of the loaded game. */
    public void loadPreferences(SharedPreferences preferences) {
        showMovesHint = preferences.getBoolean("showMoveshint", true);
        autoFlip = preferences.getBoolean("autoflipBoard", false);
        if (playMode == 0) {
            // The playAsBlack setting makes the player side 0; without it the player is side 1.
            int side = preferences.getBoolean("playAsBlack", false) ? 0 : 1;
            if (side != humanSide) {
                humanSide = side;
                tags.put("White", humanSide == 1 ? "Player" : "Computer");
                tags.put("Black", humanSide == 1 ? "Computer" : "Player");
            }
            // Against the computer the board is turned so that the player's side is at the bottom.
            if (flipped != (humanSide == 0)) {
                flip();
            }
        }
        // The saved board is used only when it was saved by the same kind of screen; otherwise the
        // list's end is used. Example: a board saved by the two-player screen is ignored by the
        // computer screen.
        int boardNum = preferences.getBoolean("boardNumTwoPlayers", twoPlayers) == twoPlayers
                ? preferences.getInt("boardNum", moves.size()) : moves.size();
        // Only a board before the list's end causes a jump; an equal or larger number leaves the
        // board as it is.
        if (boardNum < moves.size()) {
            goToMove(boardNum);
        }
        // After loading, the computer may be the side to move and so start its reply.
        startComputerMove();
    }

    /** Copies the bundled book to path (or the app's files folder) and loads it. Worker thread. */
    public void loadOpeningDb(String path, InputStream in, int n) {
        File file = new File(path);
        try {
            // On failure, the bundled db.bin asset is copied into the app's files folder instead.
            if (!copy(in, file)) {
                file = new File(activity.getFilesDir(), "db.bin");
                if (!copy(activity.getAssets().open("db.bin"), file)) {
                    return;
                }
            }
            openingDbPath = file.getPath();
            // n is passed to the engine together with the path.
            engine.loadDB(openingDbPath, n);
        } catch (Exception e) {
            Log.e(TAG, "loadOpeningDb: " + e);
        }
    }

    /** Copies into file; false (nothing written) when its folder does not exist or the copy fails. */
    public static boolean copy(InputStream in, File file) {
        try {
            File parent = file.getParentFile();
            // The stream is closed even when the copy is refused, so the caller never has to close
            // it.
            if (parent == null || !parent.isDirectory()) {
                in.close();
                return false;
            }
            // Both streams are closed by the try-with-resources, whether the copy succeeds or
            // throws.
            try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = input.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            }
            return true;
        } catch (Exception e) {
            Log.i(TAG, "copy to " + file + " failed: " + e);
            return false;
        }
    }

    // ---------------------------------------------------------------- PGN

    public Date getDate() {
        return new Date(date);
    }

    public void setDate(long millis) {
        date = millis;
        // The US locale keeps the digits ASCII in the PGN Date tag.
        tags.put("Date", new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(new Date(millis)));
    }

    public String getWhite() {
        return tags.get("White");
    }

    public String getBlack() {
        return tags.get("Black");
    }

    /** Result of the game as far as the list goes: "1-0", "0-1", "1/2-1/2" or "*". */
    public String getResult() {
        // A board inside the list has no final result.
        if (currentBoard != moves.size()) {
            return "*";
        }
        switch (engine.getState()) {
            // In a mate the side to move has lost, so black (0) to move gives "1-0".
            case 6: return engine.getTurn() == 0 ? "1-0" : "0-1";
            case 4: case 5: case 7: case 8: return "1/2-1/2";
            default: return "*";
        }
    }

    public static String quote(String value) {
        // Backslashes are doubled before quotes get their backslash, so the added backslashes are
        // not doubled again. A null value becomes "?".
        return value == null ? "?" : value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /** The whole game (every stored move) as PGN. */
    public String getPgn() {
        StringBuilder pgn = new StringBuilder();
        String result = getResult();
        pgn.append("[Event \"").append(quote(tags.get("Event"))).append("\"]\n");
        pgn.append("[Date \"").append(quote(tags.get("Date"))).append("\"]\n");
        pgn.append("[White \"").append(quote(getWhite())).append("\"]\n");
        pgn.append("[Black \"").append(quote(getBlack())).append("\"]\n");
        pgn.append("[Result \"").append(result).append("\"]\n");
        // The SetUp and FEN tags are written only for games that did not begin at the standard
        // start.
        if (!startFen.equals(START_FEN)) {
            pgn.append("[SetUp \"1\"]\n");
            pgn.append("[FEN \"").append(startFen).append("\"]\n");
        }
        pgn.append("\n");
        int number = startMoveNumber;
        // A number goes before each white move; a game starting with black to move gets "N..."
        // once. Example: black to move on move 12 gives "12... Nf6 13. e4".
        for (int i = 0; i < notations.size(); i++) {
            int side = sideToMoveAt(i);
            if (side == 1) {
                pgn.append(number).append(". ");
            } else if (i == 0) {
                pgn.append(number).append("... ");
            }
            pgn.append(notations.get(i)).append(' ');
            if (side == 0) {
                number++;
            }
        }
        pgn.append(result);
        return pgn.toString();
    }

    /**
     * Matches a [Name "value"] tag whose value may contain backslash escapes, such as \".
     */
    public static final Pattern TAG_PATTERN = Pattern.compile("\\[\\s*(\\w+)\\s+\"((?:[^\"\\\\]|\\\\.)*)\"\\s*\\]");

    /** Tag values of a PGN text. */
    public static Map<String, String> parseTags(String pgn) {
        Map<String, String> found = new LinkedHashMap<>();
        Matcher matcher = TAG_PATTERN.matcher(pgn);
        while (matcher.find()) {
            // A tag name that appears twice keeps its last value.
            found.put(matcher.group(1), matcher.group(2).replace("\\\"", "\"").replace("\\\\", "\\"));
        }
        return found;
    }

    /** The move tokens of a PGN text: no tags, comments, variations, numbers, NAGs or result. */
    public static List<String> moveTokens(String pgn) {
        String text = TAG_PATTERN.matcher(pgn).replaceAll(" ");
        // Removes {...} comments and ; comments up to the end of the line.
        text = text.replaceAll("\\{[^}]*\\}", " ").replaceAll(";[^\\n]*", " ");
        String previous;
        // Strips the innermost variations on each pass until nothing changes, so nested variations
        // go too. Example: "(1... e5 (1... c5))" needs two passes.
        do {
            previous = text;
            text = text.replaceAll("\\([^()]*\\)", " ");
        } while (!text.equals(previous));
        List<String> tokens = new ArrayList<>();
        for (String token : text.split("\\s+")) {
            // Strips a move number fused to its move. Example: "12.e4" and "12...Nf6" give "e4"
            // and "Nf6".
            token = token.replaceAll("^\\d+\\.+", "");
            if (token.isEmpty() || token.startsWith("$") || token.equals("*") || token.equals("1-0")
                    || token.equals("0-1") || token.equals("1/2-1/2") || token.matches("\\.+")) {
                continue;
            }
            tokens.add(token);
        }
        return tokens;
    }

    /** Loads a PGN game by replaying its moves. Returns false, keeping the game, when it fails. */
    public boolean loadPgn(String pgn) {
        Map<String, String> found = parseTags(pgn);
        // A PGN without a FEN tag starts from the standard position.
        String fen = found.getOrDefault("FEN", START_FEN);
        // Keeps the old game so that any failure can restore it in full.
        String oldFen = startFen;
        int oldMoveNumber = startMoveNumber, oldBoard = currentBoard;
        List<Integer> oldMoves = new ArrayList<>(moves);
        List<String> oldNotations = new ArrayList<>(notations);

        boolean ok = engine.initFEN(fen);
        if (ok) {
            startFrom(fen);
            for (String token : moveTokens(pgn)) {
                // Each token is parsed against the engine's current position and then played, so
                // tokens must come in game order.
                int move = engine.parseMove(token);
                if (move == -1 || !applyMove(move)) {
                    Log.i(TAG, "loadPgn: no move " + token);
                    ok = false;
                    break;
                }
                moves.add(move);
                notations.add(engine.getMyMoveToString());
            }
        }
        // Restoring replays the old list to the old board; startFrom has already dropped any
        // running search, and no reply is restarted here.
        if (!ok) {
            startFen = oldFen;
            startMoveNumber = oldMoveNumber;
            moves.clear();
            moves.addAll(oldMoves);
            notations.clear();
            notations.addAll(oldNotations);
            rebuild(oldBoard);
            return false;
        }
        // A loaded game is shown at its end.
        currentBoard = moves.size();
        redoAvailable = false;
        selectedSquare = -1;
        // Only Event, White and Black are taken over; a tag missing from the PGN keeps its old
        // value.
        for (String key : new String[]{"Event", "White", "Black"}) {
            if (found.containsKey(key)) {
                tags.put(key, found.get(key));
            }
        }
        if (found.containsKey("Date")) {
            try {
                // A Date that cannot be parsed leaves the old date and tag.
                setDate(new SimpleDateFormat("yyyy.MM.dd", Locale.US).parse(found.get("Date")).getTime());
            } catch (Exception e) {
                // keeps the date it had
            }
        }
        return true;
    }
}
