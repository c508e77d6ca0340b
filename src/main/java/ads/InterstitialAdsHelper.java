/*
 * Keeps at most one preloaded AdMob interstitial in a shared singleton. loadAd requests an ad with
 * the application context only when none is held. The asynchronous callback stores the result and
 * attaches an InterstitialCallback, which clears the field once the ad is shown or dismissed.
 * showAd shows a held ad, or else starts a load so that a later call can show it.
 */
package ads;

import android.app.Activity;
import android.util.Log;

import com.dorvolio.multiplayer.MyApplication;
import com.dorvolio.multiplayer.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAdsHelper {

    public static InterstitialAdsHelper instance;

    public static InterstitialAdsHelper getInstance() {
        if (instance == null) {
            instance = new InterstitialAdsHelper();
        }
        return instance;
    }

    public InterstitialAd interstitialAd;
    public Activity currentActivity;

    public void loadAd() {
        // Skips the request while an ad is held, so a ready ad is not replaced.
        if (interstitialAd == null) {
            String AD_UNIT_ID = MyApplication.appContext.getString(R.string.admob_interstitialId);
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = new AdRequest(builder);
            // The load completes asynchronously, and interstitialAd stays null until onAdLoaded
            // runs, so a showAd call made before then finds nothing to show.
            InterstitialAd.load(MyApplication.appContext, AD_UNIT_ID, adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd assd) {
                            super.onAdLoaded(assd);
                            Log.i("InterstitialAdsHelper", "InterstitialAd.onAdLoaded");
                            interstitialAd = assd;
                            interstitialAd.setFullScreenContentCallback(new InterstitialCallback(InterstitialAdsHelper.this));
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            Log.i("InterstitialAdsHelper", "InterstitialAd.onAdFailedToLoad::" + errorCode.toString());
                            // A failed load leaves the field null, so the next showAd or loadAd
                            // tries again.
                            interstitialAd = null;
                        }
                    }
            );
        }
    }

    public void showAd(Activity activity) {
        // A finishing activity can no longer host the ad, so nothing is shown or loaded.
        if (activity.isFinishing()) {
            return;
        }
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        } else {
            // No ad is ready, so this call starts a request but shows nothing; the ad is not shown
            // automatically when it arrives.
            loadAd();
        }
    }
}
