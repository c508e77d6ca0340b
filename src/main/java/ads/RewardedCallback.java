/*
 * Handles full-screen events of a rewarded ad owned by RewardedAdsHelper. Showing the ad clears
 * the helper's reference, so the ad cannot be shown twice. Dismissal clears it again and reloads
 * through the helper's saved activity; loadAd skips that load if the activity is now null or
 * finishing.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class RewardedCallback extends FullScreenContentCallback {

    public final RewardedAdsHelper helper;

    @Override
    public void onAdDismissedFullScreenContent() {
        helper.rewardedAd = null;
        helper.loadAd(helper.activity);
        Log.i("ChessActivity", "setRewardedFullScreenContentCallback.onAdDismissedFullScreenContent::");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError aaa) {
        Log.i("ChessActivity", "setRewardedFullScreenContentCallback.onAdFailedToShowFullScreenContent::" + aaa.b);
    }

    @Override
    public void onAdImpression() {
        Log.i("ChessActivity", "setRewardedFullScreenContentCallback.onAdImpression::");

    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.i("ChessActivity", "setRewardedFullScreenContentCallback.onAdShowedFullScreenContent::");
        helper.rewardedAd = null;
    }

    public RewardedCallback(RewardedAdsHelper helper) {
        this.helper = helper;
    }
}
