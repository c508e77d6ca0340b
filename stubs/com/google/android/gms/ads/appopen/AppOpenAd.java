// Stand-in for the ads AppOpenAd: loads succeed; show reports showed, impression, dismissed to the
// full-screen callback on the main looper. See stubs/README.md.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd extends FullScreenAd {

    /** AppOpenAdLoadCallback: a loaded ad reaches onAdLoaded(a), which passes it on to onAdLoaded(Object). */
    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(Object ad) {
        }

        public void onAdLoaded(AppOpenAd ad) {
            onAdLoaded((Object) ad);
        }

        public void onAdFailedToLoad(LoadAdError error) {
        }
    }

    AppOpenAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback loadCallback) {
        // Always loads, ignoring the ad unit and request; the SDK may call onAdFailedToLoad
        // instead.
        post(() -> loadCallback.onAdLoaded(new AppOpenAd()));
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback loadCallback) {
        // The orientation is ignored.
        load(context, adUnitId, request, loadCallback);
    }

    public void show(Activity activity) {
        showAndThen(null);
    }
}
