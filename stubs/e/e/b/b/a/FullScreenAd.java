// Stand-in helper (no single library class): what the full-screen ads (app open, interstitial,
// rewarded) share: their content callback and a show that reports to it, see stubs/README.md.
package e.e.b.b.a;

import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {
    private l_2 callback;

    public void setFullScreenContentCallback(l_2 callback) {
        this.callback = callback;
    }

    /** Runs the work later on the main looper, as the ads SDK reports. */
    protected static void post(Runnable work) {
        new Handler(Looper.getMainLooper()).post(work);
    }

    /** Shows the ad: the callback hears showed, impression, dismissed; then after runs (if any). */
    protected void showAndThen(Runnable after) {
        post(() -> {
            l_2 cb = callback;
            if (cb != null) {
                cb.d();
                cb.c();
                cb.a();
            }
            if (after != null) {
                after.run();
            }
        });
    }
}
