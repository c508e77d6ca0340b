// Stand-in for the ads BaseAdView: a loaded banner is a plain view filling the ad size, see stubs/README.md.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {
    private AdListener listener;
    private AdSize adSize;

    public BaseAdView(Context context) {
        super(context);
    }

    /** The ad unit does not matter here. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** loadAd: loads on the main looper, then reports loaded and impression. */
    public void a(AdRequest request) {
        // Every load succeeds with a grey placeholder, so onAdFailedToLoad is never called, unlike
        // the SDK's network load, which can fail.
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
