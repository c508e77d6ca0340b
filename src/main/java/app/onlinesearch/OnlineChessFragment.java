/*
 * Shows an online chess game with two player rows (name, photo, clock) and a ChessBoardView built
 * in onViewCreated. Moves arrive as ChessMove objects in Messages sent to moveHandler. Its
 * handleMessage applies the move to the board engine, flashes a check or mate banner, rebuilds the
 * position from the move's FEN-style string and, once a player id is known, fills both player
 * rows. host must be an OnlineActivity.OnlineGameCallback and onViewCreated must run before the
 * first message. stopClock cancels clockTimer, and updateGameOverState and handleTimerFinished
 * both call it.
 */
package app.onlinesearch;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import chess.GameActivity;

import app.chess.callback.GameCallback;
import app.chess.dialog.ChessBoardView;
import app.util.ScreenScale;

import com.dorvolio.multiplayer.MyApplication;
import com.dorvolio.multiplayer.R;
import com.dorvolio.multiplayer.online.OnlineActivity;
import com.dorvolio.online.models.ChessMove;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class OnlineChessFragment extends Fragment{

    public ChessBoardView board;
    public ImageView bottomPhoto, topPhoto;
    public ChessMove lastMove;
    public CountDownTimer clockTimer;
    public TextView topNameView;
    public TextView bottomNameView;
    public TextView topTimeView;
    public TextView bottomTimeView;
    public GameCallback host;
    /**
     * Stays true until the first message that arrives with a known player id, and while it is true
     * each message resets the board orientation.
     */
    public boolean initialSetup=true;
    public boolean timerEnabled = false;
    /**
     * Handler's no-argument constructor binds it to the thread that creates the fragment, and each
     * message must carry a ChessMove in obj.
     */
    public MoveHandler moveHandler=new MoveHandler();

    /**
     * Formats milliseconds as minutes and seconds, dropping whole hours, and does not read the
     * fragment argument. 125000 ms gives 2 minutes and 125 − 120 = 5 seconds, so "02:05"; 3725000
     * ms gives 62 − 60 = 2 minutes and 5 seconds, also "02:05".
     */
    public static String formatTime(OnlineChessFragment fragment, long time) {
        return String.format(Locale.ENGLISH, "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(time) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(time)),
                TimeUnit.MILLISECONDS.toSeconds(time) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        topNameView = (TextView) view.findViewById(R.id.topPlayerName);
        bottomNameView = (TextView) view.findViewById(R.id.bottomPlayerName);
        topTimeView = (TextView) view.findViewById(R.id.topPlayertime);
        bottomTimeView = (TextView) view.findViewById(R.id.bottomPlayerTime);
        bottomPhoto = (ImageView)view.findViewById(R.id.bottomPlayerPhoto);
        topPhoto = (ImageView)view.findViewById(R.id.topPlayerPhoto);

        (((GameActivity) j())).applyTypeface(topNameView);
        (((GameActivity) j())).applyTypeface(bottomNameView);
        (((GameActivity) j())).applyTypeface(topTimeView);
        (((GameActivity) j())).applyTypeface(bottomTimeView);

        board=new ChessBoardView(j());
        // reset the board view to an empty state
        Log.i("IcsChessViewtest", "init() called");
        board.fromIndex = -1;
        board.toIndex = -1;
        board.moveHistory.clear();
        // Input stays off until the first move message turns it on.
        board.inputEnabled = false;
        board.flipped = false;
        board.paintBoard2();

        // The move-hint setting is read once here, so changing the preference later has no effect
        // until the view is created again.
        board.showMoves = ((GameActivity) j()).getChessPreferences().getBoolean("showMoveshint", true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.chessfragmentonline, container, false);
        return v;
    }

    public final void stopClock() {
        if (clockTimer != null){
            Log.i("ChessFragmentOnlineTest","cancleTimer");
            clockTimer.cancel();
        }

    }

    /**
     * The result is in: stop the clock and take input off the board.
     */
    public void updateGameOverState() {
        stopClock();
        board.inputEnabled = false;
    }

    /**
     * Called from TurnTimer.onFinish. When time runs out it only stops the clock and leaves board
     * input as it is.
     */
    public static void handleTimerFinished(OnlineChessFragment fragment) {
        fragment.stopClock();

    }


    /**
     * Handles each ChessMove in a fixed order: apply the move, show the state banner, reload the
     * position from its string, then set up the player rows once. The reload replaces the engine
     * position whenever the string has at least placement, side and castling fields.
     */
    public class MoveHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            ChessMove move = (ChessMove) msg.obj;
            String player = null;
            // player stays null when the activity has no chess helper, and the orientation and
            // player-row steps below depend on it.
            if (((OnlineActivity.OnlineGameCallback) host).activity.chessOnlineHelper != null) {
                player = ((OnlineActivity.OnlineGameCallback) host).activity.chessOnlineHelper.playerId;
            }
            // Read before initialSetup is cleared at the end, so the board orientation is set only
            // until the first message with a player id.
            boolean firstPosition = initialSetup;
            board.lastMove=move;
            board.playerName = player;

            // the move is skipped when it is already the last one in the history
            int from = move.getF();
            int to = board.lastMove.getT();
            int numBoard = board.jni.getNumBoard();
            boolean alreadyApplied = false;
            // The newest history entry, at numBoard − 1, holds a move code with the from square in
            // bits 0–5 and the to square in bits 6–11. For from 12 and to 28 the code is 12 +
            // 28×64 = 1804, and 1804 & 63 = 12 while (1804 >> 6) & 63 = 28, so the move counts as
            // applied.
            if (board.moveHistory.size() >= numBoard && numBoard > 0) {
                int lastCode = board.moveHistory.get(numBoard - 1).moveCode;
                alreadyApplied = (lastCode & 0x3f) == from && (lastCode >> 6 & 0x3f) == to;
            }
            if (!alreadyApplied) {
                if (board.jni.move(board.lastMove.getM()) != 0) {
                    // The entry is stored at getNumBoard() − 1, read after the move, together with
                    // the engine's text for the move and the raw value getM.
                    board.addMoveToHistory(board.jni.getNumBoard() - 1, board.jni.getMyMoveToString(), "", board.lastMove.getM());
                    board.paintBoard2();
                }
            } else {
                board.paintBoard2();
            }

            int state=move.getS();
            int enPassantSquare = -1;
            // The banner runs only when no banner is animating and the state is 2 or 6, which pick
            // the check and mate texts. animating is set below and the text is hidden 2500 ms
            // later through board.handler, so while animating is true further states show no new
            // banner.
            if ((!board.animating) && ((state == 2) || (state == 6))) {
                board.fadingText.setVisibility(View.VISIBLE);
                switch (state) {
                    case 2: {
                        board.fadingText.setText(R.string.state_check);
                        break;
                    }
                    case 4: {
                        board.fadingText.setText(R.string.state_draw_material);
                        break;
                    }
                    case 5: {
                        board.fadingText.setText(R.string.state_draw_50);
                        break;
                    }
                    case 6: {
                        board.fadingText.setText(R.string.state_mate);
                        break;
                    }
                    case 7: {
                        board.fadingText.setText(R.string.state_draw_stalemate);
                        break;

                    }
                    case 8: {
                        board.fadingText.setText(R.string.state_draw_repeat);
                        break;
                    }
                    default: {
                        board.fadingText.setText(R.string.state_play);
                        break;
                    }
                }
                // Alpha runs from 0.2 to 1 over 2500 ms and back, repeating; clearAnimation first
                // drops any fade still attached.
                Animation fadeAnimation = new AlphaAnimation(0.2f, 1);
                fadeAnimation.setDuration(2500);
                fadeAnimation.setRepeatMode(Animation.REVERSE);
                fadeAnimation.setRepeatCount(Animation.INFINITE);
                board.fadingText.clearAnimation();
                board.fadingText.startAnimation(fadeAnimation);

                board.animating = true;
                board.handler.postDelayed(() -> board.hideFadingText(), 2500);
            }

            String fen = move.getBr();
            Log.i("IcsChessViewtest", "parseFen::" + fen);
            // A "p1" player id in any case leaves the board unflipped; "p2", any other id or a
            // null id flips it.
            if (firstPosition) {
                if ("p1".equalsIgnoreCase(player)) {
                    board.flipped = false;
                } else {
                    board.flipped = true;
                }
            }
            board.inputEnabled = true;
            board.jni.reset();
            board.resetSquareStates();
            try {
                // piece placement: lower case is black (0), upper case is white (1)
                int square = 0;
                int index = 0;
                // Squares are counted 0 to 63 in string order. A piece letter places one piece and
                // advances one square, a digit skips that many empty squares, and '/' advances
                // nothing. For "rnbqkbnr/pppppppp/8" the rook lands on 0, the pawns fill 8 to 15,
                // and '8' moves the count to 24.
                while (square < 64 && index < fen.length()) {
                    String symbol = fen.substring(index, index + 1);
                    index++;
                    int pieceType = -1;
                    int color = 1;
                    int step = 1;
                    if (symbol.equals("k")) {
                        pieceType = 5;
                        color = 0;
                    } else if (symbol.equals("K")) {
                        pieceType = 5;
                    } else if (symbol.equals("q")) {
                        pieceType = 4;
                        color = 0;
                    } else if (symbol.equals("Q")) {
                        pieceType = 4;
                    } else if (symbol.equals("r")) {
                        pieceType = 3;
                        color = 0;
                    } else if (symbol.equals("R")) {
                        pieceType = 3;
                    } else if (symbol.equals("b")) {
                        pieceType = 2;
                        color = 0;
                    } else if (symbol.equals("B")) {
                        pieceType = 2;
                    } else if (symbol.equals("n")) {
                        pieceType = 1;
                        color = 0;
                    } else if (symbol.equals("N")) {
                        pieceType = 1;
                    } else if (symbol.equals("p")) {
                        pieceType = 0;
                        color = 0;
                    } else if (symbol.equals("P")) {
                        pieceType = 0;
                    } else {
                        // Any other character, such as a space met before square 64, makes
                        // parseInt throw. The catch logs it, and the pieces already placed stay
                        // without a turn being set or a commit.
                        step = symbol.equals("/") ? 0 : Integer.parseInt(symbol);
                    }
                    if (pieceType != -1) {
                        board.jni.putPiece(square, pieceType, color);
                    }
                    square += step;
                }
                // remaining fields: side to move, castling, en passant, half moves
                index++;
                if (index < fen.length()) {
                    String[] fields = fen.substring(index).split(" ");
                    if (fields.length > 0) {
                        int turn = fields[0].equals("w") ? 1 : 0;
                        // Castling, turn and the commit run only when a castling field exists, so
                        // a string with just placement and side leaves pieces placed but not
                        // committed.
                        if (fields.length > 1) {
                            // Rights are read by whether each letter is present: "KQkq" sets all
                            // four, "Kq" sets white king and black queen, and "-" sets none.
                            int blackKingCastle = fields[1].contains("k") ? 1 : 0;
                            int blackQueenCastle = fields[1].contains("q") ? 1 : 0;
                            int whiteKingCastle = fields[1].contains("K") ? 1 : 0;
                            int whiteQueenCastle = fields[1].contains("Q") ? 1 : 0;
                            int halfMoves = 0;
                            if (fields.length > 2) {
                                if (!fields[2].equals("-")) {
                                    enPassantSquare = ScreenScale.parseSquare(fields[2]);
                                }
                                if (fields.length > 3) {
                                    halfMoves = Integer.parseInt(fields[3]);
                                }
                            }
                            board.jni.setCastlingsEPAnd50(whiteQueenCastle, whiteKingCastle, blackQueenCastle, blackKingCastle, enPassantSquare, halfMoves);
                            board.jni.setTurn(turn);
                            board.jni.commitBoard();
                            board.paintBoard2();
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("IcsChessViewtest", "parseFen exception::" + e.toString());
            }

            // Runs once a player id is known. The bottom row shows the local player and the top
            // row shows the other of "p1" and "p2".
            if (initialSetup && player != null) {
                // Element 0 of each returned array is shown as the name, and element 1 is passed
                // to loadImage for the photo.
                String[] playerInfo = ((OnlineActivity.OnlineGameCallback) host).getPlayerInfo(player);
                String[] OpponentplayerInfo = ((OnlineActivity.OnlineGameCallback) host).getPlayerInfo(player.equalsIgnoreCase("p1") ? "p2" : "p1");
                String playerName = playerInfo[0];
                bottomNameView.setText(playerName);
                ScreenScale.loadImage(MyApplication.appContext, bottomPhoto, playerInfo[1]);
                topNameView.setText(OpponentplayerInfo[0]);
                ScreenScale.loadImage(MyApplication.appContext, topPhoto, OpponentplayerInfo[1]);
                initialSetup = false;
            }
            super.handleMessage(msg);
        }
    }

}
