/*
 * Counts down a turn and writes the remaining time into the clock row of the player whose id
 * matches lastMove.getCu(), setting the other row to "00:00". When the countdown ends it calls
 * OnlineChessFragment.handleTimerFinished, which stops the clock. fragment.host must be an
 * OnlineActivity.OnlineGameCallback, and fragment.lastMove must be set before the first tick.
 */
package app.onlinesearch;

import android.os.CountDownTimer;
import android.util.Log;

import app.chess.callback.GameCallback;

import com.dorvolio.multiplayer.online.OnlineActivity;

public class TurnTimer extends CountDownTimer {

    public final OnlineChessFragment fragment;

    public TurnTimer(OnlineChessFragment fragment, long seconds, long millis) {
        // seconds is passed as CountDownTimer's total length in milliseconds, and millis as its
        // tick interval.
        super(seconds, millis);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        GameCallback host =fragment.host;
        if (((OnlineActivity.OnlineGameCallback) host).activity.chessOnlineHelper != null) {
            // The id match ignores case. A match means the local player's turn, so the bottom row
            // counts down.
            if (fragment.lastMove.getCu().equalsIgnoreCase(((OnlineActivity.OnlineGameCallback) host).activity.chessOnlineHelper.playerId))
            {
                fragment.bottomTimeView.setText(OnlineChessFragment.formatTime(fragment, millisUntilFinished));
                fragment.topTimeView.setText("00:00");
            } else {
                fragment.topTimeView.setText(OnlineChessFragment.formatTime(fragment, millisUntilFinished));
                fragment.bottomTimeView.setText("00:00");
            }
        }else{
            if (fragment.lastMove.getCu().equalsIgnoreCase(null))
            {
                fragment.bottomTimeView.setText(OnlineChessFragment.formatTime(fragment, millisUntilFinished));
                fragment.topTimeView.setText("00:00");
            } else {
                fragment.topTimeView.setText(OnlineChessFragment.formatTime(fragment, millisUntilFinished));
                fragment.bottomTimeView.setText("00:00");
            }
        }

        // With timerEnabled set, the first tick writes the labels and then calls stopClock.
        if (fragment.timerEnabled) fragment.stopClock();
    }

    @Override
    public void onFinish() {
        Log.i("ChessFragmentOnlineTest","rescheduleTimer.onFinish::");
        OnlineChessFragment.handleTimerFinished(fragment);
    }
}
