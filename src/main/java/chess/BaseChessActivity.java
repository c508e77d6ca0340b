/*
 * Serves as the common base of the offline game screens. It holds the root layout, applies the
 * game font to it, and clears an opening intent once that game has been loaded.
 */
package chess;

import android.content.Intent;
import android.widget.RelativeLayout;

/**
 * Base of the offline game screens (against the computer, two players, practice).
 */
public class BaseChessActivity extends GameActivity {
    public RelativeLayout mainLayout;

    public void setMainLayout(RelativeLayout layout) {
        mainLayout = layout;
    }

    /**
     * A game opened from the intent (shared text, a file) is loaded once and shown at its end: a
     * later resume restores the game saved on pause, and the board number of the game before is
     * not applied to it.
     */
    public void consumeOpenIntent() {
        // The replacement intent names only this class and carries no data, so a later look at the
        // intent finds nothing to open again.
        setIntent(new Intent(this, getClass()));
        // Removing the key lets a later load fall back to the end of the move list.
        getChessPreferences().edit().remove("boardNum").apply();
    }

    /** Applies the game font to the screen's texts and drops the menu key flag. */
    public void initScreen() {
        disablePermanentMenuKey();
        applyTypefaceToViews(mainLayout);
    }
}
