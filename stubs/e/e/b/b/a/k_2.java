// Stand-in for the ads BaseAdView: a loaded banner is a plain view filling the ad size, see stubs/README.md.
package e.e.b.b.a;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class k_2 extends FrameLayout {
    private c_2 listener;
    private g_2 adSize;

    public k_2(Context context) {
        super(context);
    }

    /** The ad unit does not matter here. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
    }

    /** loadAd: loads on the main looper, then reports loaded and impression. */
    public void a(f_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            float density = getResources().getDisplayMetrics().density;
            int height = adSize != null ? Math.round(adSize.heightDp * density) : LayoutParams.WRAP_CONTENT;
            removeAllViews();
            View banner = new View(getContext());
            banner.setBackgroundColor(Color.LTGRAY);
            addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            if (listener != null) {
                listener.onAdLoaded();
                listener.onAdImpression();
            }
        });
    }
}
