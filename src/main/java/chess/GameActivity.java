/*
 * Activity that sets up the window, sounds, sign-in clients and update alerts when it is created,
 * and offers helpers that other code calls later. onCreate reads the ChessPlayer preferences for
 * full screen, volume and keep-screen-on. It then loads seven samples into a SoundPool, fills the
 * request and client fields of gameServices, records the screen size in ScreenScale and may show
 * update dialogs. Sign-in results come back through onActivityResult to FirebaseAuthManager, or
 * through handleSignInResult for Play Games. onStop dismisses the tracked dialogs and onDestroy
 * releases the pool, while submitLeaderboardScore and onLeaderboardScoreLoaded chain two Play
 * Games calls to keep a running total.
 */
package chess;

import android.accounts.Account;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;

import com.dorvolio.multiplayer.R;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import ads.RewardedAdsHelper;
import app.chess.auth.FirebaseAuthManager;
import app.settings.ChessPrefs;
import app.util.ScreenScale;
import app.wiring.Preconditions;
import com.google.android.gms.auth.api.identity.SignInOptions;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.internal.firebase_auth_api.MergedStaticHelpers;
import com.google.android.gms.internal.games_v2.GamesApiCall;
import com.google.android.gms.internal.games_v2.PlayGamesSdkImpl;
import com.google.android.gms.internal.games_v2.GamesApiClient;
import com.google.android.gms.internal.games_v2.GamesSignInClientImpl;
import com.google.android.gms.internal.games_v2.LoadCurrentPlayerLeaderboardScoreCall;
import com.google.android.gms.internal.games_v2.SubmitScoreCall;
import com.google.android.gms.internal.games_v2.LeaderboardsClientImpl;
import com.google.android.gms.internal.games_v2.PlayersClientImpl;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskImpl;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import androidx.appcompat.app.AlertDialog;
import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.internal.auth_api.SignInClientImpl;
import com.google.firebase.auth.FirebaseUser;

public class GameActivity extends InjectingActivity {

    /**
     * Set only by handleSignInResult: true when the Play Games sign-in task succeeded and its
     * result reports authentication, false otherwise.
     */
    @SuppressWarnings("deprecation")
    public boolean playGamesSignedIn = false;
    /**
     * Its prefs are dereferenced in onCreate, so this field must be non-null by the time onCreate
     * runs past super.onCreate.
     */
    public ChessPrefs preferencesHolder;
    /**
     * Opens the private (mode 0) ChessPlayer preferences file; onCreate and onResume read the
     * volume and wakeLock values through it.
     */
    public SharedPreferences getChessPreferences() {
        return this.getSharedPreferences("ChessPlayer", 0);
    }

    /**
     * Holds the update dialog from onCreate; an old one still showing is dismissed before it is
     * replaced, and onStop dismisses it too.
     */
    public AlertDialog upgradeDialog;
    /**
     * onCreate assigns its oneTapClient, signInRequest, signUpRequest and googleSignInClient, so
     * this field must be non-null by then.
     */
    public FirebaseAuthManager gameServices;
    public Typeface typeface;

    public SoundPool soundPool;

    /**
     * Starts at full volume and is replaced in onCreate by the stored chessfloatvolume value,
     * whose default is also 1.0.
     */
    public float volume = 1.0F;
    /**
     * Sample ids returned by SoundPool.load. Loading is asynchronous, so a play call made before
     * loading finishes may be silent, and the ids stop working once onDestroy releases the pool.
     */
    public int moveSoundId;
    public int captureSoundId;

    @Override
    public void onActivityResult(int requestCode, int responseCode,
                                 Intent intent) {

        super.onActivityResult(requestCode, responseCode, intent);

        // sign-in request codes are handled by the auth manager
        switch (requestCode) {

            // Results for request codes 9001 and 2 go to the shared FirebaseAuthManager instance
            // with the returned intent. The response code is not passed on, and any other code
            // gets only the superclass handling above.
            case 9001:
            case 2:
                FirebaseAuthManager.instance.onActivityResult(requestCode, intent);
                break;


        }
    }


