package ads;

import android.util.Log;

import e.e.b.b.a.a;
import e.e.b.b.a.l_2;

public class RewardedCallback extends l_2 {

    public final RewardedAdsHelper helper;

    @Override
    public void a() {
        helper.rewardedAd = null;
        // loadAd returns without loading when the stored activity is null or finishing.
        helper.loadAd(helper.activity);
        Log.i("ChessActivity", "setRewardedFullScreenContentCallback.onAdDismissedFullScreenContent::");
    }

    @Override
    public void b(a aaa) {
        // The ad stays cached after a failed show, so a later showAd can try it again.
        Log.i("ChessActivity", "setRewardedFullScreenContentCallback.onAdFailedToShowFullScreenContent::" + aaa.b);
    }

    @Override
    public void c() {
        Log.i("ChessActivity", "setRewardedFullScreenContentCallback.onAdImpression::");

    }

    @Override
    public void d() {
        Log.i("ChessActivity", "setRewardedFullScreenContentCallback.onAdShowedFullScreenContent::");
        // The ad is cleared once it is shown, so it is never shown a second time.
        helper.rewardedAd = null;
    }

    public RewardedCallback(RewardedAdsHelper helper) {
        this.helper = helper;
    }
}
