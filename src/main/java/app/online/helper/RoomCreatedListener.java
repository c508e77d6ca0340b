package app.online.helper;

import android.util.Log;

import app.onlinesearch.SearchBaseFragment;

import com.dorvolio.multiplayer.online.OnlineActivity;

import e.e.b.b.p.d_2;
import e.e.b.b.p.i_2;

/**
 * Runs once the new room has been written. Success makes this device the room creator.
 */
public class RoomCreatedListener implements d_2<Void> {


    public final ChessOnlineHelper helper;
    public final String roomId;

    public RoomCreatedListener(ChessOnlineHelper helper,String roomId){
        this.helper = helper;
        this.roomId = roomId;
    }

    @Override public void onComplete(i_2<Void> task) {
        if (task.m()) {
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
            // The room listener is attached and match listening starts even when no activity
            // callback is set.
            ChessOnlineHelper.attachRoomListener(helper);
            helper.listenForMatch();

        }else{
            if (helper.activityCallback!=null){
                ((OnlineActivity.HelperCallback)helper.activityCallback).onRoomError();
            }
        }
    }
}