    /**
     * onStop dismisses any dialog in this list that is still showing; null entries are skipped
     * there.
     */
    public List<AlertDialog> openDialogs = new ArrayList<AlertDialog>();

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MergedStaticHelpers.createAppUpdateManager(this);
        // Starts loading a rewarded ad at creation; addAppStateListener later asks the same helper
        // to show one.
        RewardedAdsHelper.getInstance().loadAd(this);

        SharedPreferences preferences = this.getSharedPreferences("ChessPlayer", 0);
        // Full screen and keep-screen-on both default to true when the preference has never been
        // stored.
        final boolean fullScreen = preferences.getBoolean("fullScreen", true);

        if (fullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // In landscape the title bar is removed, except in PreferenceActivity instances.
        // requestWindowFeature has to run before any content view is set, which is why it sits in
        // onCreate.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!((Object) this instanceof PreferenceActivity)) {
                requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
        } else {
            try {
                // getActionBar can return null, for example when the theme has no action bar. The
                // catch swallows the resulting exception, so creation in portrait carries on
                // without an up button.
                getActionBar().setDisplayHomeAsUpEnabled(true);
            } catch (Exception e) {}

        }

        volume = getChessPreferences().getFloat("chessfloatvolume",1.0F);

        if (getChessPreferences().getBoolean("wakeLock", true)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Up to seven streams can play at once. Seven samples are loaded below, and only the move
        // and capture ids are kept in fields.
        soundPool = new SoundPool(7,
                AudioManager.STREAM_MUSIC, 0);
        soundPool.load(this,R.raw.ticktock, 1);
        soundPool.load(this,R.raw.horseneigh, 1);
        soundPool.load(this,R.raw.smallneigh, 2);
        soundPool.load(this,R.raw.horsesnort, 1);
        soundPool.load(this,R.raw.horserunaway, 1);
        moveSoundId = soundPool.load(this,R.raw.move, 1);
        captureSoundId = soundPool.load(this,R.raw.capture, 1);

        // One Tap sign-in client
        Object signInApi = SignInClientImpl.SIGN_IN_API;
        Preconditions.checkNotNull(this);
        SignInOptions signInOptions = new SignInOptions();
        // The one-tap client is stored on gameServices rather than on this activity.
        gameServices.oneTapClient = new SignInClientImpl(this, signInOptions);

        // sign-in request using the web client id for ID tokens
        BeginSignInRequest.PasswordRequestOptions passwordOptions = new BeginSignInRequest.PasswordRequestOptions(false);
        new BeginSignInRequest.GoogleIdTokenRequestOptions(false, null, null, true, null, null, false);
        // The sign-in and sign-up requests both use the default_web_client_id string as the server
        // client id and are built with identical arguments.
        String clientId = getString(R.string.default_web_client_id);
        Preconditions.checkNotEmpty(clientId);
        BeginSignInRequest.GoogleIdTokenRequestOptions idTokenOptions = new BeginSignInRequest.GoogleIdTokenRequestOptions(true, clientId, null, false, null, null, false);
        Preconditions.checkNotNull(idTokenOptions);
        gameServices.signInRequest = new BeginSignInRequest(passwordOptions, idTokenOptions, null, false, 0);

        // sign-up request, built the same way
        BeginSignInRequest.PasswordRequestOptions signUpPasswordOptions = new BeginSignInRequest.PasswordRequestOptions(false);
        new BeginSignInRequest.GoogleIdTokenRequestOptions(false, null, null, true, null, null, false);
        String signUpClientId = getString(R.string.default_web_client_id);
        Preconditions.checkNotEmpty(signUpClientId);
        BeginSignInRequest.GoogleIdTokenRequestOptions signUpIdTokenOptions = new BeginSignInRequest.GoogleIdTokenRequestOptions(true, signUpClientId, null, false, null, null, false);
        Preconditions.checkNotNull(signUpIdTokenOptions);
        gameServices.signUpRequest = new BeginSignInRequest(signUpPasswordOptions, signUpIdTokenOptions, null, false, 0);

        // Google sign-in options derived from the defaults, requesting an ID token
        GoogleSignInOptions defaults = GoogleSignInOptions.z;
        new HashSet<>();
        new HashMap<>();
        Preconditions.checkNotNull(defaults);
        ArrayList defaultScopes = defaults.q;
        // Copying the default scope list into a HashSet drops duplicates before more scopes are
        // added.
        HashSet scopes = new HashSet<>(defaultScopes);
        boolean serverAuthRequested = defaults.t;
        boolean forceRefreshToken = defaults.u;
        String existingClientId = defaults.v;
        Account account = defaults.r;
        String hostedDomain = defaults.w;
        Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions = GoogleSignInOptions.extensionsByType(defaults.extensions);
        String logSessionId = defaults.y;
        String serverClientId = getString(R.string.default_web_client_id);
        Preconditions.checkNotEmpty(serverClientId);
        // The check passes when the defaults carry no server client id or the same one as
        // default_web_client_id; otherwise it is given the message about two different ids.
        Preconditions.checkArgumentMessage(existingClientId == null || existingClientId.equals(serverClientId), "two different server client ids provided");
        scopes.add(GoogleSignInOptions.B);
        // When both E and D are in the set, only E is kept; with just one of them present the set
        // is unchanged.
        if (scopes.contains(GoogleSignInOptions.E) && scopes.contains(GoogleSignInOptions.D)) {
            scopes.remove(GoogleSignInOptions.D);
        }
        // B was added just above, so the set is never empty here and C is always added, whatever
        // the account.
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.C);
        }
        ArrayList scopeList = new ArrayList<>(scopes);
        // The set is turned back into a list for the constructor, so scope order follows HashSet
        // iteration rather than the order of the defaults.
        GoogleSignInOptions options = new GoogleSignInOptions(3, scopeList, account, true, serverAuthRequested,
                forceRefreshToken, serverClientId, hostedDomain, extensions, logSessionId);
        Preconditions.checkNotNull(options);
        gameServices.googleSignInClient = new GoogleSignInClient(this, options);

        // System resources give the metrics of the whole display, not of this activity's window.
        // They are stored in static ScreenScale fields that other code can read.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        ScreenScale.screenWidth = dm.widthPixels;
        ScreenScale.screenHeight = dm.heightPixels;
        Log.i("MyBaseActivitytest", "width::"
                + ScreenScale.screenWidth + " height::"
                + ScreenScale.screenHeight);

        // Loaded once here; applyTypeface and applyTypefaceToViews read this field, so they depend
        // on onCreate having run.
        typeface = Typeface.createFromAsset(getAssets(),
                "fonts/BARIOL_REGULAR_WEBFONT.TTF");

        // The update dialog appears when appupdatekey is true or stableversioncodeforapp exceeds
        // 14. For example, 15 shows it even with appupdatekey false, while 14 shows it only if
        // appupdatekey is true.
        if (preferencesHolder.prefs.getBoolean("appupdatekey", false) || preferencesHolder.prefs.getInt("stableversioncodeforapp", 0) > 14) {
            if (!isFinishing()) {
                // Any update dialog already open is dismissed first, so only one update dialog is
                // referenced at a time.
                if (upgradeDialog != null && upgradeDialog.isShowing())
                    upgradeDialog.dismiss();
                AlertDialog.Builder updateAlertBuilder = new AlertDialog.Builder(this, R.style.MyAlertDialogTheme);
                updateAlertBuilder.b(R.string.update_app_msg);
                updateAlertBuilder.e(R.string.alert);
                updateAlertBuilder.d(R.string.updateText, new UpdateClickListener(this));
                // the update may be skipped only while the stable version allows it
                if(ChessPrefs.getInstance().prefs.getInt("stableversioncodeforapp", 0) <= 14) {
                    // With stableversioncodeforapp at 10 and appupdatekey true, this branch
                    // attaches DismissClickListener with the alert_ok text. With 15, the else
                    // branch runs and sets params.o to false instead.
                    DismissClickListener dismissListener = new DismissClickListener(this);
                    AlertController.AlertParams alertParams = updateAlertBuilder.params;
                    alertParams.m = alertParams.a.getText(R.string.alert_ok);
                    updateAlertBuilder.params.n = dismissListener;
                } else {
                    updateAlertBuilder.params.o = false;
                }

                upgradeDialog = updateAlertBuilder.create();

                upgradeDialog.show();
            }
        }

        // The empty default means no message; only a non-empty stored string produces a dialog.
        String serverUpgradeMessage = preferencesHolder.prefs.getString("serverupgrademessage", "");

        if (serverUpgradeMessage != null && !serverUpgradeMessage.isEmpty()) {
            // This dialog is kept only in a local variable, so neither upgradeDialog nor
            // openDialogs refers to it and onStop does not dismiss it.
            AlertDialog.Builder upgradeAlertBuilder = new AlertDialog.Builder(this, R.style.MyAlertDialogTheme);

            // The raw server string goes straight into params.h instead of a string resource id.
            upgradeAlertBuilder.params.h = serverUpgradeMessage;

            upgradeAlertBuilder.e(R.string.alert);
            upgradeAlertBuilder.d(R.string.alert_ok, new DismissDialogListener(this));
            AlertDialog alertDialog = upgradeAlertBuilder.create();
            alertDialog.show();
        }
    }

    public void showToast(final String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        toast.show();
    }

    /**
     * The leaderboard keeps a running total: the player's current score is read first, and the new
     * score is added to it on success. leaderboardId is a string resource id that is resolved to
     * the leaderboard id.
     */
    public void submitLeaderboardScore(int leaderboardId, final long score) {
        final String id = getString(leaderboardId);
        PlayGamesSdkImpl.checkInitialized();
        final LeaderboardsClientImpl leaderboardsClient = new LeaderboardsClientImpl(GamesApiClient.create(PlayGamesSdkImpl.getInstance()));
        // load the player's current score first, then add to it
        LoadCurrentPlayerLeaderboardScoreCall scoreRequest = new LoadCurrentPlayerLeaderboardScoreCall(id, 2, 0);
        // Both listeners run on the main thread; on failure only a log line is written and nothing
        // is submitted.
        TaskImpl task = (TaskImpl) leaderboardsClient.apiClient.apiCaller.execute(new GamesApiCall(scoreRequest));
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, (OnSuccessListener<AnnotatedData>) scoreData -> onLeaderboardScoreLoaded(leaderboardsClient, id, score, scoreData));

        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, (OnFailureListener) error ->
                Log.i("MyBaseActivitytest", "updating leaderboard score failed::"+"+error:"+error.getMessage()));
    }

    /**
     * Submits score alone when no current entry came back, and otherwise the raw score plus score.
     * For example, an existing 120 with score 30 submits 150, and no entry with 30 submits 30. The
     * client must be a LeaderboardsClientImpl or the casts throw, and the result of the submit is
     * not observed.
     */
    public static void onLeaderboardScoreLoaded(LeaderboardsClient leaderboardsClient, String id, long score, AnnotatedData scoreData) {
        // Logged before the submit call, so it reports that the load succeeded, not the
        // submission.
        Log.i("MyBaseActivitytest", "updating leaderboard score success");
        if (scoreData.a == null) {
            ((LeaderboardsClientImpl) leaderboardsClient).apiClient.apiCaller.execute(new GamesApiCall(new SubmitScoreCall(id, score)));
        } else {
            long currentScore = ((LeaderboardScore) scoreData.a).getRawScore();
            currentScore += score;

            ((LeaderboardsClientImpl) leaderboardsClient).apiClient.apiCaller.execute(new GamesApiCall(new SubmitScoreCall(id, currentScore)));
        }
    }

    /**
     * Walks the view hierarchy depth-first and recurses into nested groups. It sets the typeface
     * on every TextView, including subclasses such as Button and EditText, and leaves other views
     * alone.
     */
    public void applyTypefaceToViews(ViewGroup viewGroup) {
        if (viewGroup != null) {
            for (int index = 0; index < viewGroup.getChildCount(); index++) {

                View view = viewGroup.getChildAt(index);

                if (view != null && view instanceof TextView) {
                    applyTypeface((TextView) view);
                } else if (view != null && view instanceof ViewGroup) {
                    applyTypefaceToViews((ViewGroup) view);
                }

            }
        } else {
            Log.i("MyBaseActivitytest", "viewgroup null");
        }
    }

    /**
     * A null view is only logged and nothing else happens.
     */
    public void applyTypeface(TextView tv) {
        if (tv != null) {
            tv.setTypeface(typeface);
        } else{
            Log.i("MyBaseActivitytest", "setTypefaceFont tv null");
        }
    }

    /**
     * Shows a rewarded ad through RewardedAdsHelper and hands it the listener; nothing is stored
     * on the activity.
     */
    public void addAppStateListener(RewardedAdsHelper.RewardedCallbackListener rewardedListener) {
        RewardedAdsHelper.getInstance().showAd(this,rewardedListener);

    }


    @Override
    public void onStop() {
        // Dialogs are dismissed before super.onStop, so none stay showing while the activity is
        // stopped.
        if (upgradeDialog != null && upgradeDialog.isShowing()) {
            upgradeDialog.dismiss();
        }

        for (final AlertDialog dialog : openDialogs) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();

        if (itemId == android.R.id.home) {
            // action bar up button behaves like back
            this.onBackPressed();
            // Returning true marks the item as handled, so the superclass does not also act on it.
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onResume() {
        // Reapplied on every resume but only ever added. It is never cleared here, so switching
        // wakeLock off does not remove a flag already set on this window.
        if (getChessPreferences().getBoolean("wakeLock", true)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        System.currentTimeMillis();
        super.onResume();

    }


    @Override
    public void onPause() {

        super.onPause();

    }

    @Override
    public void onDestroy() {
        // Released before super.onDestroy; after this, moveSoundId and captureSoundId no longer
        // play anything.
        soundPool.release();
        super.onDestroy();
    }

    public void handleEvent(FirebaseUser params) {

    }

    public void handleSignInResult(GamesSignInClient signInClient, Task task) {
        // The order of the && matters: getResult is read only when the task succeeded, since
        // reading it from a failed task throws.
        playGamesSignedIn = task.isSuccessful() && ((AuthenticationResult) task.getResult()).isAuthenticated;
        if (playGamesSignedIn) {
            Log.i("MyBaseActivitytest", "isPlayGamesSignIn "+playGamesSignedIn);
            ((PlayersClientImpl) ScreenScale.getPlayersClient(this)).getCurrentPlayer().addOnCompleteListener(playerTask ->
                    Log.i("MyBaseActivitytest", "isPlayGamesSignIn id:" + playerTask.getResult().c1()));

        } else {
            Log.i("MyBaseActivitytest", "else isPlayGamesSignIn "+playGamesSignedIn);
            // The client must be a GamesSignInClientImpl for this cast to work; its a method is
            // then called, and playGamesSignedIn stays false.
            GamesSignInClientImpl loginTask = (GamesSignInClientImpl) signInClient;
            loginTask.a();
        }
    }


    /**
     * Sets the sHasPermanentMenuKey field of this context's ViewConfiguration to false through
     * reflection. Any failure, such as the field not existing or access being refused, is caught
     * and logged at debug level, and the value is left unchanged.
     */
    public void disablePermanentMenuKey() {
        // clears ViewConfiguration's cached permanent-menu-key flag via reflection
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class
                    .getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception ex) {
            Log.d("main", ex.getLocalizedMessage());
        }

    }

}
