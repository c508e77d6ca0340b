/*
 * Shows the screen used while a private room is created. It inflates the createroomfragment
 * layout, gives the whole container the GameActivity typeface, and binds the room-code text, the
 * submit button and the star image. b0 sets U and starts the star spinning, onSearchFinished stops
 * it, and showMessage writes text into the room-code view. Each of these checks its view for null,
 * so a call made before onViewCreated leaves the views untouched.
 */
package app.onlinesearch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import chess.GameActivity;

import app.util.ScreenScale;

import com.dorvolio.multiplayer.R;

public class CreateRoomFragment extends PrivateSearchFragment {

    public ImageView starImage;
    public TextView roomCodeView;
    public Button submitButton;


    @Override
    public void b0() {
        U = true;
        // starImage is null until onViewCreated has bound it.
        if (starImage != null) {
            ScreenScale.rotate(starImage, 0.0f, 360.0f, 0.5f, 0.5f, 5000, Animation.INFINITE);
        }


    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.createroomfragment,container,false);
        return  v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The hosting activity must be a GameActivity, or this cast throws.
        ConstraintLayout layout=(ConstraintLayout)view.findViewById(R.id.createRoomcontainer);
        ((GameActivity)j()).applyTypefaceToViews(layout);

        roomCodeView=(TextView)view.findViewById(R.id.roomCodeTextView);
        submitButton=(Button)view.findViewById(R.id.submitToJoinButton);
        starImage = (ImageView) view.findViewById(R.id.starShape_imageView);

    }

    @Override
    public void onSearchFinished() {
        if (starImage != null){
            starImage.clearAnimation();
        }
    }

    @Override
    public void showMessage(String message) {
       // Text sent before the view exists is dropped, not queued.
       if(roomCodeView!=null){
           roomCodeView.setText(message);
       }
    }
}
