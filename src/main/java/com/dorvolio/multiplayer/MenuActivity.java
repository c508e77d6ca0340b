/*
 * Drives the game's main menu screen. onCreate binds the menu views, sizes them through
 * ScreenScale, sets up the lucky wheel, the ad helpers and a Firebase Messaging topic, and
 * observes login, profile and coin LiveData. Every menu button shares one click listener that
 * plays a circular reveal first and then, keyed on the clicked view's id, opens a game mode, a
 * dialog, the leaderboard or the wheel. Game modes write "online", and sometimes "playMode", to
 * the chess preferences before launching, and returning screens may trigger an interstitial gated
 * by per-screen preference flags. The click listener and onWheelTargetReached share the
 * "luckywheelattimergdhd" timestamp, which enforces an eight-hour wait between wheel spins.
 */
package com.dorvolio.multiplayer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bluehomestudio.luckywheel.LuckyWheel;
import com.bluehomestudio.luckywheel.WheelView;
import com.dorvolio.multiplayer.online.OnlineActivity;
import com.dorvolio.online.models.UserStats;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;

import ads.BannerAdsHelper;
import ads.InterstitialAdsHelper;
import ads.RewardedAdsHelper;
import app.chess.auth.FirebaseAuthManager;
import app.settings.ChessPrefs;
import app.settings.JsonUtil;
import app.settings.ServerTimeSyncer;
import app.onlinesearch.SignInFragment;
import app.wiring.DismissClickListener;
import app.wiring.InjectableActivity;
import app.wiring.MenuLaunchCallback;
import app.util.CircularRevealHelper;
import app.util.LayoutParamsSetter;
import app.util.ScreenScale;

import com.bluehomestudio.luckywheel.WheelItem;
import com.google.android.gms.internal.games_v2.GamesApiCall;
import com.google.android.gms.internal.games_v2.PlayGamesSdkImpl;
import com.google.android.gms.internal.games_v2.GamesApiClient;
import com.google.android.gms.internal.games_v2.GamesSignInClientImpl;
import com.google.android.gms.internal.games_v2.GamesApiCaller;
import com.google.android.gms.internal.games_v2.GetAllLeaderboardsIntentCall;
import com.google.android.gms.internal.games_v2.GamesSignInState;
import com.google.android.gms.tasks.TaskImpl;
import com.google.firebase.auth.internal.FirebaseUserImpl;
import com.google.firebase.auth.FirebaseUser;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.database.Query;

/**
 * Also receives SignInFragment callbacks; onLoginStateChanged registers this activity as the
 * fragment's static listener before showing the fragment.
 */
public class MenuActivity extends InjectableActivity implements SignInFragment.SignInListener
{

    /**
     * Coin prizes indexed by wheel segment: onCreate labels segment i with rewardValues[i], and
     * onWheelTargetReached pays rewardValues[target-1], so the wheel order and this array must
     * stay aligned and keep six entries.
     */
    public int[] rewardValues={1000,1500,500,6000,2000,4000};

