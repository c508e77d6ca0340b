// Stand-in for the ads AdSize: width and height in dp, see stubs/README.md.
package com.google.android.gms.ads;

import android.content.Context;

/** The banner fills its parent's width, so only the height is kept. */
public class AdSize {
    public final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }

    /** getCurrentOrientationAnchoredAdaptiveBannerAdSize: the full width, a banner's height (50 dp). */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        // Always 50 dp, with the width ignored, whereas the SDK derives an adaptive height from
        // the width.
        return new AdSize(50);
    }
}
