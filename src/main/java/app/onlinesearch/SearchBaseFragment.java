package app.onlinesearch;

import android.os.CountDownTimer;

import androidx.fragment.app.Fragment;

/**
 * Default hooks do nothing, so SearchCountDownTimer can drive any search screen.
 */
public class SearchBaseFragment extends Fragment {

    /**
     * SearchCountDownTimer.onFinish sets this to null.
     */
    public CountDownTimer countDownTimer;

    @Override
    public void X() {
        // Mark the lifecycle call as handled, then end the search display
        U=true;
        onSearchFinished();

    }

    public void showMessage(String message) {
        // Subclasses may override this method to show a message
    }

    public void onSearchFinished() {

        // Subclasses should override this method to handle when the search is finished
    }

    public void updateSearchingText() {

    }

    /**
     * Called before a new countdown starts; subclasses put their searching display back.
     */
    public void resetSearch() {
    }

    public void updateRemainingTime(long remainingTime) {
        // Subclasses should override this method to handle remaining time updates
    }
}
