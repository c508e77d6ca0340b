package app.online.helper;

import com.dorvolio.online.models.ChessMove;

import e.e.d.z.c0;
import e.e.d.z.j_2;
import e.e.d.z.k_2;
import e.e.d.z.y;

public class MoveUpdateTransaction implements c0.a {
    public final ChessOnlineHelper helper;
    public final j_2 docRef;
    public final int newState;

    public MoveUpdateTransaction(ChessOnlineHelper helper, j_2 docRef, int newState) {

        this.helper = helper;
        this.docRef = docRef;
        this.newState = newState;
    }

    @Override
    public Object a(c0 transaction) {
        k_2 snapshot = transaction.a(docRef);
        ChessMove chessMove =null;
        if (snapshot != null && snapshot.a())
            chessMove =  snapshot.g(ChessMove.class);
            // The document is written only when the state changes, so sending the same state again
            // neither rewrites it nor reports a second win.
            if (chessMove != null && newState !=chessMove.getS()) {
                chessMove.setS(newState);
                transaction.d(docRef, chessMove, y.d);
                // The winner is the player opposite cu: a cu of "p1" gives "p2", and any other
                // value gives "p1".
                String pi = "p1";
                if (chessMove.getCu().equalsIgnoreCase("p1")) {
                    pi = "p2";
                }

                helper.reportWin(pi, newState);

            }
        return chessMove;
    }


}
