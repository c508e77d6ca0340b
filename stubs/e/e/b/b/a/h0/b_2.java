// Stand-in for the ads InterstitialAdLoadCallback: no-op hooks, see stubs/README.md.
package e.e.b.b.a.h0;

import e.e.b.b.a.m;

public abstract class b_2 {
    public void onAdLoaded(a interstitialAd) {
    }

    public void onAdFailedToLoad(m error) {
    }
}
