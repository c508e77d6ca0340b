// Stand-in for the ads FullScreenContentCallback: no-op hooks, see stubs/README.md.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public FullScreenContentCallback() {
    }

    /** onAdDismissedFullScreenContent */
    public void onAdDismissedFullScreenContent() {
    }

    /** onAdFailedToShowFullScreenContent */
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    /** onAdImpression */
    public void onAdImpression() {
    }

    /** onAdShowedFullScreenContent */
    public void onAdShowedFullScreenContent() {
    }
}
