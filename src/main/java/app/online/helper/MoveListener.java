/*
 * Reacts to each snapshot of a watched move document and converts it to a ChessMove. Repeats are
 * skipped by comparing the move's timestamp with the pair kept on ChessOnlineHelper. A new move is
 * forwarded to the game fragment's handler, and the fragment's turn clock is restarted. One
 * computed wait duration drives both that clock and a delayed message posted to
 * ChessOnlineHelper.turnHandler.
 */
package app.online.helper;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.onlinesearch.OnlineChessFragment;
import app.onlinesearch.TurnTimer;
import app.settings.ServerTimeSyncer;

import com.dorvolio.multiplayer.online.OnlineActivity;
import com.dorvolio.online.models.ChessMove;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.Timestamp;

public class MoveListener implements EventListener<DocumentSnapshot> {


    public final ChessOnlineHelper helper;


    public MoveListener(ChessOnlineHelper helper){
        this.helper = helper;
    }

    @Override public void onEvent(DocumentSnapshot value, FirebaseFirestoreException error) {

        // Listener errors are only logged, and the progress indicator is left as it is.
        if (error != null) {
            Log.i("ChessOnlineHelpertest","moveListener onEvent error:"+error.getMessage());
            return;
        }
        // Any event without an error hides the progress indicator, even one ignored below.
        if (helper.activityCallback != null){
            ((OnlineActivity.HelperCallback)helper.activityCallback).onShowProgressChanged(false);
        }
        // Null snapshots, snapshots where value.a() is false and events flagged by value.d.a_5 are
        // all passed over.
        boolean fromCache = value != null && value.d.a_5;
        if (value != null && value.a() && !fromCache){
            Log.i("ChessOnlineHelpertest","move Listener onEvent value:"+value);
            ChessMove move = value.g(ChessMove.class);
            if (move!=null) {
                Timestamp timstamp = (Timestamp) move.getTi();
                if (timstamp!=null){
                    // skip an event whose stamp matches the last handled move
                    if (timstamp.p != helper.turnStartTime ||
                            timstamp.q!= helper.unusedCounter ){
                        // The p and q pair is kept on the helper, so a later event carrying the
                        // same pair counts as a repeat.
                        helper.turnStartTime = timstamp.p;
                        helper.unusedCounter = timstamp.q;
                        long msTime = timstamp.p * 1000;
                        // diff is p * 1000 minus the local clock shifted by ServerTimeSyncer's
                        // offset, so it goes negative as the stamp falls behind that clock.
                        long diff =    msTime - (System.currentTimeMillis() + ServerTimeSyncer.instance.offset);
                        boolean isInvite = move.getCu().equalsIgnoreCase(helper.playerId);

                        // For example, with diff at -3000 the wait is 77000 ms when the move's Cu
                        // equals this player's id, and 79000 ms otherwise.
                        long waitDuration =  diff + 80000L;
                        if (!isInvite) {
                            waitDuration += 2000L;
                        }
                        OnlineActivity.HelperCallback callback = (OnlineActivity.HelperCallback) helper.activityCallback;
                        // Without a callback or a game fragment the fragment steps are skipped,
                        // but the helper's timer is still stopped and the delayed message is still
                        // sent.
                        OnlineChessFragment fragment = callback != null ? callback.activity.gameFragment : null;
                        if (fragment != null) {
                            Log.i("ChessFragmentOnlineTest", "onChessMoveReceived");
                            fragment.lastMove = move;
                            // The move reaches moveHandler as message 1 before the old clock is
                            // stopped and a new TurnTimer ticking every 1000 ms is started.
                            Message message = fragment.moveHandler.obtainMessage(1);
                            message.obj = move;
                            message.what = 1;
                            fragment.moveHandler.sendMessage(message);
                            fragment.stopClock();
                            Log.i("ChessFragmentOnlineTest", "rescheduleTimer::" + waitDuration);
                            (fragment.clockTimer = new TurnTimer(fragment, waitDuration, 1000L)).start();
                            Log.i("ChessFragmentOnlineTest", "wait time is::" + waitDuration);
                            OnlineActivity activity = callback.activity;
                            if (activity.awaitingMove) {
                                activity.awaitingMove = false;
                            }
                        }
                        helper.stopTurnTimer2();
                        sendMoveData(move,waitDuration);
                    }else{
                        Log.i("ChessOnlineHelpertest","move Listener onEvent seconds or nanos are same");
                    }
                }else{
                    Log.i("ChessOnlineHelpertest","move Listener onEvent Timestamp null");
                }
            }else{
                Log.i("ChessOnlineHelpertest","move Listener onEvent move null");
            }

        }else{

            Log.i("ChessOnlineHelpertest","moveListener onEvent null or not exist");
        }
    }

    /**
     * Posts message 6 carrying state 9 to the static turnHandler after waitDuration; Android's
     * Handler treats a negative delay as zero, so an overdue turn fires at once.
     */
    private void sendMoveData (ChessMove move,long waitDuration){
        if (ChessOnlineHelper.turnHandler != null) {
            Message msg;
            Bundle bundle = new Bundle();
            bundle.putInt("state",9);
            msg = ChessOnlineHelper.turnHandler.obtainMessage( 6);
            msg.what = 6;
            msg.setData(bundle);
            Handler turnHandler = ChessOnlineHelper.turnHandler;
            if (turnHandler != null) {
                turnHandler.sendMessageDelayed(msg, waitDuration);
            }
        }
    }


}
