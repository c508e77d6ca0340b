/*
 * Keeps the helper in step with the room document. For each room snapshot in which the signed-in
 * user is a player, it copies C into userId and B into turn, then asks the activity to handle the
 * room update. Errors and absent rooms are only logged.
 */
package app.online.helper;

import android.util.Log;

import com.dorvolio.multiplayer.online.OnlineActivity;
import com.dorvolio.online.models.Room;

import app.chess.callback.GameBoard;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;

public class RoomListener implements EventListener {
    public final ChessOnlineHelper helper;

    public RoomListener(ChessOnlineHelper helper) {

        this.helper = helper;
    }

    @Override
    public void onEvent(Object value, FirebaseFirestoreException e) {
        if (e != null) {
            Log.i("ChessOnlineHelpertest", "setUpRoomListener Event room Listener:error::" + e.getMessage());
            return;
        }

        DocumentSnapshot snapshot = (DocumentSnapshot) value;

        if (snapshot != null && snapshot.a()) {

            Room room = snapshot.g(Room.class);
            // Non-players are skipped, so a room whose Pk1 and Pk2 both differ from the user
            // leaves userId and turn unchanged.
            if (room != null && ChessOnlineHelper.isRoomPlayer(helper, room)) {
                // userId is what clearRoom later checks before resetting the room.
                helper.userId = room.getC();
                helper.turn = room.getB();
                //notify callback
                GameBoard callback = helper.activityCallback;
                if (callback != null) {
                    // The cast assumes every GameBoard set as activityCallback is an
                    // OnlineActivity.HelperCallback; any other type throws ClassCastException.
                    OnlineActivity.HelperCallback activityCallback = (OnlineActivity.HelperCallback) callback;
                    Log.i("OnlineActivitytest", "ChessOnlineHelper.onRoomUpdated:");
                    OnlineActivity.handleRoomUpdate(activityCallback.activity);
                }

            }


        } else {
            Log.i("ChessOnlineHelpertest", "setUpRoomListener Event Document Does not exit");

        }


    }
}
