/*
 * Shows a non-cancelable entry-fee picker for an online match and starts the match flow from its
 * create and join buttons. A spinner lists fee strings from R.array.betroomIds, and winText shows
 * twice the chosen fee. A button tap first plays a circular reveal, then dismisses the dialog and
 * compares ChessPrefs.getTimeControl() with the fee. If that check passes, the fee is written into
 * the activity's ChessOnlineHelper. Random mode then posts a match request and shows a searching
 * fragment with a 45-second countdown, while private mode creates a room or starts a search by the
 * button's tag. If the check fails, an alert is shown instead. Without a listener, the buttons and
 * back arrow only dismiss.
 */
package app.dialogs;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorvolio.multiplayer.R;
import com.dorvolio.multiplayer.online.OnlineActivity;
import com.dorvolio.multiplayer.online.OnlineActivityExitListener;
import com.dorvolio.online.models.MyUser;
import com.dorvolio.online.models.RandMatch;

import app.chess.auth.FirebaseAuthManager;
import app.online.helper.AddDocumentListener;
import app.online.helper.ChessOnlineHelper;
import app.onlinesearch.SearchBaseFragment;
import app.onlinesearch.SearchCountDownTimer;
import app.onlinesearch.SearchingFragment;
import app.settings.ChessPrefs;
import app.util.CircularRevealHelper;
import app.util.LayoutParamsSetter;
import app.util.ScreenScale;
import chess.multiplayer.dialogs.FinishOnClickListener;
import com.google.firebase.auth.internal.FirebaseUserImpl;

import java.util.Objects;
import androidx.fragment.app.BackStackRecord;

public class BetRoomDialog extends BaseDialog implements AdapterView.OnItemSelectedListener {
    /**
     * Set by the caller after construction; every use casts it to OnlineActivityExitListener to
     * reach its activity, so any other implementation throws ClassCastException.
     */
    public BetRoomListener listener;
    /**
     * Spinner position of the chosen fee, kept in step by onItemSelected; it indexes entryValues,
     * which lines up with the adapter because both come from the same array resource.
     */
    public int selectedIndex;
    /**
     * Every entry must parse as an int, since onItemSelected and the click handler both call
     * Integer.parseInt on it.
     */
    public String[] entryValues;
    public TextView winText;
    public ImageView createRoomView,joinRoomView;
    public TextView createText, joinText;
    public OnlineActivity.MatchMode mode;

    /**
     *  this listener is use for after selecting the entry_fee   Either create room  or random search
     */

    public BetRoomDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back press and outside taps are ignored, so the back arrow and the create/join buttons
        // are the only ways to leave.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.betroomdialog);
        // A transparent window background lets the layout's own background image define the
        // visible shape instead of the default dialog frame.
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        ConstraintLayout mainConstraintlayout = (ConstraintLayout)findViewById(R.id.mainconstraint_betroom);
        // Runs right after inflation so every TextView in this layout gets the font that
        // BaseDialog loaded.
        applyTypeface(mainConstraintlayout);

        ImageView bgImageView = findViewById(R.id.bettibg_bg_img);

        LayoutParamsSetter layoutParamsSetter = LayoutParamsSetter.getInstance();
        // Sizes are passed through ScreenScale so they scale with the screen; for example, the
        // background is requested as scaleWidth(585) by scaleHeight(896).
        layoutParamsSetter.setSize(bgImageView, ScreenScale.scaleWidth(585), ScreenScale.scaleHeight(896));

        View prizeView = (View)findViewById(R.id.prize_bg_view);
        layoutParamsSetter.setSize(prizeView, ScreenScale.scaleWidth(466), ScreenScale.scaleHeight(84));

        View entryView = (View)findViewById(R.id.entry_bg_view);
        layoutParamsSetter.setSize(entryView, ScreenScale.scaleWidth(466), ScreenScale.scaleHeight(62));

        ImageView imgview = findViewById(R.id.betting_win_coin_pile);
        layoutParamsSetter.setSize(imgview, ScreenScale.scaleWidth(73), ScreenScale.scaleHeight(73));

        // Matches the spinner's first item until the user picks another.
        selectedIndex = 0;

        winText = (TextView) findViewById(R.id.winTextValue);
        Spinner dropDown = findViewById(R.id.EntryTextValue);
        dropDown.setOnItemSelectedListener(this);


