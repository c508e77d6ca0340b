package app.chess.dialog;

import android.content.DialogInterface;

import app.util.ScreenScale;

/**
 * Handles a choice for the square in from. Choosing the square that is already selected clears the
 * selection instead of making a move.
 */
public class MoveOnClickListener implements DialogInterface.OnClickListener {
    public final ChessBoardView board;
    public final int from;

    public MoveOnClickListener(ChessBoardView board, int from) {
        this.board = board;
        this.from = from;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (board.fromIndex != from) {
            final int cnt = board.jni.getMoveArraySize();

            // Only the non-castling move from the selected square to this one is played. The
            // castling move between the same squares is skipped.
            for (int i = 0; i < cnt; i++) {
                int move = board.jni.getMoveArrayAt(i);
                // bits 0-5 hold the from-square (the selected one), bits 6-11 the to-square
                if ((move & 0x3f) == board.fromIndex && ((move >> 6 & 0x3f) == from) && (!ScreenScale.isShortCastle(move)) && (!ScreenScale.isLongCastle(move))) {
                    board.continueMove(from, true, move);
                    break;
                }
            }
        } else {
            board.fromIndex = -1;
        }
    }
}
