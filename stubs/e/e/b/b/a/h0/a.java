// Stand-in for the ads InterstitialAd: loads succeed; show reports showed, impression, dismissed
// to the full-screen callback on the main looper. See stubs/README.md.
package e.e.b.b.a.h0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import e.e.b.b.a.f_2;
import e.e.b.b.a.l_2;

public class a {
    public final String adUnitId;
    private l_2 callback;

    a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, f_2 request, b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new a(adUnitId)));
    }

    public void setFullScreenContentCallback(l_2 callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            l_2 cb = callback;
            if (cb != null) {
                cb.d();
                cb.c();
                cb.a();
            }
        });
    }
}
