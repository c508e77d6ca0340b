package app.online.helper;

import android.util.Log;

import app.settings.ChessPrefs;

import com.dorvolio.multiplayer.online.OnlineActivity;
import com.dorvolio.online.models.Room;

import e.e.b.b.p.d_2;
import e.e.b.b.p.i_2;
import e.e.d.z.k_2;
import e.e.d.z.y;

/**
 * Completes the lookup of the room document. A room is created under helper.roomId only when no
 * document exists there.
 */
public class RoomCreateListener implements d_2<k_2> {

    public final ChessOnlineHelper helper;

    public RoomCreateListener(ChessOnlineHelper helper){
        this.helper = helper;
    }

    @Override public void onComplete(i_2<k_2> task) {
        if (task.m()) {
            k_2 doc = task.j();
            if (!doc.a()) {
                String key = helper.roomId;
                Log.i("ChessOnlineHelpertest","Room Creating with roomId:"+key);
                // The matched node is removed before the new room is written.
                helper.removeMatchedNode("createRoom");

                e.e.d.r.d0.j0 user = (e.e.d.r.d0.j0) helper.auth.f;

                e.e.d.z.j_2 ref = helper.firestore.a("R").a(key);
                    // The creator takes slot 1: c and pk1 both hold the current uid, and s starts
                    // at 0.
                    Room room = new Room();
                    room.setC(user.q.p);
                    room.setPk1(user.q.p);
                    room.setPp1(ChessPrefs.getInstance().getMyUser().getP());
                    room.setPn1(ChessPrefs.getInstance().getMyUser().getN());
                    room.setC1(helper.turnTime);
                    room.setB(helper.turn);
                    room.setS(0);
                    ref.h(room, y.d).b(
                            new RoomCreatedListener(helper,key)
                    );
            }else{
                // An existing document is only logged, and no error callback is fired.
                Log.i("ChessOnlineHelpertest","createRoom.onComplete document exist:"+doc.e());

            }
        }else{
            // A failed lookup is reported to the activity as a room error.
            Log.i("ChessOnlineHelpertest","createRoom failed error::"+task.i().getMessage());
            if (helper.activityCallback != null){
                ((OnlineActivity.HelperCallback)helper.activityCallback).onRoomError();
            }
        }
    }
}
