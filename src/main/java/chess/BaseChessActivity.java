package chess;

import android.widget.RelativeLayout;

/**
 * Base of the offline game screens (against the computer, two players, practice).
 */
public class BaseChessActivity extends GameActivity {
    public RelativeLayout mainLayout;

    public void setMainLayout(RelativeLayout layout) {
        mainLayout = layout;
    }

    /** Applies the game font to the screen's texts and drops the menu key flag. */
    public void initScreen() {
        disablePermanentMenuKey();
        applyTypefaceToViews(mainLayout);
    }
}
