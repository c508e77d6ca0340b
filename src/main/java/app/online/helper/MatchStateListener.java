/*
 * Reacts to the match status document by forwarding each ms value to the activity and storing it
 * in matchState. On status 2 it marks the player online and attaches the result and move
 * listeners. On 3 or 4 it stops the timer, removes the listeners and detaches the connection
 * listener. Other status values are only forwarded and stored.
 */
package app.online.helper;

import android.util.Log;

import com.dorvolio.multiplayer.online.OnlineActivity;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;

public class MatchStateListener implements EventListener {
    public final ChessOnlineHelper helper;
    public final String matchKey;

    public MatchStateListener(ChessOnlineHelper helper, String matchKey) {

        this.helper = helper;
        this.matchKey = matchKey;
    }

    @Override
    public void onEvent(Object value, FirebaseFirestoreException e) {

        Log.i("ChessOnlineHelpertest", "matchStateListener onEvent::" + value);

        if (e != null) {
            Log.i("ChessOnlineHelpertest", "matchStateListener onEvent::error:" + e.getMessage());
            return;
        }
        // Stops when the helper is not set up or no key was passed in.
        if (helper.auth == null || helper.firestore == null || matchKey == null) {
            return;
        }
        DocumentSnapshot snapshot = (DocumentSnapshot) value;
        boolean source = snapshot != null
                && snapshot.d.a_5;


        if (snapshot != null && snapshot.a()) {
            Log.i("ChessOnlineHelpertest", "value!=null value::" + value);

            try {
                // A missing ms yields null, which the activity still receives; unboxing it into
                // matchState then throws, and the catch logs it.
                Integer status = snapshot.d("ms", Integer.class);
                //send to view
                if (helper.activityCallback != null)
                    ((OnlineActivity.HelperCallback) helper.activityCallback).onMatchStateChanged(status);

                helper.matchState = status;
                switch (status) {

                    // Status 2 re-attaches both listeners on every snapshot carrying it, and each
                    // attach removes its predecessor first.
                    case 2:
                        ChessOnlineHelper.setOnlinePresence(helper);

                        ChessOnlineHelper.attachResultListener(helper, matchKey);
                        ChessOnlineHelper.attachMoveListener(helper, matchKey);


                        break;
                    case 3:
                    case 4:
                        helper.stopTurnTimer2();
                        helper.resetConnection();
                        ChessOnlineHelper.removePresenceListener(helper);

                        break;


                }
            } catch (Exception err) {
                Log.i("ChessOnlineHelpertest", "matchStateListener number format exception or null::" + err.getMessage());

            }
        } else {

            Log.i("ChessOnlineHelpertest", "matchStateListener onEvent::value null" + value);
        }


    }
}
