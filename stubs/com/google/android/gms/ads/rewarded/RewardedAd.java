// Stand-in for the ads RewardedAd: loads succeed; show reports showed, impression, dismissed to
// the full-screen callback and then the reward to the listener, on the main looper. See stubs/README.md.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.AdRequest;

public class RewardedAd extends FullScreenAd {

    /** The reward the ad unit grants (the code does not read it). */
    public static final class RewardItem {
    }

    /** OnUserEarnedRewardListener */
    public interface OnUserEarnedRewardListener {
        void onUserEarnedReward(RewardItem reward);
    }

    private final String adUnitId;

    RewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        post(() -> loadCallback.onAdLoaded(new RewardedAd(adUnitId)));
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        // The reward is always granted, right after dismissal, whereas the SDK grants it only when
        // the user has earned it.
        showAndThen(() -> rewardListener.onUserEarnedReward(new RewardItem()));
    }

    @Override
    public String toString() {
        return "RewardedAd{" + adUnitId + "}";
    }
}
