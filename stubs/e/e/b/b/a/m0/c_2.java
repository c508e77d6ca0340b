// Stand-in for the ads RewardedAd: loads succeed; show reports showed, impression, dismissed to
// the full-screen callback and then the reward to the listener, on the main looper. See stubs/README.md.
package e.e.b.b.a.m0;

import android.app.Activity;
import android.content.Context;

import e.e.b.b.a.FullScreenAd;
import e.e.b.b.a.f_2;

public class c_2 extends FullScreenAd {

    /** The reward the ad unit grants (the code does not read it). */
    public static final class RewardItem {
    }

    /** OnUserEarnedRewardListener */
    public interface OnUserEarnedRewardListener {
        void onUserEarnedReward(RewardItem reward);
    }

    private final String adUnitId;

    c_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, f_2 request, d_2 loadCallback) {
        post(() -> loadCallback.onAdLoaded(new c_2(adUnitId)));
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        showAndThen(() -> rewardListener.onUserEarnedReward(new RewardItem()));
    }

    @Override
    public String toString() {
        return "RewardedAd{" + adUnitId + "}";
    }
}
