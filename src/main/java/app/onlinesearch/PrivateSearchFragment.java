/*
 * Shows the private-game search screen and passes its two buttons to the hosting OnlineActivity:
 * the create button calls createRoom and the join button calls startRandomSearch. onCreateView
 * inflates the layout, and onViewCreated then styles it and attaches the listeners. Both casts
 * need the host to be a GameActivity and an OnlineActivity.
 */
package app.onlinesearch;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import chess.GameActivity;

import com.dorvolio.multiplayer.R;
import com.dorvolio.multiplayer.online.OnlineActivity;

public class PrivateSearchFragment extends SearchBaseFragment {

//Inflates the private search layout.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.privatesearchingscreen, container, false);
    }
//Sets listeners for the create room button and the join room button.
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The typeface is applied to the whole container, so every view inside it is styled once,
        // before the screen is used.
        ConstraintLayout constraintLayout = view.findViewById(R.id.privatesearchingcontainer);
        ((GameActivity)j()).applyTypefaceToViews(constraintLayout);

        Button createRoomBtn = view.findViewById(R.id.createRoomButton);
        // If a button is missing from the layout it is skipped, so the screen still opens but that
        // action is unavailable.
        if (createRoomBtn != null) {
            createRoomBtn.setOnClickListener(view1 -> {
                Log.i("privateSearchngScrtestt", "create Button clicked");
                ((OnlineActivity)j()).createRoom();
            });
        }
        Button joinRoomBtn = view.findViewById(R.id.joinRoomButton);
        if (joinRoomBtn != null) {
            joinRoomBtn.setOnClickListener(view1 -> {
                Log.i("privateSearchngScrtestt", "joinRoom Button clicked");
                ((OnlineActivity)j()).startRandomSearch();
            });
        }
    }
}
