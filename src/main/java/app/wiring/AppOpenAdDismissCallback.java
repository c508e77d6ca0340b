/*
 * Callback for an app-open ad's full-screen display. When the ad is dismissed or fails to show, it
 * clears the manager's ad and showing flag, logs and toasts the event, then asks the manager to
 * load a new ad for the same activity. When the ad is shown, it only logs and toasts. The
 * manager's fields are written directly, so this callback and the manager share that state.
 */
package app.wiring;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.dorvolio.multiplayer.MyApplication;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenAdDismissCallback extends FullScreenContentCallback {
    public final MyApplication.AppOpenAdManager adManager;
    public final Activity activity;
    public final MyApplication.AppOpenAdListener listener;

    public AppOpenAdDismissCallback(MyApplication.AppOpenAdManager adManager, Activity activity, MyApplication.AppOpenAdListener listener) {
        super();
        this.adManager = adManager;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The reference and the flag are reset before loadAd, so the reload below starts from a
        // state with no ad held and none showing.
        adManager.ad = null;
        adManager.isShowingAd = false;
        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
        Toast.makeText(activity, "onAdDismissedFullScreenContent", Toast.LENGTH_SHORT).show();

        // the listener is required
        if ( listener == null ) {
            throw new NullPointerException();
        }
        adManager.loadAd(activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        adManager.ad = null;
        adManager.isShowingAd = false;
        // With an error whose b field holds "timeout", the message reads
        // "onAdFailedToShowFullScreenContent: timeout".
        String error = String.format(
                "onAdFailedToShowFullScreenContent: %s",
                adError.b);
        Log.d("AppOpenAdManager", error);
        Toast.makeText(activity, "onAdFailedToShowFullScreenContent", Toast.LENGTH_SHORT)
                .show();

        // the listener is required
        if ( listener == null ) {
            throw new NullPointerException();
        }
        adManager.loadAd(activity);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
        Toast.makeText(activity, "onAdShowedFullScreenContent", Toast.LENGTH_SHORT).show();
    }
}
