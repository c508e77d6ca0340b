/*
 * Lets the player join a private room by typing its code. The layout is inflated, the GameActivity
 * typeface is applied and the join button gets a click handler. A click with an eight-character
 * code, an active OnlineActivity, a chess helper and a logged-in user stores the code on the
 * helper and starts a Firestore transaction through RoomTransactionHandler, whose completion goes
 * to RoomJoinListener. b0 sets U and spins the star image, and onSearchFinished stops that spin.
 */
package app.onlinesearch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvolio.multiplayer.R;
import com.dorvolio.multiplayer.online.OnlineActivity;

import chess.GameActivity;

import app.chess.auth.FirebaseAuthManager;
import app.online.helper.ChessOnlineHelper;
import app.online.helper.RoomJoinListener;
import app.online.helper.RoomTransactionHandler;
import app.util.ScreenScale;

import com.google.firebase.firestore.DocumentReference;

public class JoinRoomFragment extends PrivateSearchFragment {
    public ImageView starImage;
    public Button joinButton;
    public EditText roomCodeInput;

    @Override
    public void b0() {
        U = true;
        if (starImage != null) {
            ScreenScale.rotate(starImage, 0.0f, 360.0f, 0.5f, 0.5f, 5000, Animation.INFINITE);
        }


    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.joinroomfragment,container,false);
        return  v;
    }

    /**
     * Unlike CreateRoomFragment, this does not call super.onViewCreated.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ConstraintLayout layout=(ConstraintLayout)view.findViewById(R.id.joinRoomcontainer);
        ((GameActivity)j()).applyTypefaceToViews(layout);

        joinButton=(Button)view.findViewById(R.id.submitToJoinButton);
        roomCodeInput=(EditText)view.findViewById(R.id.editTextRoomJoin);
        joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String roomCode = roomCodeInput.getText().toString();
                // Only the length is checked, so "12345678" and "abcdefgh" both pass, while a
                // seven-character code gets the toast.
                if(roomCode.length()==8){
                    OnlineActivity activity =(OnlineActivity)(j());
                    if (activity.isActive()) {
                        // The waiting dialog appears before the helper and login checks, so it
                        // shows even when neither later step runs.
                        activity.showWaitingDialog();
                        ChessOnlineHelper onlineHelper = activity.chessOnlineHelper;
                        if (onlineHelper != null) {
                            // roomId is set on the helper before the helper is handed to
                            // RoomTransactionHandler and RoomJoinListener.
                            onlineHelper.roomId=roomCode;
                            if (FirebaseAuthManager.instance.isLoggedIn()) {
                                onlineHelper.removeMatchedNode("roomJoin");

                                DocumentReference roomRef = onlineHelper.firestore.a("R").a(roomCode);
                                onlineHelper.firestore.f(new RoomTransactionHandler(onlineHelper, roomRef)).addOnCompleteListener(new RoomJoinListener(onlineHelper, roomCode));
                            }
                        }
                    }
                }else{
                    Toast.makeText(l(),"should be 8 digit", Toast.LENGTH_LONG).show();
                }
            }
        });
        // starImage is bound only after the listener is set, and until then b0 and
        // onSearchFinished skip the star.
        starImage = (ImageView) view.findViewById(R.id.starShape_imageView);
    }

    @Override
    public void onSearchFinished() {
        if (starImage != null){
            starImage.clearAnimation();
        }
    }


}
