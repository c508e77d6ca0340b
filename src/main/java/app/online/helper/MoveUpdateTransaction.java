/*
 * Transaction body for a move-state change. It reads the move document and, when the stored state
 * differs from the new one, merges in the new state and reports a win for the player not named in
 * cu.
 */
package app.online.helper;

import com.dorvolio.online.models.ChessMove;

import com.google.firebase.firestore.Transaction;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.SetOptions;

public class MoveUpdateTransaction implements Transaction.Function {
    public final ChessOnlineHelper helper;
    public final DocumentReference docRef;
    public final int newState;

    public MoveUpdateTransaction(ChessOnlineHelper helper, DocumentReference docRef, int newState) {

        this.helper = helper;
        this.docRef = docRef;
        this.newState = newState;
    }

    @Override
    public Object apply(Transaction transaction) {
        DocumentSnapshot snapshot = transaction.get(docRef);
        ChessMove chessMove =null;
        if (snapshot != null && snapshot.a())
            chessMove =  snapshot.g(ChessMove.class);
            if (chessMove != null && newState !=chessMove.getS()) {
                chessMove.setS(newState);
                transaction.set(docRef, chessMove, SetOptions.MERGE_ALL_FIELDS);
                String pi = "p1";
                // A cu of p1 credits p2, and any other value credits p1. For example, newState 5
                // with cu p1 calls reportWin("p2", 5).
                if (chessMove.getCu().equalsIgnoreCase("p1")) {
                    pi = "p2";
                }

                helper.reportWin(pi, newState);

            }
        return chessMove;
    }


}
