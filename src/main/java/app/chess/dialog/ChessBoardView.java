/*
 * Runs tap-driven move input for an online board. A first tap selects a piece, and a second tap is
 * matched against the engine's legal-move list. The match then opens a promotion or castling
 * dialog or goes straight to continueMove. continueMove plays the move on the engine, records it
 * in moveHistory and hands a ChessMove to the activity's ChessOnlineHelper. fromIndex, toIndex,
 * pieceSelected and longClickConfirm are state shared by the click handlers, the dialog listeners
 * and paintBoard2, which redraws highlights from them.
 */
package app.chess.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import chess.multi.JNI;

import com.dorvolio.multiplayer.R;
import com.dorvolio.multiplayer.online.OnlineActivity;
import com.dorvolio.online.models.ChessMove;

import app.board.BoardTables;
import app.history.MoveRecord;
import app.online.helper.ChessOnlineHelper;
import app.util.ScreenScale;

import com.google.firebase.firestore.FieldValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ChessBoardView extends chess.ChessBoardView {
    public TextView fadingText;
    public Handler handler;
    /**
     * Gates handleClick; continueMove sets it false once the engine accepts a move, and nothing in
     * this class sets it back to true.
     */
    public boolean inputEnabled;
    public boolean showMoves;
    public List<MoveRecord> moveHistory;
    /**
     * Set by a long press while a piece is selected, and cleared once the resulting move attempt
     * finishes, valid or not.
     */
    public boolean longClickConfirm;
    public OnlineActivity activity2;
    public JNI jni;
    /**
     * When true, a first tap selects a piece of the side not to move, and the second tap is only
     * stored as toIndex without playing anything.
     */
    public boolean flipped2 = false;
    public boolean animating = false;
    /**
     * -1 means no square is selected; otherwise it is compared with the low six bits of each
     * packed move.
     */
    public int fromIndex=-1;
    public int toIndex = -1;
    /**
     * Must be set before continueMove gets a valid move, because its getCu() is read there without
     * a null check.
     */
    public ChessMove lastMove;
    public String playerName;
    public boolean pieceSelected = false;

    public ChessBoardView(Activity activity){
        super(activity);
        // The board must be built on a thread that has a Looper, or requireNonNull throws here.
        handler=new Handler(Objects.requireNonNull(Looper.myLooper()));
        jni = new JNI();
        jni.reset();
        moveHistory = new ArrayList<MoveRecord>();
        // The activity must be an OnlineActivity, or this cast throws ClassCastException.
        activity2 = (OnlineActivity)activity;
        fromIndex=-1;
        toIndex = -1;
        flipped2 = false;
        fadingText = (TextView) activity.findViewById(R.id.fadeingTextView_chessfragonline);

        initBoard(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int index = indexOfSquare(view);
                        int displayIndex = toDisplayIndex(index);
                        ChessBoardView.handleClick(ChessBoardView.this,displayIndex);
                    }
                },
                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        Log.i("IcsChessViewtest", "OnLongClickListener m_iFrom ->" + fromIndex + "   m_iTo ->" + toIndex);
                        // A long press acts only when a piece is already selected; returning false
                        // otherwise leaves the event unconsumed.
                        if (fromIndex != -1) {
                            longClickConfirm = true;
                            int index = indexOfSquare(view);
                            int displayIndex = toDisplayIndex(index);
                            ChessBoardView.handleClick(ChessBoardView.this,displayIndex);
                            return true;
                        }
                        return false;
                    }
                }
        );
    }

    /**
     * Shared entry for taps and long presses; index is the square in display order, already
     * converted by the caller.
     */
    public static void handleClick(ChessBoardView view ,int index) {
        Log.i("IcsChessViewtest", "handleClick index:" + index);
        if (!view.inputEnabled) {
            return;
        }
        view.toIndex =-1;
        // Tapping any piece of the side to move drops the current selection, so the branch below
        // reselects that piece instead of treating it as a target.
        if (view.jni.pieceAt(view.jni.getTurn(), index) != -1) {
            view.fromIndex = -1;
        }
        boolean promotion = false;
        boolean castleMove = false;
        if (view.fromIndex == -1) {
            // In flipped mode the piece must belong to the side opposite getTurn(), otherwise to
            // the side to move; a tap on an empty or wrong-colored square with nothing selected
            // does nothing.
            if (view.flipped2) {
                if (view.jni.pieceAt(view.jni.getTurn() == 1 ? 0 : 1, index) == -1) {
                    return;
                }
            } else {
                if (view.jni.pieceAt(view.jni.getTurn(), index) == -1) {
                    return;
                }
            }
            if (view.longClickConfirm) {
                view.longClickConfirm = false;
            }
            view.fromIndex = index;
            view.pieceSelected = true;
        } else {
            view.pieceSelected = false;

            if (!view.flipped2) {
                int move = -1;
                boolean isValid = false;
                // A nonzero ambiguous-castle result keeps the tap alive even on the from-square,
                // so the castle dialog can open; otherwise tapping the selected square again
                // deselects it without repainting.
                if (view.jni.isAmbiguousCastle(view.fromIndex, index) != 0) {
                    castleMove = true;
                } else if (index == view.fromIndex) {
                    view.fromIndex = -1;
                    return;
                }
                try {
                    if (view.jni.isEnded() == 0) {
                        // Once isEnded() is nonzero the scan is skipped, isValid stays false, and
                        // continueMove rejects the tap.
                        synchronized (view) {
                            int i, move_size = view.jni.getMoveArraySize();
                            Log.i("IcsChessViewtest", "handle click::moveArraysize:" + move_size);
                            // Only the first matching move is kept. If none matches, move still
                            // holds the last entry scanned, but isValid stays false so
                            // continueMove ignores it.
                            for (i = 0; i < move_size; i++) {
                                move = view.jni.getMoveArrayAt(i);
                                // bits 0-5 hold the from-square, bits 6-11 the to-square
                                if ((move & 0x3f) == view.fromIndex && ((move >> 6) & 0x3f) == index) {
                                    isValid = true;
                                    //promotion test
                                    if ((view.jni.pieceAt(1, view.fromIndex) == 0 && BoardTables.m_arrPieceColor[1][view.fromIndex] == 6 && BoardTables.m_arrPieceColor[1][index] == 7) ||
                                            (view.jni.pieceAt(0, view.fromIndex) == 0 && BoardTables.m_arrPieceColor[0][view.fromIndex] == 6 && BoardTables.m_arrPieceColor[0][index] == 7)) {
                                        promotion = true;
                                    }
                                    break;
                                }
                            }

                            android.app.AlertDialog dialog = null;

                            // Promotion takes precedence over castling. Either dialog returns
                            // here, and its listener later calls continueMove with the chosen
                            // move.
                            if (promotion) {
                                String[] pieces = view.activity2.getResources().getStringArray(R.array.promotionpieces);
                                AlertDialog.Builder builder = new AlertDialog.Builder(view.activity2);
                                builder.setTitle(R.string.title_pick_promo);
                                builder.setSingleChoiceItems(pieces, 0, new PromotionListener(view, index));
                                dialog = builder.create();
                            } else if (castleMove) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(view.activity2);
                                builder.setTitle(R.string.title_castle);
                                builder.setPositiveButton(R.string.alert_yes, new CastleListener(view, index));
                                // Declining the castle passes the same target square to
                                // MoveOnClickListener.
                                builder.setNegativeButton(R.string.alert_no, new MoveOnClickListener(view,index));
                                dialog = builder.create();
                            }
                            if (dialog != null) {
                                dialog.show();
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    System.gc();
                    Log.i("IcsChessViewtest", "handleClick exception:" + e.getMessage());
                }
                view.continueMove(index, isValid, move);
                return;

            } else {
                // Flipped mode only records the target as a pending pair and repaints; the engine
                // is not moved.
                view.toIndex = index;
                Log.i("IcsChessViewtest", "pre move:" + view.fromIndex + "-" + view.toIndex);
            }
        }
        view.paintBoard2();
    }

    /**
     * Shared finish for direct taps and both dialog listeners; move is the packed engine move and
     * index the target square.
     */
    public final void continueMove(int index, boolean isValid, int move) {
        Log.i("IcsChessViewtest", "continueMove::index:"+index+" isValid:"+isValid+" move:"+move);
        // A rejected tap clears the target and any pending long-press flag but keeps fromIndex, so
        // the piece stays selected.
        if (!isValid){
            Log.i("IcsChessViewtest","continueMove isValid:"+isValid);
            toIndex = -1;
            if (!longClickConfirm) {
                return;
            }
            longClickConfirm = false;
            return;
        };
        // When the last move's Cu differs from playerName, the move is only formatted as notation
        // and drawn as a target, and the selection is cleared; the engine is not advanced.
        if (!lastMove.getCu().equalsIgnoreCase(playerName)){
            Log.i("IcsChessViewtest", "continueMove::else");
            String sendString;
            if (ScreenScale.isShortCastle(move)) {
                sendString = "0-0";
            }
            else if (ScreenScale.isLongCastle(move)) {
                sendString = "0-0-0";
            }
            else {
                sendString = ScreenScale.squareName(fromIndex) +
                        "-" +
                        ScreenScale.squareName(index);
            }
            Log.i("OnlineActivitytest", "sendString::move:" + sendString);
            toIndex = index;
            paintBoard2();
            fromIndex = -1;
            return;
        }
        Log.i("IcsChessViewtest", "continueMove::_bConfirmMove:"+"false"+" _bConfirmMoveLongClick:"+ longClickConfirm +" isUserPlaying:"+ lastMove.getCu().equalsIgnoreCase(playerName));
        toIndex = index;
        Log.i("IcsChessViewtest","jni.move before:"+"fen:"+jni.toFEN());
        // A zero result means the engine refused the move; nothing is recorded or sent, and only
        // the flags below are reset.
        if (jni.move(move) != 0) {

            inputEnabled = false;
            String sMove = jni.getMyMoveToString();
            // getNumBoard() - 1 is the slot the new record should take, and addMoveToHistory trims
            // any later entries first.
            addMoveToHistory(jni.getNumBoard() - 1,
                    sMove,
                    "",
                    move);
            int state = jni.getState();

            ChessMove move2 = new ChessMove();
            // For states 1 and 2, Cu becomes "p2" when the last Cu equals "p1" ignoring case, and
            // "p1" otherwise; any other state keeps the last Cu unchanged.
            if (state == 1 || state == 2){
                move2.setCu(lastMove.getCu().equalsIgnoreCase("p1")?"p2":"p1");
            }else{
                move2.setCu(lastMove.getCu());
            }
            move2.setM(move);
            // The record carries the FEN taken after the engine applied the move, along with the
            // packed move, both squares, a server timestamp and the state.
            move2.setBr(jni.toFEN());
            move2.setF(fromIndex);
            move2.setT(toIndex);
            move2.setTi(FieldValue.SERVER_TIMESTAMP_INSTANCE);
            move2.setS(state);
            ChessOnlineHelper helper = activity2.chessOnlineHelper;
            // Nothing is sent unless the helper and its matchKey exist, yet the engine and history
            // have already advanced either way.
            if (helper != null && helper.matchKey!=null){

                helper.firestore.a("Games").a(helper.matchKey).c("mn").a("m").g(move2);
                helper.reportWin(move2.getCu(), move2.getS());
            }


        }
        Log.i("IcsChessViewtest","jni.move after:"+"fen:"+jni.toFEN());

        if (longClickConfirm) {
            longClickConfirm = false;
        }

    }

    /**
     * For a positive index, entries are dropped from the end until fewer than index remain, so the
     * new record lands at position index - 1. With index 3 and five entries, three are dropped and
     * the add leaves three. A negative index skips trimming and only appends.
     */
    public final void addMoveToHistory(int index, String notation,String extra,int move){
        if (index >= 0) {
            while (moveHistory.size() >= index) {
                moveHistory.remove(moveHistory.size() - 1);
            }
        }
        moveHistory.add(new MoveRecord(notation,extra,move));
    }

    public void hideFadingText() {
        animating = false;
        fadingText.clearAnimation();
        fadingText.setVisibility(View.GONE);
    }



    public final void paintBoard2 (){
        ArrayList<Integer> moves = new ArrayList<>();
        // Destinations are gathered only when showMoves is on, a square is selected and the game
        // hasn't ended; an exception keeps whatever was collected so far.
        if (showMoves && fromIndex!=-1) {
            try {
                if (jni.isEnded() == 0) {
                    synchronized (this) {
                        int from, to;
                        int move, i, move_size = jni.getMoveArraySize();
                        Log.i("IcsChessViewtest", "paintBoard()->getMoveArraySize: " + move_size);
                        for (i = 0; i < move_size; i++) {
                            move = jni.getMoveArrayAt(i);
                            from = move & 0x3f;
                            if (fromIndex == from) {
                                to = (move >> 6) & 0x3f;
                                moves.add(to);
                            }
                        }
                    }
                }else{
                    Log.i("IcsChessViewtest", "paintBoard()->jni ended non zero ");
                }
            } catch (Exception e) {
                Log.i("IcsChessViewtest", "PaintBoard()->exception:" + e.getMessage());
                System.gc();
            }
        }
        // The from-square is highlighted only while pieceSelected is true; otherwise -1 takes its
        // place, and toIndex is passed in both cases.
        if (pieceSelected) {
            updateBoard(jni, new int[]{fromIndex, toIndex}, moves);
        }else{
            updateBoard(jni, new int[]{-1,toIndex}, moves);
        }
    }

}
