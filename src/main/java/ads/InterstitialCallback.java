package ads;

import android.util.Log;

import e.e.b.b.a.a;
import e.e.b.b.a.l_2;

public class InterstitialCallback extends l_2 {

    public final InterstitialAdsHelper helper;

    @Override
    public void c() {
        Log.i("InterstitialAdsHelper", "setinterstitialFullScreenCallback.onAdImpression::");
    }

    @Override
    public void b(a aaa) {
        Log.i("InterstitialAdsHelper", "setinterstitialFullScreenCallback.onAdFailedToShowFullScreenContent::" + aaa.toString());
    }

    @Override
    public void d() {
        Log.i("InterstitialAdsHelper", "setinterstitialFullScreenCallback.onAdShowedFullScreenContent::");
        // The field is cleared once the ad is shown, so the same ad is never shown twice and the
        // next loadAd fetches a new one.
        helper.interstitialAd = null;
    }

    @Override
    public void a() {
        Log.i("InterstitialAdsHelper", "setinterstitialFullScreenCallback.onAdDismissedFullScreenContent::");
        // No reload happens here; the next ad is requested only by a later showAd or loadAd.
        helper.interstitialAd = null;
    }

    public InterstitialCallback(InterstitialAdsHelper helper) {
        this.helper = helper;
    }
}
