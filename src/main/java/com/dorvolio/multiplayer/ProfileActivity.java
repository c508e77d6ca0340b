/*
 * Shows the stored player's profile. After the GameActivity setup, onCreate applies the typeface,
 * loads a banner into adView_profile and sizes the header, tab and stats views with ScreenScale.
 * It then fills in the name, flag, picture and game statistics from the MyUser and UserStats held
 * by ChessPrefs. All of this happens once in onCreate; the views are not refreshed if the stored
 * data changes while the screen is open.
 */
package com.dorvolio.multiplayer;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ads.BannerAdsHelper;
import app.settings.ChessPrefs;
import app.util.CircularRevealHelper;
import app.util.LayoutParamsSetter;
import app.util.ScreenScale;

import chess.GameActivity;

import com.dorvolio.online.models.MyUser;
import com.dorvolio.online.models.UserStats;

public class ProfileActivity extends GameActivity {
    public View topBarView, profileDpBgView,
            infoButtonContainer, avatarsButtonContainer, framesButtonContainer,
            profileBgBottom, backButton, totalWinBg, gameWonBg;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_activity);
        ConstraintLayout constraintLayout=findViewById(R.id.profileActivityMain);

        applyTypefaceToViews(constraintLayout);

        LinearLayout bannerView =findViewById(R.id.adView_profile);
        BannerAdsHelper bannerAdsHelper=BannerAdsHelper.getInstance();
        bannerAdsHelper.loadBanner(this,bannerView,null);



        topBarView = findViewById(R.id.topBar_ProfileActivity);
        profileDpBgView = findViewById(R.id.profileDp_containerBg);
        infoButtonContainer = findViewById(R.id.info_Btn_Container);
        avatarsButtonContainer = findViewById(R.id.avatars_Btn_Container);
        framesButtonContainer = findViewById(R.id.frames_Btn_Container);
        profileBgBottom = findViewById(R.id.profileBg_bottom);
        backButton = findViewById(R.id.back_Btn_profile);
        totalWinBg=findViewById(R.id.totalWinBG_profile);
        gameWonBg=findViewById(R.id.gameWon_details_bg_profile);


        // finish is handed to CircularRevealHelper.reveal as the callback for the tapped view
        // instead of being called directly, the same routing SettingActivity uses for its buttons.
        backButton.setOnClickListener((View v) -> CircularRevealHelper.reveal(v, view -> finish()));

        LayoutParamsSetter layoutParamsSetter = LayoutParamsSetter.getInstance();
        // Sizes are given in fixed design units and converted per device by ScreenScale.scaleWidth
        // and scaleHeight; the three tab containers share one 236 by 74 size.
        layoutParamsSetter.setSize(topBarView, ScreenScale.scaleWidth(800), ScreenScale.scaleHeight(112));
        layoutParamsSetter.setSize(profileDpBgView, ScreenScale.scaleWidth(777), ScreenScale.scaleHeight(365));

        layoutParamsSetter.setSize(infoButtonContainer, ScreenScale.scaleWidth(236), ScreenScale.scaleHeight(74));
        layoutParamsSetter.setSize(avatarsButtonContainer, ScreenScale.scaleWidth(236), ScreenScale.scaleHeight(74));
        layoutParamsSetter.setSize(framesButtonContainer, ScreenScale.scaleWidth(236), ScreenScale.scaleHeight(74));

        layoutParamsSetter.setSize(profileBgBottom, ScreenScale.scaleWidth(777), ScreenScale.scaleHeight(565));
        layoutParamsSetter.setSize(totalWinBg, ScreenScale.scaleWidth(693), ScreenScale.scaleHeight(72));
        layoutParamsSetter.setSize(gameWonBg, ScreenScale.scaleWidth(693), ScreenScale.scaleHeight(288));


        layoutParamsSetter.setSize(backButton, ScreenScale.scaleWidth(78), ScreenScale.scaleHeight(68));

        // Either object may be null; the matching block below is then skipped and its views keep
        // their layout contents.
        final MyUser myUser = ChessPrefs.getInstance().getMyUser();
        UserStats userStats = ChessPrefs.getInstance().getUserStats();

        final TextView playerNameTv = findViewById(R.id.profile_PlayerName);
        final TextView playerFlagTv = findViewById(R.id.profile_player_flag);
        final ImageView playerDpIv = findViewById(R.id.profile_playerDp);


        final TextView playerRankTv = findViewById(R.id.profile_PlayerRank);
        final TextView totalWinTextTv = findViewById(R.id.totalWinText_value);
        final TextView gameWonTv = findViewById(R.id.gameWon_value);
        final TextView winRateTv = findViewById(R.id.winRate_value);
        final TextView currentWinStreakTv = findViewById(R.id.current_win_streak_value);
        final TextView bestWinStreakTv = findViewById(R.id.best_win_streak_value);

        // Name, flag and picture come from getN(), getC() and getP(); the picture is loaded
        // through the static MyApplication.appContext, which the application's onCreate sets.
        if(myUser!=null){
            ScreenScale.setText(playerNameTv,myUser.getN());

            // Convert the two-letter country code to a flag emoji.
            String emoji="";
            String countryISO=myUser.getC();
            try {
                // Each letter is shifted from 'A' (0x41) onto the Unicode regional indicator block
                // starting at 0x1F1E6, and the pair renders as a flag. For US, 'U' is 0x55, 0x55 -
                // 0x41 = 20 and 0x1F1E6 + 20 = 0x1F1FA; 'S' gives 0x1F1F8.
                int firstLetter = Character.codePointAt(countryISO, 0) - 0x41 + 0x1F1E6;
                int secondLetter = Character.codePointAt(countryISO, 1) - 0x41 + 0x1F1E6;
                emoji = new String(Character.toChars(firstLetter))
                        + new String(Character.toChars(secondLetter));
            }
            catch(Exception e){
                // A null code or one shorter than two characters throws above and lands here,
                // leaving emoji empty so the flag view shows nothing.
                Log.d("UiUtiltest","countryCodeToEmoji: Exception:"+e.getMessage());
            }
            ScreenScale.setText(playerFlagTv,emoji);
            ScreenScale.loadImage(MyApplication.appContext,playerDpIv,myUser.getP());


        }


        ScreenScale.setText(totalWinTextTv,": "+ChessPrefs.getInstance().getTimeControl()+"");

        if(userStats!=null){
            ScreenScale.setText(playerRankTv,"Rank"+" : "+userStats.getR()+"");
            // Builds ": " + getWi() + " out of " + getTo(), for example ": 7 out of 9".
            String s=": "+userStats.getWi()+" out of "+userStats.getTo();
            gameWonTv.setText(s);
            String s2=": 0%";
            // The rate is computed only when getWi() is non-zero; otherwise ": 0%" stays. The int
            // cast truncates, so 7 out of 9 gives 0.7778 and shows ": 77%", and 2 out of 3 shows
            // ": 66%".
            if(userStats.getWi()!=0){
                float f= (float)userStats.getWi()/userStats.getTo();
                Log.i("MyBaseActivitytest","fff:"+f);
                s2=": "+(int) (f*100)+"%";
            }
            winRateTv.setText(s2);
            currentWinStreakTv.setText(": "+userStats.getWs());
            bestWinStreakTv.setText(": "+userStats.getBs());
        }
    }




}
