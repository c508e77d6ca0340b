/*
 * Runs a search countdown for a SearchBaseFragment. On each tick it sends the fragment the
 * remaining milliseconds and then a text refresh. On finish it shows zero, cancels the fragment's
 * timer, clears the fragment's timer reference and ends the search.
 */
package app.onlinesearch;

import android.os.CountDownTimer;

public class SearchCountDownTimer extends CountDownTimer {
    public final SearchBaseFragment fragment;

    public SearchCountDownTimer(SearchBaseFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }
    @Override
    public void onTick(long millisUntilFinished) {
        fragment.updateRemainingTime(millisUntilFinished);
        fragment.updateSearchingText();
    }

    @Override
    public void onFinish() {
        fragment.updateRemainingTime(0);
        if (fragment.countDownTimer != null) {
            fragment.countDownTimer.cancel();
            fragment.countDownTimer = null;
        }
        fragment.onSearchFinished();
    }

}
