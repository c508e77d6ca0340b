// Stand-in for the ads InterstitialAd: loads succeed; show reports showed, impression, dismissed
// to the full-screen callback on the main looper. See stubs/README.md.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.AdRequest;

public class InterstitialAd extends FullScreenAd {
    InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        // Always loads; the SDK may call onAdFailedToLoad instead.
        post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
    }

    public void show(Activity activity) {
        showAndThen(null);
    }
}
