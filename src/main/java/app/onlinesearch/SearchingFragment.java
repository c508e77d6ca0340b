/*
 * Shows the random-opponent search screen: a spinning star, a mm:ss countdown, and a searching
 * line whose trailing dots cycle. A SearchCountDownTimer calls updateRemainingTime and then
 * updateSearchingText on each tick. resetSearch brings back a single dot before a new countdown,
 * and onSearchFinished stops the star.
 */
package app.onlinesearch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ScreenScale;

import chess.GameActivity;

import com.dorvolio.multiplayer.R;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class SearchingFragment extends SearchBaseFragment {
    public ImageView playerImage1;
    public ImageView playerImage2;
    public ImageView rotatingShapeStar;
    public TextView playerName1;
    public TextView playerName2;
    public TextView remainingTimeText;
    public TextView searchingPlayerText;
    public String dotsSuffix = " .";

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ViewGroup constraintLayout = view.findViewById(R.id.constraintLayout);
        ((GameActivity)j()).applyTypefaceToViews(constraintLayout);
        playerImage1 = view.findViewById(R.id.playerImage1);
        playerImage2 = view.findViewById(R.id.playerImage2);
        playerName1 = view.findViewById(R.id.playerName1);
        playerName2 = view.findViewById(R.id.playerName2);
        rotatingShapeStar = view.findViewById(R.id.rotating_shape_star);
        remainingTimeText = view.findViewById(R.id.remainningTime);
        searchingPlayerText = view.findViewById(R.id.searchingPlayerText);
        // Start rotation animation
        if (rotatingShapeStar != null) {
            // The star keeps spinning until onSearchFinished clears its animation.
            ScreenScale.rotate(rotatingShapeStar, 0, 360, 0.5f, 0.5f, 5000, Animation.INFINITE);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.searchingscreen, container, false);
    }


    @Override
    public void updateRemainingTime(long remainingTime) {
        if (remainingTimeText != null) {
            if (C()) {
                // Zero is written directly as 00:00, which is the value SearchCountDownTimer sends
                // when it finishes.
                if (remainingTime == 0) {
                    remainingTimeText.setText("00:00");
                } else {
                    // Minutes are taken modulo an hour and seconds modulo a minute, so hours are
                    // dropped. For example, 125000 ms gives 2 and 5, shown as "02:05", and 3725000
                    // ms (1 h 2 min 5 s) also shows "02:05".
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(remainingTime) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(remainingTime));

                    long seconds = TimeUnit.MILLISECONDS.toSeconds(remainingTime) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(remainingTime));

                    // Locale.ENGLISH keeps the digits ASCII whatever the device language.
                    String formattedTime = String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds);
                    remainingTimeText.setText(formattedTime);
                }
            }
        }
    }

    @Override
    public void onSearchFinished() {
        // Stop rotation animation
        if (rotatingShapeStar != null) {
            rotatingShapeStar.clearAnimation();
        }
    }
    @Override
    public void resetSearch() {
        // Brings back a single dot, so the first tick of the next countdown shows the text with
        // one dot.
        dotsSuffix = " .";
    }

    @Override
    public void updateSearchingText() {
        if (C()&j()!=null) {
            // The text uses the suffix as it is before this tick advances it. " ." (length 2)
            // becomes " ..", " .." becomes " ...", and any other length goes back to " .", so
            // successive ticks show one, two, then three dots and repeat.
            String searchText = y(R.string.searching_for_player) + dotsSuffix;
            searchingPlayerText.setText(searchText);

            // Update dots according to count
            dotsSuffix = dotsSuffix.length() == 2 ? " .." : dotsSuffix.length() == 3 ? " ..." : " .";

        }
    }
}
