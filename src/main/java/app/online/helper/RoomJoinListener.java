/*
 * Acts on the Room produced by a join attempt. A failed task or a null room reports onRoomError. A
 * room that lists this user copies its b value into helper.turn, sets the activity's matchState to
 * 1, opens the game, and starts the room and match listeners. Any other room is treated as a
 * failed join.
 */
package app.online.helper;

import android.util.Log;

import app.settings.ChessPrefs;

import com.dorvolio.multiplayer.online.OnlineActivity;
import com.dorvolio.online.models.Room;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class RoomJoinListener implements OnCompleteListener<Room> {

    public final ChessOnlineHelper helper;
    public final String roomId;

    public  RoomJoinListener(ChessOnlineHelper helper, String roomId){
        this.helper = helper;
        this.roomId=roomId;
    }

    @Override public void onComplete(Task<Room> task) {
        if (task.isSuccessful()){
            Room room = task.getResult();
            if (room == null){
                Log.i("ChessOnlineHelpertest","transaction onSuccess::room == null");
                if (helper.activityCallback!= null) {
                    ((OnlineActivity.HelperCallback)helper.activityCallback).onRoomError();
                }
            }else if (ChessOnlineHelper.isRoomPlayer(helper, room)) {
                Log.i("ChessOnlineHelpertest","transaction onSuccess::playerExistInRoom");
                helper.turn = room.getB();
                if (helper.activityCallback!= null) {
                    OnlineActivity.HelperCallback callback = (OnlineActivity.HelperCallback) helper.activityCallback;
                    // State 1 marks the joining side, as opposed to 0 for the creator.
                    callback.activity.matchState = 1;
                    Log.i("OnlineActivitytest", "ChessOnlineHelper.onRoomJoined:" + roomId);
                    OnlineActivity.openGame(callback.activity);
                }
                // The listeners are attached even when there is no callback to open the game.
                ChessOnlineHelper.attachRoomListener(helper);
                helper.listenForMatch();
            } else {
                // A room that doesn't list this user always ends in onRoomError, whatever its
                // values.
                Log.i("ChessOnlineHelpertest","transaction onSuccess::else");

                // bet and balance are read here without being compared
                room.getB();
                ChessPrefs.getInstance().getTimeControl();
                if (helper.activityCallback != null) {
                    ((OnlineActivity.HelperCallback)helper.activityCallback).onRoomError();
                }
            }
        }else{
            Log.i("ChessOnlineHelpertest","onRoomJoin.onComplete task failed::"+task.i().getMessage());
            if (helper.activityCallback!= null) {
                ((OnlineActivity.HelperCallback)helper.activityCallback).onRoomError();
            }
        }
    }
}