        // Read separately from the adapter but from the same array, so a spinner position maps to
        // the same fee string in both.
        entryValues = context.getResources().getStringArray(R.array.betroomIds);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(), R.array.betroomIds, R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.simple_spinner_drop_down_item);
        dropDown.setAdapter(adapter);

        createRoomView = findViewById(R.id.createBetRoom);
        joinRoomView = findViewById(R.id.joinBetRoom);
        createText = (TextView)findViewById(R.id.createBetRoomText);
        joinText = (TextView)findViewById(R.id.joinBetRoomText);



        layoutParamsSetter.setSize(createRoomView,ScreenScale.scaleWidth(261), ScreenScale.scaleHeight(56));
        layoutParamsSetter.setSize(joinRoomView,ScreenScale.scaleWidth(261), ScreenScale.scaleHeight(56));

        // One listener serves both buttons; it tells them apart by view id and, in private mode,
        // by tag.
        createRoomView.setOnClickListener(clickListener);
        joinRoomView.setOnClickListener(clickListener);

        ImageView backButton = (ImageView)findViewById(R.id.betting_backBtn);
        layoutParamsSetter.setSize(backButton,ScreenScale.scaleWidth(78), ScreenScale.scaleHeight(68));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action runs when the reveal animation ends, not on the tap itself.
                CircularRevealHelper.reveal(v, new CircularRevealHelper.OnRevealEndListener() {
                    @Override
                    public void onRevealEnd(View v) {
                        dismiss();
                        // Any non-null listener is cast to
                        // OnlineActivityExitListener, so it must be that type.
                        if(listener != null) {
                            ((OnlineActivityExitListener)listener).activity.finish();
                        }
                    }
                });
            }
        });

    }

    /**
     * Match setup for the create and join buttons, run after their reveal. For example, a fee of
     * "100" with getTimeControl() returning 50 shows the alert, while 150 continues to the
     * matchMode branch.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

             CircularRevealHelper.reveal(v, new CircularRevealHelper.OnRevealEndListener() {
                                            @Override
                                            public void onRevealEnd(View v) {

                                                int id = v.getId();
                                                // Views other than the two buttons fall through and
                                                // nothing happens.
                                                if(id == R.id.createBetRoom || id == R.id.joinBetRoom )
                                                {

                                                    // The dialog closes before the fee check, so a
                                                    // failed check leaves only the alert on screen.
                                                    dismiss();
                                                    if(listener != null)
                                                    {
                                                        // Both values are parsed from the same selected
                                                        // entry, so turn and turnTime receive the same
                                                        // number.
                                                        int entry = Integer.parseInt(entryValues[selectedIndex]);
                                                        int turnTime = Integer.parseInt(entryValues[selectedIndex]);

                                                        // The tag must be a String or the cast throws; it is
                                                        // compared only in private mode.
                                                        String TAG =   (String)v.getTag();
                                                        OnlineActivityExitListener exitListener = (OnlineActivityExitListener)listener;
                                                        // Shown before the fee check, so it is visible on
                                                        // both the match path and the alert path.
                                                        exitListener.activity.loadingView.setVisibility(View.VISIBLE);
                                                        // The comparison is >=, so a value equal to the fee
                                                        // passes; for example, 50 against a fee of 50
                                                        // proceeds.
                                                        if(ChessPrefs.getInstance().getTimeControl() >= entry)
                                                        {
                                                            OnlineActivity activity = exitListener.activity;
                                                            ChessOnlineHelper onlineHelper = activity.chessOnlineHelper;
                                                            // Set before the match object is built, because setC
                                                            // reads the fee back from the helper.
                                                            onlineHelper.turn = entry;
                                                            // The fee is also this player's stake (room c1/c2, the result's wc/lc).
                                                            onlineHelper.turnTime = turnTime;
                                                            OnlineActivity.MatchMode currentMode = activity.matchMode;
                                                            if(currentMode == OnlineActivity.MatchMode.RANDOM)
                                                            {
                                                                // Set before the login check, so it applies even
                                                                // when no request is written.
                                                                activity.matchState = 5;
                                                                // Without a login, no request is written, but the
                                                                // searching screen and the timer below still start.
                                                                if(!FirebaseAuthManager.instance.isLoggedIn())
                                                                {
                                                                    Log.i("ChessOnlineHelpertest", "insert random data::user unathurised");
                                                                }
                                                                else
                                                                {
                                                                    // Read only after the login check, because it
                                                                    // dereferences the current user.
                                                                    String uid = ((FirebaseUserImpl) onlineHelper.auth.currentUser).q.p;
                                                                    onlineHelper.setMatchType("randommatch");
                                                                    MyUser user = ChessPrefs.getInstance().getMyUser();
                                                                    String name = user.getN();
                                                                    String picture = user.getP();
                                                                    // When the helper is not connected, no request is
                                                                    // written, but the search screen still opens.
                                                                    if(onlineHelper.connected)
                                                                    {
                                                                        // The request carries the user's name and picture,
                                                                        // the fixed value 14, the current time in
                                                                        // milliseconds and the fee.
                                                                        RandMatch match = new RandMatch();
                                                                        match.setN(name);
                                                                        match.setP(picture);
                                                                        match.setV(14);
                                                                        match.setT(System.currentTimeMillis());
                                                                        match.setC(onlineHelper.turn);
                                                                        // The write completes asynchronously; the result
                                                                        // goes to an AddDocumentListener that holds the
                                                                        // helper.
                                                                        onlineHelper.firestore.a("W").a(uid).g(match).addOnCompleteListener(new AddDocumentListener(onlineHelper));
                                                                    }
                                                                }
                                                                // Stored on the activity; the timer setup below
                                                                // reads it back from there.
                                                                activity.currentFragment = new SearchingFragment();
                                                                FragmentManager fragmentManager = activity.I();
                                                                FragmentTransaction transaction = new BackStackRecord(fragmentManager);
                                                                transaction.e(activity.fragmentHolder.getId(), activity.currentFragment);
                                                                transaction.c();
                                                                if(activity.matchMode == OnlineActivity.MatchMode.RANDOM)
                                                                {
                                                                    // random search times out after 45 seconds
                                                                    activity.mainHandler.removeCallbacks(activity.resetStateTask);
                                                                    // Removing any pending reset first keeps only one
                                                                    // queued, so a repeat tap restarts the 45000 ms
                                                                    // window instead of adding a second reset.
                                                                    activity.mainHandler.postDelayed(activity.resetStateTask, 45000L);
                                                                    SearchBaseFragment searchFragment = activity.currentFragment;
                                                                    if(searchFragment != null)
                                                                    {
                                                                        // An earlier timer is cancelled and cleared before a
                                                                        // new one starts, so this path does not leave two
                                                                        // countdowns driving the same fragment.
                                                                        CountDownTimer timer = searchFragment.countDownTimer;
                                                                        if(timer != null)
                                                                        {
                                                                            timer.cancel();
                                                                            searchFragment.countDownTimer = null;
                                                                        }
                                                                        searchFragment.resetSearch();
                                                                        // The display is reset to the full 45000 ms before
                                                                        // the first tick; the new timer then ticks every
                                                                        // 1000 ms.
                                                                        searchFragment.updateRemainingTime(45000L);
                                                                        (searchFragment.countDownTimer = new SearchCountDownTimer(searchFragment, 45000L, 1000L)).start();
                                                                    }
                                                                }
                                                            }
                                                            else if(currentMode == OnlineActivity.MatchMode.PRIVATE)
                                                            {
                                                                // The tag comparison ignores case, so "Create" also
                                                                // matches; a tag that is neither value only leaves
                                                                // the loading overlay shown above.
                                                                if(TAG.equalsIgnoreCase("create"))
                                                                {
                                                                    activity.createRoom();
                                                                }
                                                                else if(TAG.equalsIgnoreCase("join"))
                                                                {
                                                                    activity.startRandomSearch();
                                                                }
                                                            }
                                                        }
                                                        else
                                                        {
                                                            // Built on the activity's context because this
                                                            // dialog has already been dismissed.
                                                            AlertDialog.Builder builder = new AlertDialog.Builder(exitListener.activity, R.style.MyAlertDialogTheme);
                                                            builder.params.o = false;
                                                            builder.e(R.string.alert);
                                                            builder.b(R.string.notsufficientcoin);
                                                            builder.d(R.string.alert_ok, new FinishOnClickListener(exitListener));
                                                            builder.create().show();
                                                        }

                                                    }

                                                }

                                            }
                                        }
             );

        }
    };

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The click handler reads entryValues at this index when a button is tapped.
        selectedIndex = position;
        String itemValue = (String) parent.getItemAtPosition(position);
        // The prize shown is twice the entry; for example, picking "25" sets winText to "50". An
        // entry that is not numeric throws NumberFormatException here.
        int winMoney = Integer.parseInt(itemValue);
        winText.setText(winMoney*2+"");
    }

    /**
     * Leaves selectedIndex at its last value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {


    }

    /**
     * Has no members. Code that uses the listener casts it to
     * OnlineActivityExitListener.
     */
    public interface BetRoomListener {


    }
}
