// Stand-in for the ads AppOpenAd: loads succeed; show reports showed, impression, dismissed to the
// full-screen callback on the main looper. See stubs/README.md.
package e.e.b.b.a.a0;

import android.app.Activity;
import android.content.Context;

import e.e.b.b.a.FullScreenAd;
import e.e.b.b.a.f_2;
import e.e.b.b.a.m;

public class a extends FullScreenAd {

    /** AppOpenAdLoadCallback: a loaded ad reaches onAdLoaded(a), which passes it on to onAdLoaded(Object). */
    public abstract static class a_2 {
        public void onAdLoaded(Object ad) {
        }

        public void onAdLoaded(a ad) {
            onAdLoaded((Object) ad);
        }

        public void onAdFailedToLoad(m error) {
        }
    }

    a() {
    }

    public static void load(Context context, String adUnitId, f_2 request, a_2 loadCallback) {
        post(() -> loadCallback.onAdLoaded(new a()));
    }

    public static void load(Context context, String adUnitId, f_2 request, int orientation, a_2 loadCallback) {
        load(context, adUnitId, request, loadCallback);
    }

    public void show(Activity activity) {
        showAndThen(null);
    }
}
