package app.online.helper;

import android.util.Log;

import app.settings.ChessPrefs;

import com.dorvolio.online.models.MyUser;
import com.dorvolio.online.models.Room;

import e.e.d.z.c0;
import e.e.d.z.j_2;
import e.e.d.z.k_2;
import e.e.d.z.p;
import e.e.d.z.y;

/**
 * Transaction body that claims a free player slot in roomRef for the current user.
 */
public class RoomTransactionHandler implements c0.a<Room> {

    public final ChessOnlineHelper helper;
    public final j_2 roomRef;

    public RoomTransactionHandler(ChessOnlineHelper helper, j_2 roomRef){
        this.helper =helper;
        this.roomRef = roomRef;
    }

    @Override public Room a(c0 transaction) throws p {
        Log.i("ChessOnlineHelpertest","runTransaction.apply");

        // The room is read before any write within the same transaction.
        k_2 documentSnapshot = transaction.a(roomRef);
        Room room = null;
        if (documentSnapshot.a()) {
            Log.i("ChessOnlineHelpertest","runTransaction.apply documentSnapshot exist ::"+documentSnapshot.e());
            room = documentSnapshot.g(Room.class);
        }
        String message = "";
        if (room!=null){
            Log.i("ChessOnlineHelpertest","runTransaction.apply room!=null");
            MyUser user = ChessPrefs.getInstance().getMyUser();

            e.e.d.r.d0.j0 currentUser = (e.e.d.r.d0.j0) helper.auth.f;
            String conversionUid = currentUser.q.p;

            if (ChessOnlineHelper.isRoomPlayer(helper, room)) {
                message+= "onRoomJoin.transaction player is already in room";
            } else if (!(room.getB() <= ChessPrefs.getInstance().getTimeControl())) {
                message += "Entry fee is not available";
            }else {
                // Slot 1 can be refilled only by the room's creator. Anyone else takes slot 2 if
                // it is empty. When both are taken, the room is written back unchanged.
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
                transaction.d(roomRef, room, y.d);
                message += "runTransaction.apply returning";
            }

        }else{
            message+="room is null::data:";
        }
        Log.i("ChessOnlineHelpertest",message);
        // The room is returned even when joining was refused, and null when the document is
        // missing.
        return room;
    }
}
