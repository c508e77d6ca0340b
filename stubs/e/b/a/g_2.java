// Stand-in for the LuckyWheel WheelItem: a slice's colour, icon and text, see stubs/README.md.
package e.b.a;

import android.graphics.Bitmap;

public class g_2 {
    public final int color;
    public final String text;

    public g_2(int color, Bitmap icon, String text) {
        this.color = color;
        this.text = text;
    }
}
