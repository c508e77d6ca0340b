/*
 * Continues room creation after the room document is fetched. Depending on the fetched result, it
 * writes a new Room with this user in the first player slot, then hands completion to
 * RoomCreatedListener with the same key. A failed fetch reports onRoomError to the activity
 * callback.
 */
package app.online.helper;

import android.util.Log;

import app.settings.ChessPrefs;

import com.dorvolio.multiplayer.online.OnlineActivity;
import com.dorvolio.online.models.Room;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.auth.internal.FirebaseUserImpl;
import com.google.firebase.firestore.DocumentReference;

public class RoomCreateListener implements OnCompleteListener<DocumentSnapshot> {

    public final ChessOnlineHelper helper;

    public RoomCreateListener(ChessOnlineHelper helper){
        this.helper = helper;
    }

    @Override public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot doc = task.getResult();
            // The room is written only when doc.a() is false; otherwise the result is only logged
            // and no callback fires.
            if (!doc.a()) {
                String key = helper.roomId;
                Log.i("ChessOnlineHelpertest","Room Creating with roomId:"+key);
                // removeMatchedNode runs before the write, tagged with the caller name createRoom.
                helper.removeMatchedNode("createRoom");

                FirebaseUserImpl user = (FirebaseUserImpl) helper.auth.currentUser;

                DocumentReference ref = helper.firestore.a("R").a(key);
                    Room room = new Room();
                    // The creator id and the first player key both come from user.q.p, while the
                    // first player's p and n values come from the stored MyUser.
                    room.setC(user.q.p);
                    room.setPk1(user.q.p);
                    room.setPp1(ChessPrefs.getInstance().getMyUser().getP());
                    room.setPn1(ChessPrefs.getInstance().getMyUser().getN());
                    room.setC1(helper.turnTime);
                    room.setB(helper.turn);
                    room.setS(0);
                    // MERGE_ALL_FIELDS merges these fields into any existing document instead of
                    // replacing it.
                    ref.set(room, SetOptions.MERGE_ALL_FIELDS).addOnCompleteListener(
                            new RoomCreatedListener(helper,key)
                    );
            }else{
                Log.i("ChessOnlineHelpertest","createRoom.onComplete document exist:"+doc.e());

            }
        }else{
            Log.i("ChessOnlineHelpertest","createRoom failed error::"+task.i().getMessage());
            if (helper.activityCallback != null){
                ((OnlineActivity.HelperCallback)helper.activityCallback).onRoomError();
            }
        }
    }
}
