// Stand-in for the ads AdSize: width and height in dp, see stubs/README.md.
package e.e.b.b.a;

import android.content.Context;

/** The banner fills its parent's width, so only the height is kept. */
public class g_2 {
    public final int heightDp;

    private g_2(int heightDp) {
        this.heightDp = heightDp;
    }

    /** getCurrentOrientationAnchoredAdaptiveBannerAdSize: the full width, a banner's height (50 dp). */
    public static g_2 a(Context context, int widthDp) {
        return new g_2(50);
    }
}
