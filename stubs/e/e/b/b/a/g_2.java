// Stand-in for the ads AdSize: width and height in dp, see stubs/README.md.
package e.e.b.b.a;

import android.content.Context;

public class g_2 {
    public static final int BANNER_HEIGHT_DP = 50;

    public final int widthDp;
    public final int heightDp;

    public g_2(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    /** getCurrentOrientationAnchoredAdaptiveBannerAdSize: the full width, a banner's height. */
    public static g_2 a(Context context, int widthDp) {
        return new g_2(widthDp, BANNER_HEIGHT_DP);
    }
}
