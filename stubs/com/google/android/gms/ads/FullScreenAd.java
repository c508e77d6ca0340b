// Stand-in helper (no single library class): what the full-screen ads (app open, interstitial,
// rewarded) share: their content callback and a show that reports to it, see stubs/README.md.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Runs the work later on the main looper, as the ads SDK reports. */
    protected static void post(Runnable work) {
        new Handler(Looper.getMainLooper()).post(work);
    }

    /** Shows the ad: the callback hears showed, impression, dismissed; then after runs (if any). */
    protected void showAndThen(Runnable after) {
        // Never reports onAdFailedToShowFullScreenContent, and dismissal follows at once instead
        // of when the user closes the ad.
        post(() -> {
            FullScreenContentCallback cb = callback;
            if (cb != null) {
                cb.onAdShowedFullScreenContent();
                cb.onAdImpression();
                cb.onAdDismissedFullScreenContent();
            }
            if (after != null) {
                after.run();
            }
        });
    }
}
