/*
 * Runs the online chess screen: it first asks the Play update service whether an update is due,
 * then shows a create-or-join dialog, and createRoom or startRandomSearch loads a room fragment
 * into fragmentHolder. ChessOnlineHelper runs the match and reports back through
 * matchStateListener. That listener records matchState, swaps in the game fragment when the state
 * becomes 2, shows results and room errors, and toggles the progress dialog. onBackPressed reads
 * the same matchState to choose between finishing, a wait message or a confirmation dialog.
 * playerInfoProvider lets the game fragment look up names and pictures, and onDestroy detaches the
 * helper's listeners and timer.
 */
package com.dorvolio.multiplayer.online;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentTransaction;

import app.chess.auth.FirebaseAuthManager;
import app.chess.callback.GameBoard;
import app.chess.callback.GameCallback;
import app.dialogs.BetRoomDialog;
import app.dialogs.GameOverDialog;
import app.dialogs.ThemedAlertBuilder;
import app.onlinesearch.CreateRoomFragment;
import app.onlinesearch.JoinRoomFragment;
import app.onlinesearch.OnlineChessFragment;
import app.onlinesearch.SearchBaseFragment;
import app.online.helper.ChessOnlineHelper;
import app.online.helper.RoomCreateListener;
import app.settings.ChessPrefs;
import app.util.CircularRevealHelper;
import app.util.LayoutParamsSetter;
import app.util.ScreenScale;
import ads.BannerAdsHelper;
import chess.GameActivity;

import com.dorvolio.multiplayer.R;
import com.dorvolio.online.models.MatchDetails;
import com.dorvolio.online.models.MyUser;
import com.dorvolio.online.models.WinDetails;
import com.google.android.material.snackbar.Snackbar;

import com.google.android.gms.internal.firebase_auth_api.MergedStaticHelpers;
import com.google.android.play.core.tasks.Task;

import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;
import com.google.android.material.snackbar.SnackbarManager;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.TaskExecutors;

