// Stand-in for the ads RewardedAdLoadCallback: no-op hooks, see stubs/README.md.
package e.e.b.b.a.m0;

import e.e.b.b.a.m;

public abstract class d_2 {
    public void onAdLoaded(c_2 rewardedAd) {
    }

    public void onAdFailedToLoad(m error) {
    }
}
