/*
 * Settings screen with two checkboxes stored in the chess SharedPreferences and buttons for
 * sign-in, sign-out, a theme dialog and going back. The back, log-in, log-out and notification
 * views are registered with this activity as OnClickListener. onClick hands each tapped view to
 * CircularRevealHelper.reveal, and onMenuItemClick, run as its callback, dispatches on the view
 * id. The sound checkbox writes both the inherited volume field and the stored float, while the
 * move-hint checkbox writes only its stored boolean.
 */
package com.dorvolio.multiplayer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import ads.BannerAdsHelper;
import app.chess.auth.FirebaseAuthManager;
import app.util.CircularRevealHelper;
import app.util.LayoutParamsSetter;
import app.util.ScreenScale;
import app.dialogs.ThemeDialogFragment;

import chess.GameActivity;

public class SettingActivity extends GameActivity implements View.OnClickListener {
    public View  accountTextBg, logInButtonBg, logOutButtonBg,  gameOptionTextBg,
            backButton, logInButton, logOutButton, languageButton;
    public View  languageButtonBg, soundEffectsButtonBg, chatMessageButtonBg,
            challengeButtonBg, showNotificationButtonBg;

    public CheckBox soundEffectsCheckBox, moveHintCheckBox;


    @Override
    public void onClick(View v) {
        // The tapped view is both the reveal target and, through the lambda, the menuItem whose id
        // onMenuItemClick switches on, so the action runs from reveal's callback rather than
        // directly in onClick.
        CircularRevealHelper.reveal(v, anotherView -> onMenuItemClick(v, anotherView));
    }

    /**
     * Ids without a case do nothing. In this class only the four views registered in onCreate
     * reach here through onClick; the language button gets no listener.
     */
    public void onMenuItemClick(View menuItem, View anotherView) {
        switch (menuItem.getId()){
            case R.id.back_Btn_setting:
                finish();
                break;
            case R.id.shownotification_Btn_bg_setting:
                ThemeDialogFragment settingsFragment = new ThemeDialogFragment();
                settingsFragment.t0(I(), "ThemeDialog");
                break;
            case R.id.logInBtnTextContainer_setting:
                // The activity itself is handed to startOneTapSignIn, and onActivityResult below
                // forwards request codes 9001 and 2 back to the same manager.
                FirebaseAuthManager.instance.startOneTapSignIn(this);
                break;
            case R.id.logoutBtnTextContainer_setting:
                FirebaseAuthManager.instance.getAuth().e();
                break;
        }
    }

