// Stand-in for the ads InterstitialAd: loads succeed; show reports showed, impression, dismissed
// to the full-screen callback on the main looper. See stubs/README.md.
package e.e.b.b.a.h0;

import android.app.Activity;
import android.content.Context;

import e.e.b.b.a.FullScreenAd;
import e.e.b.b.a.f_2;

public class a extends FullScreenAd {
    a() {
    }

    public static void load(Context context, String adUnitId, f_2 request, b_2 loadCallback) {
        post(() -> loadCallback.onAdLoaded(new a()));
    }

    public void show(Activity activity) {
        showAndThen(null);
    }
}
