// Stand-in for the ads RewardedAd: loads succeed; show reports showed, impression, dismissed to
// the full-screen callback and then the reward to the listener, on the main looper. See stubs/README.md.
package e.e.b.b.a.m0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import e.e.b.b.a.f_2;
import e.e.b.b.a.l_2;

public class c_2 {

    /** The reward the ad unit grants. */
    public static final class RewardItem {
        public final int amount;
        public final String type;

        public RewardItem(int amount, String type) {
            this.amount = amount;
            this.type = type;
        }

        @Override
        public String toString() {
            return amount + " " + type;
        }
    }

    /** OnUserEarnedRewardListener */
    public interface OnUserEarnedRewardListener {
        void onUserEarnedReward(RewardItem reward);
    }

    public final String adUnitId;
    private l_2 callback;

    c_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, f_2 request, d_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new c_2(adUnitId)));
    }

    public void setFullScreenContentCallback(l_2 callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            l_2 cb = callback;
            if (cb != null) {
                cb.d();
                cb.c();
                cb.a();
            }
            if (rewardListener != null) {
                rewardListener.onUserEarnedReward(new RewardItem(1, "reward"));
            }
        });
    }

    @Override
    public String toString() {
        return "RewardedAd{" + adUnitId + "}";
    }
}
