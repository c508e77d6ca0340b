/*
 * Loads and shows one AdMob rewarded ad through a shared singleton and reports earned rewards to a
 * listener the caller supplies. loadAd remembers the activity and requests an ad only when none is
 * held. The load callback stores the ad and attaches a RewardedCallback, which clears the ad once
 * it is shown and reloads with the remembered activity on dismissal. showAd records the listener
 * and shows the held ad, or starts a load when none is ready.
 */
package ads;

import android.app.Activity;
import android.util.Log;

import com.dorvolio.multiplayer.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedAdsHelper {

    public RewardedCallbackListener callback;
    /**
     * Last activity accepted by loadAd; RewardedCallback reuses it to reload after an ad is
     * dismissed.
     */
    public Activity activity;

    public interface RewardedCallbackListener {
        public void onRewarded();
    }

    public static RewardedAdsHelper instance;

    public static RewardedAdsHelper getInstance() {
        if (instance == null) {
            instance = new RewardedAdsHelper();
        }
        return instance;
    }

    public RewardedAd rewardedAd;

    public void loadAd(final Activity activity) {
        // Returns before storing, so a null or finishing activity never replaces the saved one.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        this.activity = activity;
        if (!activity.isFinishing() && rewardedAd == null) {
            String AD_UNIT_ID = activity.getString(R.string.admob_rewardedId);
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = new AdRequest(builder);
            RewardedAd.load(activity, AD_UNIT_ID, adRequest, new RewardedAdLoadCallback() {
                        @Override
                        public void onAdLoaded(RewardedAd aaa) {
                            super.onAdLoaded(aaa);
                            Log.i("ChessActivity", "Rewarded.onAdLoaded." + aaa.toString());
                            rewardedAd = aaa;
                            rewardedAd.setFullScreenContentCallback(new RewardedCallback(RewardedAdsHelper.this));
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            Log.i("ChessActivity", "Rewarded.onAdFailedToLoad." + errorCode.toString());
                            rewardedAd = null;

                        }
                    }
            );
        }
    }

    public void showAd(Activity activity, RewardedCallbackListener callback) {
        // The listener is stored before the readiness check, so each call replaces the listener
        // that a pending reward will reach.
        this.callback = callback;
        if (rewardedAd != null && activity != null && !activity.isFinishing()) {
            // The reward callback moves to the UI thread and reads the field at that moment, so it
            // calls the listener current when the reward is earned, which need not be the one
            // passed here.
            rewardedAd.show(activity, rewardItem -> activity.runOnUiThread(() -> {
                RewardedCallbackListener listener = this.callback;
                if (listener != null) {
                    listener.onRewarded();
                }
            }));
        } else {
            // Without a ready ad nothing is shown and the listener is not called; loadAd also
            // returns at once for a null or finishing activity.
            loadAd(activity);
        }
    }


}
