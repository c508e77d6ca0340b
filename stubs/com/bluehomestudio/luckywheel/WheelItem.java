// Stand-in for the LuckyWheel WheelItem: a slice's colour, icon and text, see stubs/README.md.
package com.bluehomestudio.luckywheel;

import android.graphics.Bitmap;

public class WheelItem {
    public final int color;
    public final String text;

    /**
     * The icon is dropped, though the library's item keeps it.
     */
    public WheelItem(int color, Bitmap icon, String text) {
        this.color = color;
        this.text = text;
    }
}
