/*
 * Handles the promotion choice by setting the engine's promotion piece from the chosen row, then
 * playing the first legal move from the selected square to the target whose bits from 20 upward
 * equal that piece code.
 */
package app.chess.dialog;

import android.content.DialogInterface;
import android.util.Log;

public class PromotionListener implements DialogInterface.OnClickListener {


    public final ChessBoardView board;
    public final int toIndex;

    public PromotionListener(ChessBoardView board,int index){
        this.board = board;
        toIndex = index;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Row 0 gives 4 and row 3 gives 1, and the same 4 - which value must equal move >> 20
        // below.
        board.jni.setPromo(4-which);
        String[] pieces = { "q", "r", "b", "n" };
        Log.i("OnlineActivitytest", "sendString::move:" + "promote " + pieces[which]);
        for (int i = 0, move_size = board.jni.getMoveArraySize(); i < move_size; i++) {
            int move = board.jni.getMoveArrayAt(i);
            if ((move & 0x3f) == board.fromIndex && (((move >> 6) & 0x3f) == toIndex) && (move >> 20) == 4-which) {
                board.continueMove(toIndex,true,move);
                return;
            }
        }
    }
}
