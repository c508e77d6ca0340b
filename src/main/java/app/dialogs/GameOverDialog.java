/*
 * Shows the end-of-game result for an online match. The constructor inflates and sizes the layout,
 * wires the buttons, and hides the winner name and tag. showResult then fills in the title,
 * description and both player images from a WinDetails. State 6 and states 9 and 10 show the
 * winner lines with a congratulations title. States 4, 5, 7 and 8 hide those lines and show a
 * "well played" title, with the description picked by getStateTextRes. The context must be an
 * OnlineActivity, whose playerInfoProvider supplies the name and image source for "p1" and "p2".
 */
package app.dialogs;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvolio.multiplayer.MyApplication;
import com.dorvolio.multiplayer.R;
import com.dorvolio.multiplayer.online.OnlineActivity;
import com.dorvolio.online.models.WinDetails;

import app.util.LayoutParamsSetter;
import app.util.ScreenScale;

import java.util.Objects;
import java.util.regex.Pattern;

public class GameOverDialog extends BaseDialog {

    public Button menuButton, rematchButton, okButton;
    public TextView vsText;
    public TextView titleText,playerNameText,winnerTagText,descriptionText;
    public ImageView winnerImage, loserImage;
    public OnlineActivity activity;

    /**
     * Does nothing for null. Each player-info array is read as [0] for the name and [1] for the
     * image.
     */
    public void showResult(WinDetails s)
    {
        if(s != null) {
            int state = s.getS();
            // A state outside the listed codes leaves the title and description unchanged, and the
            // name and tag stay as the constructor left them, invisible.
            if (state == 6)
            {
                titleText.setText(R.string.congratulations);
                playerNameText.setVisibility(View.VISIBLE);
                winnerTagText.setVisibility(View.VISIBLE);
                descriptionText.setText(R.string.state_mate_win_desc);
            }

            else if (state == 10 || state == 9 )
            {
                titleText.setText((R.string.congratulations));
                playerNameText.setVisibility(View.VISIBLE);
                winnerTagText.setVisibility(View.VISIBLE);
                descriptionText.setText(getStateTextRes(state));
            }

            else if ( state == 5 || state == 4 || state == 8 || state == 7)
            {
                titleText.setText(R.string.wellPlayed);
                playerNameText.setVisibility(View.GONE);
                winnerTagText.setVisibility(View.GONE);
                descriptionText.setText(getStateTextRes(state));
            }


            // Runs for every non-null result regardless of state, so the name and images are set
            // even when the winner lines are hidden.
            String[] playerInfo = ((OnlineActivity.OnlineGameCallback) activity.playerInfoProvider).getPlayerInfo(s.getPk());
            playerNameText.setText(""+playerInfo[0]);
            winnerTagText.setText(R.string.winner);

            ScreenScale.loadImage(MyApplication.appContext,winnerImage,playerInfo[1]);

            // The loser is the other player key; for example, getPk() "P1" matches ignoring case
            // and gives "p2", while any key other than p1 gives "p1".
            String loseId = (s.getPk().equalsIgnoreCase("p1"))? "p2":"p1";
            String[] losePlayerInfo = ((OnlineActivity.OnlineGameCallback) activity.playerInfoProvider).getPlayerInfo(loseId);
            ScreenScale.loadImage(MyApplication.appContext,loserImage,losePlayerInfo[1]);

        }
    }



    public GameOverDialog(Context context) {
        super(context);
        Pattern.compile("[s|S]moves (\\w+) (\\d+)");
        // Throws ClassCastException unless the dialog is built from an OnlineActivity.
        activity = (OnlineActivity)context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ics_over);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        ConstraintLayout mainconstraintLayout = findViewById(R.id.gameOver_mainConstrant);
        applyTypeface(mainconstraintLayout);

        LayoutParamsSetter layoutParamsSetter = LayoutParamsSetter.getInstance();
        ImageView backgroundImg =  findViewById(R.id.backgroundImg);
        View backgroundImg_logo_baseline =  findViewById(R.id.backgroundImg_logo_baseline);
        ImageView backgroundImg_logo =  findViewById(R.id.backgroundImg_logo);
        ImageView backgroundImg_chess_logo =  findViewById(R.id.backgroundImg_chess_logo);
        layoutParamsSetter.setSize(backgroundImg,ScreenScale.scaleWidth(585), ScreenScale.scaleHeight(689));
        layoutParamsSetter.setSize(backgroundImg_logo_baseline,ScreenScale.scaleWidth(365), ScreenScale.scaleHeight(90));
        layoutParamsSetter.setSize(backgroundImg_logo,ScreenScale.scaleWidth(288), ScreenScale.scaleHeight(280));
        layoutParamsSetter.setSize(backgroundImg_chess_logo,ScreenScale.scaleWidth(365), ScreenScale.scaleHeight(90));
        View content_container =  findViewById(R.id.content_container_gameover);
        layoutParamsSetter.setSize(content_container,ScreenScale.scaleWidth(585), ScreenScale.scaleHeight(500));

        menuButton = (Button) findViewById(R.id.menuButton_gameover);
        okButton = (Button) findViewById(R.id.okButton_gameover);
        rematchButton = (Button) findViewById(R.id.reMatchButton_gameover);
        rematchButton.setVisibility(View.GONE);
        vsText = (TextView)findViewById(R.id.vs_text);

        titleText  = (TextView)findViewById(R.id.congrats__gameOver);
        playerNameText  = (TextView)findViewById(R.id.congrats__playerName_gameOver);
        winnerTagText  = (TextView)findViewById(R.id.winner__tagtext_gameOver);
        descriptionText  = (TextView)findViewById(R.id.gamedescription_gameOver);
        winnerImage = (ImageView)findViewById(R.id.imgView_winnerPlayer_gameOver);
        loserImage = (ImageView)findViewById(R.id.imgView_lossPlayer_gameOver);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        // Menu closes the dialog and finishes the activity; OK only closes the dialog.
        menuButton.setOnClickListener(v -> {
            dismiss();
            activity.finish();
        });

        rematchButton.setVisibility(View.GONE);

        rematchButton.setOnClickListener(v -> {});

        // INVISIBLE keeps their space in the layout until showResult makes them VISIBLE or GONE.
        playerNameText.setVisibility(View.INVISIBLE);
        winnerTagText.setVisibility(View.INVISIBLE);
    }


    /**
     * Maps a state code to its description string, and any unlisted code falls back to state_play;
     * showResult never passes 6, which has its own text.
     */
    public final int getStateTextRes(int state) {
        switch (state) {
            case 5:
                return  R.string.state_draw_50;
            case 8:
                return  R.string.state_draw_repeat;
            case 4:
                return  R.string.state_draw_material;
            case 7:
                return  R.string.state_draw_stalemate;
            case 9:
                return  R.string.win_opponent_timeup;
            case 10:
                return  R.string.opponent_player_left;
            default:
                return  R.string.state_play;
        }
    }
}
