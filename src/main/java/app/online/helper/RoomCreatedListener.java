/*
 * Finishes room creation once the room write completes. On success it sets matchState to 0 on both
 * the helper and the activity, shows the room id in the current search fragment, and starts
 * listening for the room and the match. A failed write only reports onRoomError.
 */
package app.online.helper;

import android.util.Log;

import app.onlinesearch.SearchBaseFragment;

import com.dorvolio.multiplayer.online.OnlineActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class RoomCreatedListener implements OnCompleteListener<Void> {


    public final ChessOnlineHelper helper;
    public final String roomId;

    public RoomCreatedListener(ChessOnlineHelper helper,String roomId){
        this.helper = helper;
        this.roomId = roomId;
    }

    @Override public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            // State 0 marks the creator; the joining side sets 1.
            helper.matchState = 0;
            if (helper.activityCallback != null){
                OnlineActivity.HelperCallback callback = (OnlineActivity.HelperCallback) helper.activityCallback;
                Log.i("OnlineActivitytest", "ChessOnlineHelper.onRoomCreated:" + roomId);
                OnlineActivity activity = callback.activity;
                activity.matchState = 0;
                SearchBaseFragment searchFragment = activity.currentFragment;
                if (searchFragment != null) {
                    searchFragment.showMessage(roomId);
                }
            }
            // These two calls run whether or not an activity callback is set, so listening starts
            // even with no UI to notify.
            ChessOnlineHelper.attachRoomListener(helper);
            helper.listenForMatch();

        }else{
            if (helper.activityCallback!=null){
                ((OnlineActivity.HelperCallback)helper.activityCallback).onRoomError();
            }
        }
    }
}