public class OnlineActivity
		extends GameActivity
{
	public static final String TAG = "OnlineActivitytest";

	private ProgressDialog progressDialog;
	public MatchMode matchMode;

	public enum MatchMode {
		RANDOM, PRIVATE
	}



	public OnlineChessFragment gameFragment;
	public SearchBaseFragment currentFragment;
	/**
	 * Built on the looper of the thread that creates the activity; requireNonNull fails at
	 * construction if that thread has none.
	 */
	public Handler mainHandler = new Handler(Objects.requireNonNull(Looper.myLooper()));
	private boolean exitRequested;
	private ImageView backButton;
	public ChessOnlineHelper chessOnlineHelper;
	/**
	 * Starts at the value resetStateTask restores, for which onBackPressed simply finishes.
	 */
	public int matchState = 6;
	public RelativeLayout fragmentHolder;
	private AppUpdateManager appUpdateManager;
	/**
	 * The view the mode dialog reveals once a choice is made: the holder the search or room
	 * screen loads into.
	 */
	public View loadingView;
	/**
	 * Cleared when a move arrives.
	 */
	public boolean awaitingMove;

	/**
	 * The helper's callback: this screen's GameBoard, with the activity it reports to.
	 */
	public abstract class HelperCallback implements GameBoard {
		public final OnlineActivity activity = OnlineActivity.this;
	}

	/**
	 * The board's player-info callback, with the activity it reads the match from.
	 */
	public abstract class OnlineGameCallback implements GameCallback {
		public final OnlineActivity activity = OnlineActivity.this;
	}

	/**
	 * Any pending run is removed once the state becomes 2, so a queued reset cannot overwrite a
	 * match that has started.
	 */
	public Runnable resetStateTask = new Runnable() {

		@Override
		public void run() {
			matchState = 6;
			exitRequested = false;
		}

	};
	/**
	 * Installed as the helper's activityCallback in onCreate, so all match events from the helper
	 * land here on this activity.
	 */
	private GameBoard matchStateListener = new HelperCallback() {

		@Override
		public void onMatchStateChanged(int newState) {
			Log.i(TAG, "onMatchStateChangeListener::" + newState);
			// Stored before the switch so every reported state, not only 2, is what onBackPressed
			// later acts on.
			matchState = newState;
			switch (newState) {
				case 2:
					OnlineActivity.hideProgressBar(OnlineActivity.this);
					mainHandler.removeCallbacks(resetStateTask);
					// The null check attaches the game fragment only once, even if state 2 is
					// reported again.
					if (gameFragment == null) {
						gameFragment = new OnlineChessFragment();
						// Set before the transaction is committed, so the fragment can query
						// player names as soon as it runs.
						gameFragment.host = playerInfoProvider;
						FragmentManager fragmentManager = I();
						FragmentTransaction transaction = new BackStackRecord(fragmentManager);
						transaction.e(fragmentHolder.getId(), gameFragment);
						transaction.c();
					}
					break;
			}
		}

		@Override
		public void onGameOver(WinDetails winDetails) {
			// The dialog is created on the first game over and reused afterwards; showResult fills
			// it after it is shown.
			if (null == matchResultDialog && !isFinishing()) {
				matchResultDialog = new GameOverDialog(
						OnlineActivity.this);
			}
			if (!isFinishing()) {
				matchResultDialog.show();
				matchResultDialog.showResult(winDetails);
			}
		}

		@Override
		public void onRoomError() {
			// No case in onBackPressed handles 3, so a back press after a failed join falls
			// through to finish.
			matchState = 3;
			Log.i(TAG, "ChessOnlineHelper.onRoomJoinedFailed:");
			OnlineActivity.hideProgressBar(OnlineActivity.this);
			showSnackbar(getString(R.string.roomjoinfailed));

		}

		@Override
		public void onShowProgressChanged(boolean show) {
			Log.i(TAG, "showProgressBar ::"+show);
			if (show) {
				OnlineActivity.showProgressBar(OnlineActivity.this);
			} else {
				OnlineActivity.hideProgressBar(OnlineActivity.this);
			}
		}

	};

	/**
	 * Returns {name, picture id}: if caller equals the helper's playerId ignoring case, both come
	 * from the stored MyUser; otherwise from matchDetails, e.g. with playerId "p2", caller "P2"
	 * reads prefs and caller "p1" reads getN1/getPp1.
	 */
	public GameCallback playerInfoProvider = new OnlineGameCallback()
	{
		@Override
		public String[] getPlayerInfo(String caller)
		{
			String pname, ppicid;
			if (caller.equalsIgnoreCase(chessOnlineHelper.playerId)) {
				MyUser myself = ChessPrefs.getInstance().getMyUser();
				pname = myself.getN();
				ppicid = myself.getP();
			} else {
				MatchDetails matchDetails = chessOnlineHelper.matchDetails;
				// "p1" in any case picks slot one; any other caller that is not this player gets
				// slot two.
				if (caller.equalsIgnoreCase("p1")) {
					pname = matchDetails.getN1();
					ppicid = matchDetails.getPp1();
				} else {
					pname = matchDetails.getN2();
					ppicid = matchDetails.getPp2();
				}
			}
			return new String[]{ pname, ppicid };
		}
	};

	/**
	 * Kept after the game ends so a back press in state 7 can show the result again.
	 */
	private GameOverDialog matchResultDialog;

	@Override
	public void onBackPressed() {
		Log.i(TAG, "onBackPressed() match state:"+matchState);
		switch (matchState) {
		case 6:
			finish();
			return;
		case 5:
			showSnackbar(getString(R.string.wait_msg_searching_player));
			return;
		case 0:
			ThemedAlertBuilder builder = new ThemedAlertBuilder(OnlineActivity.this);
			builder.setTitle(R.string.alert);
			builder.setMessage(R.string.room_has_created_please_wait);
			builder.setNegativeButton(R.string.button_ok, (dialog, arg1) -> dialog.dismiss());
			// Choosing to exit anyway clears the room through the helper before finishing.
			builder.setPositiveButton(R.string.exitanyway, this::onExitAnywayConfirmed);
			Dialog alertDialog = builder.create();
			alertDialog.show();
			return;

		case 2:
			builder = new ThemedAlertBuilder(OnlineActivity.this);
			builder.setTitle(R.string.alert);
			builder.setMessage(R.string.r_u_sure_to_exit_from_game);
			builder.setNegativeButton(R.string.alert_no,  (dialog, arg1) -> dialog.dismiss());
			// Confirming hands off to onForfeitConfirmed, which reports the opponent as winner.
			builder.setPositiveButton(R.string.alert_yes, this::onForfeitConfirmed);
			alertDialog = builder.create();
			alertDialog.show();
			return;
		case 7:
			// In state 7 with a result dialog present, back reopens it instead of leaving; without
			// one it breaks out to finish.
			if (matchResultDialog != null) {
				matchResultDialog.show();
				return;
			}
			break;
		}
		// Every state not returned from above, including 3 and the 7 case without a dialog, ends
		// the activity.
		finish();
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.onlineactivity);

		LinearLayout bannerHolderLayout = (LinearLayout) findViewById(R.id.linearLayout_ads);
		BannerAdsHelper.getInstance().loadBanner(this, bannerHolderLayout, null);

		backButton = (ImageView) findViewById(R.id.online_backBtn);
		// Back button sized from 78×68 design units through ScreenScale.
		LayoutParamsSetter.getInstance().setSize(backButton,
				ScreenScale.scaleWidth(78), ScreenScale.scaleHeight(68));
		backButton.setOnClickListener( v -> {
				// The reveal animation runs first; its callback then performs the same back
				// handling as the hardware key.
				CircularRevealHelper.reveal(v, click -> {
						onBackPressed();
					});
				} );
		progressDialog = new ProgressDialog(this);
		fragmentHolder = (RelativeLayout) findViewById(R.id.fragholder);
		// loadingView and fragmentHolder are the same view.
		loadingView = fragmentHolder;
		chessOnlineHelper = new ChessOnlineHelper(this);
		// Wired before the update check starts, so helper events arriving at any later point reach
		// matchStateListener.
		chessOnlineHelper.activityCallback = matchStateListener;

		appUpdateManager = MergedStaticHelpers.createAppUpdateManager(this);
		// Each outcome of this task ends in the mode dialog except a successfully started update
		// flow, which reaches it through onActivityResult instead.
		Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

		OnSuccessListener updateSuccessListener = new OnSuccessListener() {

			@Override
			public void onSuccess(Object result) {
				AppUpdateInfo appUpdateInfo = (AppUpdateInfo) result;
				Log.i(TAG, "update listener success");
				if ((appUpdateInfo.b
						== 2
						&& appUpdateInfo
						.a(AppUpdateOptions.defaultOptions(1))
								!= null)
								|| appUpdateInfo.b == 3) {
					try {
						appUpdateManager
								.b(appUpdateInfo, 1, OnlineActivity.this, 89);

					} catch (IntentSender.SendIntentException e) {
						e.printStackTrace();
						// If the update flow cannot start, the mode dialog is shown instead so the
						// screen is not left empty.
						refreshModeDialog();
					}

				} else {
					if(appUpdateInfo.a!= 14)Log.i(TAG," appupdate status ::"+appUpdateInfo.b);
					refreshModeDialog();
				}
			}
		};
		appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, updateSuccessListener);

		OnFailureListener updateFailureListener = exception -> {
				Log.i(TAG, "update failure listener exception::" + exception.getMessage());
				// A failed update query is only logged; the user still gets the mode dialog.
				refreshModeDialog();
		};
		appUpdateInfoTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, updateFailureListener);
	}

	private void refreshModeDialog() {
		showCreateOrJoinDialog();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Checked on every start, so a user signed out while the screen was in the background is
		// sent away with a toast.
		if (!FirebaseAuthManager.instance.isLoggedIn()) {
			Toast.makeText(OnlineActivity.this, "Please login!!!", Toast.LENGTH_LONG).show();
			finish();
		}
	}

	@Override
	public void onDestroy() {

		Log.i(TAG,"onDestroy::called");
		// The helper's listeners, turn timer and presence listener are detached so none of them
		// outlives the activity.
		if(chessOnlineHelper!=null){
			chessOnlineHelper.removeAllListeners();
			chessOnlineHelper.removeResultListener();
			chessOnlineHelper.stopTurnTimer2();
			ChessOnlineHelper.removePresenceListener(chessOnlineHelper);
		}
		if (progressDialog != null) progressDialog.dismiss();
		super.onDestroy();
	}
	public void onExitAnywayConfirmed(DialogInterface dialog, int arg1) {
		dialog.dismiss();
		if (chessOnlineHelper != null) {
			// The room is cleared before finishing.
			chessOnlineHelper.clearRoom();
		}
		finish();
	}

	public void onForfeitConfirmed(DialogInterface dialog, int arg1) {
		dialog.dismiss();

		if (chessOnlineHelper == null) {
			return;
		}
		// The default back behaviour is handed to the helper, which runs it when it invokes
		// matchUpdateCallback.
		chessOnlineHelper.matchUpdateCallback = () -> super.onBackPressed();
		// A win is reported only while the helper's own state is 2; otherwise the dialog just
		// closes.
		if (chessOnlineHelper.matchState == 2) {
			String p2;
			String p1 = "p1";
			if (chessOnlineHelper.playerId
					.equalsIgnoreCase(p1)) {
				// The opponent's slot: "p1" maps to "p2", any other id maps to "p1".
				p2 = "p2";
			} else {
				p2 = "p1";
			}
			// The opponent is reported as the winner of the forfeited match.
			chessOnlineHelper.reportWin(p2, 10);
		}
	}

	public void createRoom() {

		// Nothing happens once finish has been called, so no fragment is committed on a finishing
		// activity.
		if (isActive()) {
			currentFragment = new CreateRoomFragment();
			FragmentManager fragmentManager = I();
			FragmentTransaction transaction = new BackStackRecord(fragmentManager);
			transaction.e(fragmentHolder.getId(), currentFragment);
			transaction.c();
			if (chessOnlineHelper != null) {
				if (FirebaseAuthManager.instance.isLoggedIn()) {
					// Room id: four random digits followed by the last four digits of the current time
					StringBuilder roomIdBuilder = new StringBuilder();
					Random random = new Random();
					for (int i = 0; i < 4; i++) {
						roomIdBuilder.append(random.nextInt(10));
					}
					// E.g. random digits 3,0,7,1 and a time ending in …0042 give "3071" + "0042" =
					// "30710042"; %04d keeps the id at eight characters.
					long timePart = Calendar.getInstance().getTimeInMillis() % 10000L;
					chessOnlineHelper.roomId = roomIdBuilder.append(String.format(Locale.ENGLISH, "%04d", timePart)).toString().trim();
					// The request built from the new roomId reports completion to a
					// RoomCreateListener holding this helper.
					chessOnlineHelper.firestore.a("R").a(chessOnlineHelper.roomId).d().addOnCompleteListener(new RoomCreateListener(chessOnlineHelper));
				}
			}
		}
	}

	public void startRandomSearch() {
		if (isActive()) {
			// Only the fragment is loaded here; unlike createRoom, no room id is made and the
			// helper is not called.
			currentFragment = new JoinRoomFragment();
			FragmentManager fragmentManager = I();
			FragmentTransaction transaction = new BackStackRecord(fragmentManager);
			transaction.e(fragmentHolder.getId(), currentFragment);
			transaction.c();
		}
	}

	public static void dismissSnackbar(Snackbar snackbar, View view) {
		snackbar.a(3);
	}

	private void showCreateOrJoinDialog() {
		matchMode = MatchMode.PRIVATE;
		// Without the "random" intent extra the mode defaults to PRIVATE.
		if (getIntent().getBooleanExtra("random", false)) {
			matchMode = MatchMode.RANDOM;
		}
		BetRoomDialog openOrJoinDialog = new BetRoomDialog(this);
		openOrJoinDialog.mode = matchMode;
		if (matchMode == MatchMode.PRIVATE) {
			// Private mode tags the two choice views "create" and "join".
			openOrJoinDialog.createRoomView.setTag(
					"create");
			openOrJoinDialog.joinRoomView.setTag(
					"join");
		} else {
			// Random mode hides the join choice and turns the create choice into a single "Play"
			// option tagged "random".
			openOrJoinDialog.joinText.setVisibility(View.INVISIBLE);
			openOrJoinDialog.joinRoomView.setVisibility(View.INVISIBLE);
			openOrJoinDialog.createText.setText("Play");
			openOrJoinDialog.createRoomView.setTag("random");
		}

		openOrJoinDialog.listener = new OnlineActivityExitListener(
				OnlineActivity.this);
		openOrJoinDialog
				.setOnShowListener((dialog) -> backButton.setVisibility(View.INVISIBLE));

		// If the activity is already finishing, no dialog is shown on its window and finish is
		// called instead.
		if (!isFinishing()) {
			openOrJoinDialog.show();
		} else {
			finish();
		}

	}

	private void showSnackbar(String errorMsg) {

		// Made with empty text and duration 0; the visible message comes from the custom view
		// added below.
		final Snackbar snackbar = Snackbar
				.h(findViewById(R.id.anchorpoint),
						"", 0);

		View customSnackView = getLayoutInflater()
				.inflate(R.layout.custom_snakbar_layout, null);

		// The default snackbar background is made transparent so only the custom layout shows.
		snackbar.c_4
				.setBackgroundColor(Color.TRANSPARENT);

		Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar
				.c_4;
		snackbarLayout.setPadding(0, 10, 0, 0);


		TextView textView1 = (TextView) customSnackView
				.findViewById(R.id.textView1);
		textView1.setText(errorMsg);

		Button textView2 = (Button) customSnackView
				.findViewById(R.id.snack_button);
		textView2.setOnClickListener(v -> dismissSnackbar(snackbar, v));
		// Inserted at index 0, ahead of the snackbar's own children.
		snackbarLayout.addView(customSnackView, 0);

		// Hand the snackbar to the snackbar manager to be shown
		SnackbarManager snackbarManager = SnackbarManager.b();
		int requestedDuration = snackbar.e_4;
		// A duration of -2 is kept as is; any other duration is passed through
		// getRecommendedTimeoutMillis on API 29 and later, and used unchanged on older versions.
		int duration = -2;
		if (requestedDuration != -2) {
			duration = Build.VERSION.SDK_INT >= 29
					? snackbar.t.getRecommendedTimeoutMillis(requestedDuration, 3)
					: requestedDuration;
		}
		SnackbarManager.Callback managerCallback = snackbar.managerCallback;
		// The manager's records are updated only while holding its lock object.
		synchronized (snackbarManager.a) {
			if (snackbarManager.c(managerCallback)) {
				snackbarManager.c.b = duration;
				snackbarManager.b.removeCallbacksAndMessages(snackbarManager.c);
				snackbarManager.g(snackbarManager.c);
			} else {
				if (snackbarManager.d(managerCallback)) {
					snackbarManager.d.b = duration;
				} else {
					snackbarManager.d = new SnackbarManager.SnackbarRecord(duration, managerCallback);
				}
				if (snackbarManager.c == null || !snackbarManager.a(snackbarManager.c, 4)) {
					snackbarManager.c = null;
					snackbarManager.h();
				}
			}
		}
	}

	/**
	 * Static helpers that take the activity, so the inner callbacks can toggle its private
	 * progressDialog.
	 */
	public static void hideProgressBar(OnlineActivity activity) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
	}

	public static void showProgressBar(OnlineActivity activity) {
		activity.showWaitingDialog();
	}

	/**
	 * This player holds a slot in the room: keep "Please wait..." up until the match starts
	 * (state 2 hides it).
	 */
	public static void openGame(OnlineActivity activity) {
		showProgressBar(activity);
	}

	/**
	 * A snapshot of the room this player is in; the helper has already taken its creator and fee.
	 */
	public static void handleRoomUpdate(OnlineActivity activity) {
		Log.i(TAG, "room updated, state:" + activity.matchState);
	}

	/**
	 * True until finish has been called on this activity.
	 */
	public boolean isActive() {
		return !isFinishing();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 89) {
			// -1 is Activity.RESULT_OK: only an accepted update flow leads on to the mode dialog;
			// any other result is just logged.
			if (resultCode != -1) {
				Log.i(TAG, "App update failed");
			}else {
				refreshModeDialog();
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.i(TAG,"onStop::called");
	}

	public void showWaitingDialog(){
		// The message is set on each call; nothing is shown once the activity is finishing.
		if(progressDialog!=null&&!isFinishing()) {
			progressDialog.setMessage("Please wait...");
			progressDialog.show();
		}
	}
}
