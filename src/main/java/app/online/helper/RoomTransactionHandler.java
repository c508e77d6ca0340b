/*
 * Runs inside a Firestore transaction to place the current user into a room. It reads the room and
 * makes no write when the user is already a player or room.getB() exceeds the stored time control.
 * Otherwise it fills an empty player slot and writes the room back with a merge. The Room it read
 * is returned in every case, null when none was parsed, and the log message records which branch
 * ran.
 */
package app.online.helper;

import android.util.Log;

import app.settings.ChessPrefs;

import com.dorvolio.online.models.MyUser;
import com.dorvolio.online.models.Room;

import com.google.firebase.firestore.Transaction;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.auth.internal.FirebaseUserImpl;

public class RoomTransactionHandler implements Transaction.Function<Room> {

    public final ChessOnlineHelper helper;
    public final DocumentReference roomRef;

    public RoomTransactionHandler(ChessOnlineHelper helper, DocumentReference roomRef){
        this.helper =helper;
        this.roomRef = roomRef;
    }

    /**
     * Firestore can run apply again when the document changes during the transaction, so the read
     * and the slot choice are redone from fresh data each time.
     */
    @Override public Room apply(Transaction transaction) throws FirebaseFirestoreException {
        Log.i("ChessOnlineHelpertest","runTransaction.apply");

        DocumentSnapshot documentSnapshot = transaction.get(roomRef);
        Room room = null;
        if (documentSnapshot.a()) {
            Log.i("ChessOnlineHelpertest","runTransaction.apply documentSnapshot exist ::"+documentSnapshot.e());
            room = documentSnapshot.g(Room.class);
        }
        String message = "";
        if (room!=null){
            Log.i("ChessOnlineHelpertest","runTransaction.apply room!=null");
            MyUser user = ChessPrefs.getInstance().getMyUser();

            FirebaseUserImpl currentUser = (FirebaseUserImpl) helper.auth.currentUser;
            String conversionUid = currentUser.q.p;

            if (ChessOnlineHelper.isRoomPlayer(helper, room)) {
                message+= "onRoomJoin.transaction player is already in room";
            } else if (!(room.getB() <= ChessPrefs.getInstance().getTimeControl())) {
                message += "Entry fee is not available";
            }else {
                // Slot 1 is taken only when it is empty and the room's c value is this user's id;
                // otherwise an empty slot 2 is used. When neither applies, the room is still
                // written back unchanged.
                if (room.getPk1() == null && room.getC().equals(conversionUid)) {
                    room.setPk1(conversionUid);
                    room.setPp1(user.getP());
                    room.setPn1(user.getN());
                    room.setC1(helper.turnTime);
                } else if (room.getPk2() == null) {
                    room.setPk2(conversionUid);
                    room.setPp2(user.getP());
                    room.setPn2(user.getN());
                    room.setC2(helper.turnTime);
                }
                transaction.set(roomRef, room, SetOptions.MERGE_ALL_FIELDS);
                message += "runTransaction.apply returning";
            }

        }else{
            message+="room is null::data:";
        }
        Log.i("ChessOnlineHelpertest",message);
        // The returned room includes any slot filled just above, not a fresh read of the stored
        // document.
        return room;
    }
}