    public LuckyWheel luckyWheel;
    public Button spinButton;
    public View luckyWheelBackground ;
    public List<WheelItem> wheelItems;
    public ServerTimeSyncer serverTimeSyncer;
    /**
     * Shared by every menu button; the action runs only in onRevealEnd, so no screen opens before
     * the reveal animation has finished.
     */
    public View.OnClickListener menuClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            CircularRevealHelper.reveal(v,new CircularRevealHelper.OnRevealEndListener()
            {
                @Override
                public void onRevealEnd(View v)
                {
                    Intent intent;
                    // Dispatches on the id of the view handed to the end listener, so each button
                    // must both use this listener and have its id listed here; any other id does
                    // nothing.
                    switch (v.getId())
                    {
                        case R.id.lucky_spin_btn_container:


                            // The timestamp is stored when the wheel reaches its target, not when
                            // it is opened, so opening the wheel without spinning starts no
                            // cooldown; 0 means no spin has been recorded yet.
                            long timerinms=ChessPrefs.getInstance().prefs.getLong("luckywheelattimergdhd",0L);
                            long currentTime=System.currentTimeMillis();
                            long diffHours = getTimeHoursDiff(timerinms,currentTime);

                            // Hours are whole and truncated: a stored time 7 h 59 min ago gives 7
                            // and is refused, while exactly 8 h gives 8 and the wheel opens.
                            if(timerinms!=0 && diffHours <8)
                            {
                                Toast.makeText(MenuActivity.this, "Lucky wheel not available,try after 8 hours", Toast.LENGTH_LONG).show();
                                return;
                            }


                            // Shows the background, the wheel and the spin button together; they
                            // stay open until addWheelCoins hides them.
                            setLuckyWheelVisibility(View.VISIBLE);





                            break;
                        case R.id.free_rewards_btn_container:

                            // Coins are credited only inside the callback given to
                            // RewardedAdsHelper.showAd, not when Ok is pressed; No just dismisses
                            // through the shared DismissClickListener.
                            AlertDialog.Builder builder = new AlertDialog.Builder(MenuActivity.this);
                            builder.setTitle("Alert");
                            builder.setMessage("You will get 1000 coins After watching rewarded video");
                            builder.setNegativeButton("No", DismissClickListener.instance);

                            builder.setPositiveButton("Ok", (dialogInterface, i) -> {
                                dialogInterface.dismiss();
                                RewardedAdsHelper.getInstance().showAd(MenuActivity.this,() ->{

                                    Toast.makeText(MenuActivity.this, "1000 coin added!", Toast.LENGTH_LONG).show();
                                    FirebaseAuthManager.instance.addCoins(1000);
                                });
                            });
                            builder.create().show();

                            break;
                        case R.id.leaderboard_btn_container:

                            requestLeaderboard(MenuActivity.this);

                            break;
                        case R.id.play_random_player:

                            // "online" is set to true before launching; apply() updates the
                            // in-memory preferences immediately, so a reader in the next screen
                            // sees the new value before the disk write finishes.
                            getChessPreferences().edit().putBoolean("online",true).apply();

                            intent=new Intent(MenuActivity.this,OnlineActivity.class);
                            // The "random" extra is the only difference between this case and
                            // play_with_friends: true here, false there.
                            intent.putExtra("random",true);
                            // Launched through onlineLauncher, so its result arrives in
                            // onOnlineResult rather than in onActivityResult.
                            onlineLauncher.launch(intent);

                            break;

                        case R.id.play_with_friends:

                            getChessPreferences().edit().putBoolean("online",true).apply();

                            intent=new Intent(MenuActivity.this,OnlineActivity.class);
                            intent.putExtra("random",false);
                            onlineLauncher.launch(intent);

                            break;

                        case R.id.play_against_computer:

                            // Offline modes write "online" false and a playMode in one apply: 0
                            // for the computer opponent, 1 for two local players.
                            SharedPreferences sharedPreferences= getChessPreferences();
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putBoolean("online",false);
                            editor.putInt("playMode",0);
                            editor.apply();

                            // Request code 103 selects the "computerscreeninterstitialshown" flag
                            // in onActivityResult.
                            startActivityForResult(new Intent(MenuActivity.this, ChessComputerActivity.class),103);

                            break;

                        case R.id.play_against_human:

                            sharedPreferences= getChessPreferences();
                            editor = sharedPreferences.edit();
                            editor.putBoolean("online",false);
                            editor.putInt("playMode",1);
                            editor.apply();

                            // Request code 105 has no case in onActivityResult, so returning from
                            // local play shows no ad.
                            startActivityForResult(new Intent(MenuActivity.this, ChessLocalMultiplayer.class),105);

                            break;

                        case R.id.practice_menu_button:

                            // Practice only clears "online" and leaves "playMode" at whatever
                            // value an earlier mode stored.
                            sharedPreferences= getChessPreferences();
                            editor = sharedPreferences.edit();
                            editor.putBoolean("online",false);
                            editor.apply();
                            // Request code 104 maps to the "puzzlesscreeninterstitialshown" flag
                            // in onActivityResult.
                            startActivityForResult(new Intent(MenuActivity.this, PracticeActivity.class),104);

                            break;

                        case R.id.imageView:
                            // Codes 101 here and 100 for settings have no case in
                            // onActivityResult; returning from either screen just resumes the
                            // menu.
                            startActivityForResult(new Intent(MenuActivity.this, ProfileActivity.class),101);
                            break;

                        case R.id.settingImageView:

                            startActivityForResult(new Intent(MenuActivity.this, SettingActivity.class),100);
                            break;
                    }
                }
            });
        }
    };

    /**
     * Asks Play Games for the all-leaderboards intent. After checking that the SDK is initialized,
     * it builds a client, runs GetAllLeaderboardsIntentCall through the client's caller, and hands
     * a successful result to a MenuLaunchCallback built around the given activity. No failure
     * listener is attached.
     */
    public static void requestLeaderboard(MenuActivity menuActivity)
    {
        PlayGamesSdkImpl.checkInitialized();
        GamesApiClient gamesClient = GamesApiClient.create(PlayGamesSdkImpl.getInstance());
        GetAllLeaderboardsIntentCall leaderboardCall = GetAllLeaderboardsIntentCall.INSTANCE;
        GamesApiCaller apiCaller = gamesClient.apiCaller;
        Task leaderboardTask = apiCaller.execute(new GamesApiCall(leaderboardCall));
        // The callback keeps the activity and runs on TaskExecutors.MAIN_THREAD, so it runs on the
        // UI thread.
        MenuLaunchCallback callback = new MenuLaunchCallback(menuActivity);
        ((TaskImpl) leaderboardTask).addOnSuccessListener(TaskExecutors.MAIN_THREAD, callback);
    }


    /**
     * Toggles the three wheel views as one unit: onCreate starts them GONE, the lucky-spin button
     * shows them, the spin button hides only itself, and addWheelCoins hides all three.
     */
    public final void setLuckyWheelVisibility(int visibility)
    {
        luckyWheelBackground.setVisibility(visibility);
        luckyWheel.setVisibility(visibility);
        spinButton.setVisibility(visibility);

    }

    /**
     * Returns the whole hours from timerinms to currentTime, truncated toward zero on either path;
     * for example, 9,000,000 ms gives 2. A stored time later than now gives zero or a negative
     * value, which still counts as under 8 hours.
     */
    private long getTimeHoursDiff(long timerinms, long currentTime)
    {
        long diff = currentTime - timerinms;

        // Duration needs API 26, older devices fall back to plain division
        return Build.VERSION.SDK_INT >= 26 ? Duration.ofMillis(diff).toHours() : diff / 3600000L;
    }

    public View luckySpinIcon;
    public View leaderboardIcon;
    public View luckySpinButton;
    public View leaderboardButton;
    public View freeRewardsCoinIcon;
    public View freeRewardsButton;
    public ImageView settingsImage;
    public ImageView logoImage;
    public View topBar;
    public View coinBackground;
    public ImageView plusCoinImage;
    public ImageView coinPileImage;
    public TextView coinText;
    public TextView nameText;
    public ImageView profileImage;
    public FrameLayout fragmentContainer;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The title feature and the fullscreen flag are set before setContentView, because
        // requestWindowFeature must be called before any content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);


        //load interstitial ad
        InterstitialAdsHelper.getInstance().loadAd();

        // The typeface is applied once to the whole container tree, before the individual views
        // are looked up.
        ConstraintLayout container=findViewById(R.id.menuactivity_container);
        applyTypefaceToViews(container);

        //for bannerads

        LinearLayout linearLayout=findViewById(R.id.linearLayout_ads);

        BannerAdsHelper.getInstance().loadBanner(this,linearLayout,null);

        //mainmenu gamesview

        topBar = findViewById(R.id.menu_topBar);
        coinBackground = findViewById(R.id.coin_bg_in_menu);
        plusCoinImage = findViewById(R.id.plus_coin_in_menu);
        coinPileImage = findViewById(R.id.coinPile_in_menu);

        logoImage = findViewById(R.id.imageView_chesslogo);
        settingsImage = findViewById(R.id.settingImageView);
        settingsImage.setOnClickListener(menuClickListener);

        freeRewardsButton = findViewById(R.id.free_rewards_btn_container);
        freeRewardsButton.setOnClickListener(menuClickListener);

        luckySpinButton=findViewById(R.id.lucky_spin_btn_container);
        luckySpinButton.setOnClickListener(menuClickListener);

        leaderboardButton=findViewById(R.id.leaderboard_btn_container);
        leaderboardButton.setOnClickListener(menuClickListener);

        freeRewardsCoinIcon=findViewById(R.id.free_rewards_Btn_coinPile);

        luckySpinIcon=findViewById(R.id.luckey_spin_Btn_TopIcon);

        leaderboardIcon= findViewById(R.id.leaderboard_Btn_TopIcon);

        // The back arrow plays the same reveal and then calls onBackPressed, so it also shows the
        // exit confirmation dialog.
        backButton=findViewById(R.id.backBtn_menu);
        backButton.setOnClickListener(v -> {
            CircularRevealHelper.reveal(v,v1->{
                onBackPressed();
            });
        });

        //players menu
        computerPlayButton = findViewById(R.id.play_against_computer);
        computerPlayButton.setOnClickListener(menuClickListener);

        computerPlayIcon = findViewById(R.id.computer_play_btnIcon);

        humanPlayButton= findViewById(R.id.play_against_human);
        humanPlayButton.setOnClickListener(menuClickListener);

        humanPlayIcon = findViewById(R.id.human_play_btnIcon);

        randomPlayButton = findViewById(R.id.play_random_player);
        randomPlayButton.setOnClickListener(menuClickListener);

        randomPlayIcon = findViewById(R.id.random_play_btnIcon);

        playWithFriendsButton = findViewById(R.id.play_with_friends);
        playWithFriendsButton.setOnClickListener(menuClickListener);

        friendsPlayIcon = findViewById(R.id.friends_play_btnIcon);

        practiceButton = findViewById(R.id.practice_menu_button);
        practiceButton.setOnClickListener(menuClickListener);

        practicePlayIcon = findViewById(R.id.practice_play_btnIcon);

        profileImage = findViewById(R.id.imageView);
        profileImage.setOnClickListener(menuClickListener);
        nameText = findViewById(R.id.textView);
        coinText = findViewById(R.id.totalCoin);

        fragmentContainer = findViewById(R.id.frameLayout_container);

        //Wheel item listing
        wheelItems = new ArrayList<>();
        // One 1x1 ARGB_8888 bitmap is shared by all six items, so the segments differ only in
        // color and in label text taken from rewardValues.
        Bitmap icon = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

        wheelItems.add(new WheelItem(Color.parseColor("#fc6c6c"), icon, "" + rewardValues[0]));
        wheelItems.add(new WheelItem(Color.parseColor("#00E6FF"), icon,  ""+rewardValues[1]));
        wheelItems.add(new WheelItem(Color.parseColor("#F00E6F"), icon,  ""+rewardValues[2]));
        wheelItems.add(new WheelItem(Color.parseColor("#00E6FF"), icon,  ""+rewardValues[3]));
        wheelItems.add(new WheelItem(Color.parseColor("#fc6c6c"), icon,  ""+rewardValues[4]));
        wheelItems.add(new WheelItem(Color.parseColor("#00E6FF"), icon,  ""+rewardValues[5]));
        Random random =new Random();
        // nextInt(6) gives 0..5, so target is 1..6, matching the one-based value
        // onWheelTargetReached subtracts 1 from; for example, 4 pays rewardValues[3] = 6000. The
        // target is drawn once per onCreate, and every spin in this activity instance uses it.
        int target = random.nextInt(wheelItems.size()) + 1;
        Log.i("luckyWheel","Random::"+target);

        luckyWheelBackground = findViewById(R.id.luckywheelBG_actvitvimenu);
        luckyWheel= findViewById(R.id.luckywheel_activitymenu);

        // hand the items to the wheel view and redraw it
        WheelView wheelView = luckyWheel.p;
        wheelView.x = wheelItems;
        wheelView.invalidate();
        luckyWheel.setTarget(target);

        // When the wheel stops on its target, onWheelTargetReached records the cooldown time and
        // pays the prize.
        luckyWheel.setLuckyWheelReachTheTarget(this::onWheelTargetReached);

        spinButton = findViewById(R.id.spin_activitymenu);
        // Hides only the spin button, so the wheel cannot be spun again while it is still on
        // screen; the wheel and its background stay until addWheelCoins runs.
        spinButton.setOnClickListener(v -> {
            luckyWheel.a(target);
            spinButton.setVisibility(View.INVISIBLE);

        });

        //set Visibility
        setLuckyWheelVisibility(View.GONE);


        // Each view gets a size built from fixed design numbers scaled through ScreenScale, so
        // proportions follow the screen; buttons with the same role share the same numbers.
        LayoutParamsSetter setter = LayoutParamsSetter.getInstance();
        setter.setSize(backButton, ScreenScale.scaleWidth(78),ScreenScale.scaleHeight(68));
        setter.setSize(logoImage, ScreenScale.scaleWidth(486),ScreenScale.scaleHeight(120));
        setter.setSize(topBar, ScreenScale.scaleWidth(800),ScreenScale.scaleHeight(112));
        setter.setSize(coinBackground, ScreenScale.scaleWidth(180),ScreenScale.scaleHeight(61));
        setter.setSize(coinPileImage, ScreenScale.scaleWidth(73),ScreenScale.scaleHeight(79));
        setter.setSize(plusCoinImage, ScreenScale.scaleWidth(38),ScreenScale.scaleHeight(40));
        setter.setSize(profileImage, ScreenScale.scaleWidth(105),ScreenScale.scaleHeight(105));
        setter.setSize(settingsImage, ScreenScale.scaleWidth(66),ScreenScale.scaleHeight(66));
        setter.setSize(freeRewardsButton, ScreenScale.scaleWidth(236),ScreenScale.scaleHeight(74));
        setter.setSize(freeRewardsCoinIcon, ScreenScale.scaleWidth(63),ScreenScale.scaleHeight(49));
        setter.setSize(luckySpinButton, ScreenScale.scaleWidth(236),ScreenScale.scaleHeight(74));
        setter.setSize(luckySpinIcon, ScreenScale.scaleWidth(60),ScreenScale.scaleHeight(60));
        setter.setSize(leaderboardButton, ScreenScale.scaleWidth(236),ScreenScale.scaleHeight(74));
        setter.setSize(leaderboardIcon, ScreenScale.scaleWidth(61),ScreenScale.scaleHeight(57));
        setter.setSize(computerPlayButton, ScreenScale.scaleWidth(671),ScreenScale.scaleHeight(188));
        setter.setSize(humanPlayButton, ScreenScale.scaleWidth(671),ScreenScale.scaleHeight(188));
        setter.setSize(playWithFriendsButton, ScreenScale.scaleWidth(671),ScreenScale.scaleHeight(196));
        setter.setSize(randomPlayButton, ScreenScale.scaleWidth(671),ScreenScale.scaleHeight(190));
        setter.setSize(practiceButton, ScreenScale.scaleWidth(671),ScreenScale.scaleHeight(178));
        setter.setSize(randomPlayIcon, ScreenScale.scaleWidth(230),ScreenScale.scaleHeight(200));
        setter.setSize(friendsPlayIcon, ScreenScale.scaleWidth(230),ScreenScale.scaleHeight(200));
        setter.setSize(computerPlayIcon,ScreenScale.scaleWidth(230),ScreenScale.scaleHeight(200));
        setter.setSize(humanPlayIcon, ScreenScale.scaleWidth(230),ScreenScale.scaleHeight(200));
        setter.setSize(practicePlayIcon, ScreenScale.scaleWidth(230),ScreenScale.scaleHeight(200));


        //auto subscribe to new topic
        try{

            String key = "subscribedtopic";
            // The default "AppUpdate" applies whenever no topic has been saved yet, for example on
            // first launch.
            String topic = preferencesHolder.prefs.getString(key,"AppUpdate");

            // Trace: a first launch reads "AppUpdate", which is neither empty nor "appupdate1.5",
            // so it is unsubscribed; once onTopicSubscribed saves "appupdate1.5", later launches
            // skip the unsubscribe. An empty stored value also skips it.
            if(!topic.isEmpty() && !"appupdate1.5".equals(topic))
            {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(topic).addOnCompleteListener(task -> {
                    if (task.isSuccessful())
                    {
                        Log.e("MenuActivitytestt","onCreate: unsubscribeFromTopic " + topic);
                    }
                    else
                    {
                        Log.e("MenuActivitytestt","onCreate: unsubscribeFromTopic " + topic + " failed");
                    }
                });
            }
            "appupdate1.5".equals(topic);
            // The subscription runs on every onCreate, even when already subscribed; only a
            // successful result updates the saved topic.
            FirebaseMessaging.getInstance().subscribeToTopic("appupdate1.5")
                    .addOnCompleteListener(task -> onTopicSubscribed("appupdate1.5", task));
        }
        catch (Exception e)
        {
            // Exceptions from the messaging calls are logged and sent to Crashlytics, so a failure
            // here does not abort onCreate.
            Log.i("MenuActivitytestt","subscribeNewTopic: exception:"+e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // Both launchers are registered in onCreate, before the activity starts, as
        // registerForActivityResult requires.
        onlineLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result->onOnlineResult(result));
        
        secondaryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result->{
        });

        // With this activity as lifecycle owner, updates are delivered only while it is at least
        // started, and the observers are removed when it is destroyed.
        gameServices.userLiveData.observe(this,this::onLoginStateChanged);

        // getN() and getP() are passed to showUserProfile as the name and the photo.
        gameServices.myUserLiveData.observe(this,user -> showUserProfile(user.getN(),user.getP()));

        // Each new UserStats replaces the coin text with its getTc() value.
        gameServices.userStatsLiveData.observe(this,user -> updateCoinCount(user));
    }

    public ActivityResultLauncher<Intent> onlineLauncher;
    public ActivityResultLauncher<Intent> secondaryLauncher;

    //Game Type Buttons

    public View computerPlayButton;
    public View humanPlayButton;
    public View randomPlayButton;
    public View playWithFriendsButton;
    public View practiceButton;
    public View backButton;

    public ImageView randomPlayIcon;
    public ImageView humanPlayIcon;
    public ImageView friendsPlayIcon;
    public ImageView computerPlayIcon;
    public ImageView practicePlayIcon;

    /**
     * The returned ActivityResult is not read; whether an interstitial shows depends only on the
     * "onlinescreeninterstitialshown" preference, which defaults to false.
     */
    public void onOnlineResult(ActivityResult activityResult)
    {
        boolean interstitialClick=ChessPrefs.getInstance().prefs.getBoolean("onlinescreeninterstitialshown",false);
        if(interstitialClick)
        {
            InterstitialAdsHelper.getInstance().showAd(MenuActivity.this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Each case reads its own preference flag, defaulting to false, and shows an interstitial
        // only when that flag is true; codes without a case, such as 100, 101 and 105, do nothing
        // here.
        switch (requestCode)
        {
            case 102:
                boolean interstitialClick=ChessPrefs.getInstance().prefs.getBoolean("onlinescreeninterstitialshown",false);
                if(interstitialClick)
                {
                   InterstitialAdsHelper.getInstance().showAd(MenuActivity.this);
                }
                break;
            case 103:
                boolean compscreenClick=ChessPrefs.getInstance().prefs.getBoolean("computerscreeninterstitialshown",false);
                if(compscreenClick)
                {
                   InterstitialAdsHelper.getInstance().showAd(MenuActivity.this);
                }
                break;
            case 104:
                boolean puzzlesclicked=ChessPrefs.getInstance().prefs.getBoolean("puzzlesscreeninterstitialshown",false);
                if(puzzlesclicked)
                {
                   InterstitialAdsHelper.getInstance().showAd(MenuActivity.this);
                }
                break;

        }
    }

    @Override
    public void onDestroy()
    {
        // When offsetRef is set, offsetListener is passed to it before super.onDestroy; a null
        // reference skips that step.
        ServerTimeSyncer syncer = this.serverTimeSyncer;
        Query reference = syncer.offsetRef;
        if (reference != null)
        {
            reference.b(syncer.offsetListener);
        }
        super.onDestroy();
        // Cleared after destruction, so the helper's currentActivity no longer refers to this
        // destroyed activity.
        InterstitialAdsHelper.getInstance().currentActivity = null;
    }


    @Override
    public void onStart()
    {
        super.onStart();

        Log.i("MenuActivitytestt","onStart Called MENU");

        try
        {
            // Runs on every onStart, so the sign-in state is rechecked each time the menu becomes
            // visible; exceptions while building the client are caught, so onStart still
            // completes.
            PlayGamesSdkImpl.checkInitialized();
            GamesSignInClientImpl signInClient = new GamesSignInClientImpl(GamesSignInState.create(PlayGamesSdkImpl.getInstance()), GamesApiClient.create(PlayGamesSdkImpl.getInstance()));
            GamesSignInClient gamesSignInClient = signInClient;
            // Both the isAuthenticated task and the same client are passed to handleSignInResult,
            // so it can use that client after the check.
            signInClient.a.isAuthenticated().addOnCompleteListener(task -> handleSignInResult(gamesSignInClient, (Task) task));
        }
        catch (Exception e){}


    }

    /**
     * A non-null user fills the profile through handleEvent and hides the sign-in container; null
     * shows the container with a fresh SignInFragment.
     */
    public void onLoginStateChanged(FirebaseUser user)
    {
        if (user != null)
        {
            Log.i("MenuActivitytestt","setLoginListener called ma");
            handleEvent(user);
            if (fragmentContainer != null)
            {
                fragmentContainer.setVisibility(View.INVISIBLE);
            }
        }
        else if (user == null)
        {
            fragmentContainer.setVisibility(View.VISIBLE);

            SignInFragment signInFragment = new SignInFragment();
            // signInListener is static, so this assignment makes the current menu activity the
            // receiver of onGoogleBtnSignCLicked, replacing any earlier listener.
            SignInFragment.signInListener = this;

            // A new fragment and a new transaction using the container's id are built on every
            // null update.
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.e(fragmentContainer.getId(), signInFragment);
            transaction.c();
        }
        else
        {
            fragmentContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * getTc() is shown as the total coin count; a null coinText skips the update.
     */
    public void updateCoinCount(UserStats stats)
    {
        int score = stats.getTc();

                    if (coinText != null)
                    {
                        coinText.setText(String.valueOf(score));
                    }
    }

    /**
     * Credits the coins through FirebaseAuthManager, then closes the wheel; in this activity the
     * coin label changes only when userStatsLiveData delivers new stats.
     */
    public void addWheelCoins(int value)
    {
        FirebaseAuthManager.instance.addCoins(value);
        setLuckyWheelVisibility(View.GONE);
    }

    /**
     * Called with the one-based target. The cooldown start is saved before the toast, and the
     * coins are credited one second later on the current looper.
     */
    public void onWheelTargetReached(int target)
    {

        Log.i("luckyWheel","target reached::"+target);

            // Target 1..6 maps to index 0..5; for example, target 2 gives 1500.
            int dynamicValue = rewardValues[target-1];

            ChessPrefs.getInstance().prefs.edit().putLong("luckywheelattimergdhd",System.currentTimeMillis()).apply();

            Toast.makeText(this, "Target Reached... coin received::"+dynamicValue, Toast.LENGTH_LONG).show();

            // requireNonNull throws if the calling thread has no Looper; on the main thread, the
            // delay keeps the wheel visible for a second before addWheelCoins hides it.
            Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper()));
            handler.postDelayed(()->{
                addWheelCoins(dynamicValue);

            },1000);

    }

    /**
     * Saves the topic under "subscribedtopic" only on success, and onCreate reads that value on
     * the next launch to decide whether to unsubscribe; a failure only logs, so the old topic
     * stays saved and is unsubscribed again next time.
     */
    public void onTopicSubscribed(String topic,Task<Void> task)
    {
        if (task.isSuccessful())
        {
            Log.e("MenuActivitytestt","onCreate: subscribeToTopic '" + topic + "'");
            preferencesHolder.prefs.edit().putString("subscribedtopic",topic).apply();
        }
        else
        {
            Log.e("MenuActivitytestt","onCreate: subscribeToTopic '" + topic + ", failed");

        }
    }

    /**
     * String.valueOf turns a null photoUri into the text "null" before it reaches loadImage.
     */
    public void showUserProfile(String name, String photoUri)
    {
        Log.i("MenuActivitytestt","updateNameAndImageOfUser: name:"+name+" photo:"+photoUri);

        ScreenScale.setText(nameText,name);
        ScreenScale.loadImage(this,profileImage,String.valueOf(photoUri));
    }


    /**
     * Exiting asks for confirmation; super.onBackPressed runs only from the Yes button, and the
     * back arrow in the top bar also comes through here.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.alert);
        builder.setMessage(R.string.r_u_sure_to_exit);
        builder.setNegativeButton(R.string.alert_no, (dialog, which) -> dialog.dismiss());
        builder.setPositiveButton(R.string.alert_yes, (dialog, which) -> {
            dialog.dismiss();
            super.onBackPressed();

        });
        builder.create().show();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Fills the profile from a FirebaseUser cast to FirebaseUserImpl: populatedProfile.q.r is
     * logged and set as the name text, and the image loads from String.valueOf(user.k()).
     */
    @Override
    public void handleEvent(FirebaseUser user)
    {
        FirebaseUserImpl populatedProfile=((FirebaseUserImpl)user);

        Log.i("MenuActivitytestt","updateUi:"+populatedProfile.q.r);

        ScreenScale.loadImage(this,profileImage,String.valueOf(user.k()));

        ScreenScale.setText(nameText,populatedProfile.q.r);

        Log.i("MenuActivitytestt","country code::"+JsonUtil.getCountryCode());
    }


    /**
     * SignInFragment calls this through SignInListener; sign-in is delegated to
     * gameServices.signIn with this activity.
     */
    @Override
    public void onGoogleBtnSignCLicked(View view)
    {
        gameServices.signIn(this);
    }
    
}