    /**
     * Maps the checkbox to 1.0f or 0.0f and writes it both to the inherited volume field and to
     * the stored chessfloatvolume value, so the in-memory and stored values match. apply writes to
     * disk in the background.
     */
    public void onSoundEffectsChanged(SharedPreferences preferences, CompoundButton buttonView, boolean isChecked) {
        SharedPreferences.Editor editor =preferences.edit();
        volume=isChecked?1.0f:0.0f;
        editor.putFloat("chessfloatvolume",volume);
        editor.apply();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches super first; only the two listed codes go on, with their data, to
        // FirebaseAuthManager.
        if (requestCode == 9001 || requestCode == 2) {
            FirebaseAuthManager.instance.onActivityResult(requestCode, data);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        ConstraintLayout constraintLayout=findViewById(R.id.settingActivityContainer);

        applyTypefaceToViews(constraintLayout);

        LinearLayout bannerView =findViewById(R.id.ads_layout_setting);
        BannerAdsHelper bannerAdsHelper=BannerAdsHelper.getInstance();
        bannerAdsHelper.loadBanner(this,bannerView,null);

        accountTextBg = findViewById(R.id.accountText_bg_setting);
        logInButtonBg = findViewById(R.id.logIn_Btn_bg_setting);
        logOutButtonBg = findViewById(R.id.logOut_Btn_bg_setting);
        gameOptionTextBg = findViewById(R.id.gameOptionText_bg_setting);
        languageButtonBg = findViewById(R.id.language_Btn_bg_setting);
        soundEffectsButtonBg = findViewById(R.id.soundeffects_Btn_bg_setting);
        chatMessageButtonBg = findViewById(R.id.chatmessage_Btn_bg_setting);
        challengeButtonBg = findViewById(R.id.challengeff_Btn_bg_setting);
        showNotificationButtonBg = findViewById(R.id.shownotification_Btn_bg_setting);
        backButton = findViewById(R.id.back_Btn_setting);
        logInButton = findViewById(R.id.logInBtnTextContainer_setting);
        logOutButton = findViewById(R.id.logoutBtnTextContainer_setting);
        languageButton = findViewById(R.id.langChangeBtnTextContainer_setting);
        soundEffectsCheckBox = findViewById(R.id.soundeffects_Btn_checkBox_setting);
        moveHintCheckBox = findViewById(R.id.movehint_checkBox_setting);

        // The same preferences object is captured by both checkbox listeners below.
        SharedPreferences preferences=getChessPreferences();


        // show the stored choices (volume was read from them in super.onCreate)
        soundEffectsCheckBox.setChecked(volume > 0);
        // With no stored choice, move hints start enabled because the default passed is true.
        moveHintCheckBox.setChecked(preferences.getBoolean("showMoveshint", true));
        // Listeners are attached only after setChecked has restored the stored states, so
        // restoring does not fire them and write the same values back.
        soundEffectsCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onSoundEffectsChanged(preferences,buttonView, isChecked));
        // Only the showMoveshint key is written here; unlike the sound checkbox, no field on the
        // activity changes.
        moveHintCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedPreferences.Editor editor =preferences.edit();
            editor.putBoolean("showMoveshint",isChecked);
            editor.apply();

        });


        showNotificationButtonBg.setOnClickListener(this);
        logInButton.setOnClickListener(this);
        logOutButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // Sizes are design units scaled by ScreenScale; the header bars at 800 by 112 and the back
        // button at 78 by 68 match ProfileActivity's.
        LayoutParamsSetter layoutParamsSetter = LayoutParamsSetter.getInstance();
        layoutParamsSetter.setSize(accountTextBg, ScreenScale.scaleWidth(800), ScreenScale.scaleHeight(112));
        layoutParamsSetter.setSize(logInButtonBg, ScreenScale.scaleWidth(699), ScreenScale.scaleHeight(101));
        layoutParamsSetter.setSize(logOutButtonBg, ScreenScale.scaleWidth(699), ScreenScale.scaleHeight(101));

        layoutParamsSetter.setSize(gameOptionTextBg, ScreenScale.scaleWidth(800), ScreenScale.scaleHeight(112));
        layoutParamsSetter.setSize(languageButtonBg, ScreenScale.scaleWidth(699), ScreenScale.scaleHeight(101));

        layoutParamsSetter.setSize(soundEffectsButtonBg, ScreenScale.scaleWidth(699), ScreenScale.scaleHeight(101));
        layoutParamsSetter.setSize(chatMessageButtonBg, ScreenScale.scaleWidth(699), ScreenScale.scaleHeight(101));
        layoutParamsSetter.setSize(challengeButtonBg, ScreenScale.scaleWidth(699), ScreenScale.scaleHeight(101));
        layoutParamsSetter.setSize(showNotificationButtonBg, ScreenScale.scaleWidth(699), ScreenScale.scaleHeight(101));


        layoutParamsSetter.setSize(backButton, ScreenScale.scaleWidth(78), ScreenScale.scaleHeight(68));

        layoutParamsSetter.setSize(logInButton, ScreenScale.scaleWidth(188), ScreenScale.scaleHeight(67));
        layoutParamsSetter.setSize(logOutButton, ScreenScale.scaleWidth(188), ScreenScale.scaleHeight(67));
        layoutParamsSetter.setSize(languageButton, ScreenScale.scaleWidth(186), ScreenScale.scaleHeight(64));

        layoutParamsSetter.setSize(soundEffectsCheckBox, ScreenScale.scaleWidth(39), ScreenScale.scaleHeight(40));
        layoutParamsSetter.setSize(moveHintCheckBox, ScreenScale.scaleWidth(39), ScreenScale.scaleHeight(40));
    }

}
