/*
 * Handles the "yes" answer of the castle dialog by searching the engine's legal-move list for a
 * castling move from the board's selected square to the stored target, then handing the first
 * match to continueMove.
 */
package app.chess.dialog;

import android.content.DialogInterface;

import app.util.ScreenScale;

public class CastleListener implements android.content.DialogInterface.OnClickListener {
    public final ChessBoardView board;
    public final int toIndex;

    public CastleListener(ChessBoardView view,int index){
        this.board = view;
        this.toIndex = index;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        for (int i = 0, move_size = board.jni.getMoveArraySize(); i < move_size; i++) {
            int move = board.jni.getMoveArrayAt(i);
            // Only castling moves qualify, so a plain king move with the same from and to squares
            // is passed over.
            if ((move & 0x3f) == board.fromIndex && (((move >> 6) & 0x3f) == toIndex) && (ScreenScale.isShortCastle(move)|| ScreenScale.isLongCastle(move))) {
                board.continueMove(toIndex,true,move);
                return;
            }
        }
    }

}
