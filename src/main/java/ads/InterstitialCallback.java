/*
 * Listens to full-screen events of an interstitial owned by InterstitialAdsHelper. It logs each
 * event and clears the helper's held ad once the ad is shown or dismissed, so the same ad is never
 * shown twice. It starts no new load; loading happens only through the helper.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialCallback extends FullScreenContentCallback {

    public final InterstitialAdsHelper helper;

    @Override
    public void onAdImpression() {
        Log.i("InterstitialAdsHelper", "setinterstitialFullScreenCallback.onAdImpression::");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError aaa) {
        Log.i("InterstitialAdsHelper", "setinterstitialFullScreenCallback.onAdFailedToShowFullScreenContent::" + aaa.toString());
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.i("InterstitialAdsHelper", "setinterstitialFullScreenCallback.onAdShowedFullScreenContent::");
        // The ad is cleared as soon as it is shown, so a showAd call made while it is on screen
        // finds no ad and starts a load instead.
        helper.interstitialAd = null;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.i("InterstitialAdsHelper", "setinterstitialFullScreenCallback.onAdDismissedFullScreenContent::");
        helper.interstitialAd = null;
    }

    public InterstitialCallback(InterstitialAdsHelper helper) {
        this.helper = helper;
    }
}
