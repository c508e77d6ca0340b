/*
 * Ends the game on this client when a result document arrives. It marks the activity's match state
 * and the fragment as over, submits the stored rating to the online leaderboard, and shows the
 * result through onGameOver three seconds later. Nothing happens without an activity callback, or
 * when the snapshot yields no WinDetails.
 */
package app.online.helper;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dorvolio.multiplayer.R;
import com.dorvolio.multiplayer.online.OnlineActivity;
import com.dorvolio.online.models.UserStats;
import com.dorvolio.online.models.WinDetails;

import app.chess.callback.GameBoard;
import app.onlinesearch.OnlineChessFragment;
import app.settings.ChessPrefs;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;

import java.util.Objects;

public class WinDetailsListener implements EventListener {
    public final ChessOnlineHelper helper;

    public WinDetailsListener(ChessOnlineHelper helper) {

        this.helper = helper;
    }

    @Override
    public void onEvent(Object value, FirebaseFirestoreException error) {
        if (error != null) {
            Log.i("ChessOnlineHelpertest", "setResultListener Event room Listener:error::" + error.getMessage());
            return;
        }
        Log.i("ChessOnlineHelpertest", "Result Listener onEvent...value:" + value);
        DocumentSnapshot snapshot = (DocumentSnapshot) value;

        // A null snapshot, or one that fails its check, is ignored without logging.
        if (snapshot == null || !snapshot.a()) {
            return;
        }

        WinDetails details = snapshot.g(WinDetails.class);
        if (details != null) {
            GameBoard callback = helper.activityCallback;
            // The delayed onGameOver is posted to the Looper of the thread delivering this event;
            // requireNonNull throws if that thread has none.
            if (callback != null) {
                OnlineActivity.HelperCallback activityCallback = (OnlineActivity.HelperCallback) callback;
                Log.i("OnlineActivitytest", "onWinDetailsReceived::" + details);
                OnlineActivity activity = activityCallback.activity;
                // The state is set to 7 before the fragment is marked over and before the score is
                // submitted.
                activity.matchState = 7;
                OnlineChessFragment fragment = activity.gameFragment;
                if (fragment != null) {
                    Log.i("ChessFragmentOnlineTest", "gameOver()");
                    fragment.timerEnabled = true;
                    fragment.updateGameOverState();
                }
                UserStats stats = ChessPrefs.getInstance().getUserStats();
                if (stats != null) {
                    // The score submitted is the locally stored UserStats rating, not anything
                    // from WinDetails; without stats the submission is skipped.
                    long rating = stats.getR();
                    activityCallback.activity.submitLeaderboardScore(R.string.leaderboard_chess_online, rating);
                }
                // show the result after a short delay
                new Handler(Objects.requireNonNull(Looper.myLooper()))
                        .postDelayed(() -> activityCallback.onGameOver(details), 3000L);
            }
        }
    }
}
