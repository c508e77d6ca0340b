/*
 * Builds a live preview board inside the theme dialog's own view. The 64 square views are found by
 * resource name, sized to an eighth of the dialog's width, and then drawn from a fresh JNI game.
 * loadTheme fills ChessImageView's static images and colour scheme from the "ThemeChessViewBase"
 * preferences and the assets. Those statics are shared by every ChessImageView, so reloading them
 * restyles all boards that draw from them. A one-shot layout listener later shrinks the squares if
 * the dialog's window turns out narrower than the width first assumed.
 */
package chess;

import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TableRow;

import app.chess.board.SquareState;
import app.dialogs.ThemeDialogFragment;
import app.util.ScreenScale;

import chess.multi.JNI;

import com.dorvolio.views.ChessImageView;

import java.util.ArrayList;

/**
 * Preview board of the theme dialog: the start position drawn with the theme kept in
 * "ThemeChessViewBase". The squares are the a8..h1 views of the fragment's own view, since a
 * dialog's views are not in the activity's window.
 */
public class ThemeManager extends ChessBoardView {
    public SharedPreferences preferences;
    public AssetManager assets;
    public JNI board;
    public View root;

    public ThemeManager(ThemeDialogFragment.ThemeFragment fragment) {
        super(fragment.j());
        // Mode 0 is Context.MODE_PRIVATE.
        preferences = activity.getSharedPreferences("ThemeChessViewBase", 0);
        assets = activity.getAssets();
        board = new JNI();
        root = fragment.rootView;
        // The squares must be filled before sizeSquares and boardPadding run, because boardPadding
        // reads the parents of squares[0].
        for (int index = 0; index < 64; index++) {
            int id = activity.getResources().getIdentifier(ScreenScale.squareName(index), "id", activity.getPackageName());
            squares[index] = root.findViewById(id);
            squareStates[index] = new SquareState();
        }
        sizeSquares(squareLength());
        loadTheme();
        redraw(board, new int[]{-1, -1}, null);
        // once laid out, shrink the squares if the dialog's window is narrower than the frame
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first, so the listener runs once and the relayout caused by sizeSquares
                // does not call it again.
                root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int[] location = new int[2];
                root.getLocationInWindow(location);
                // Takes the root's width or the window width less an equal margin on each side,
                // whichever is smaller; e.g. root 1000 wide, window 1080, x offset 100 gives
                // min(1000, 880) = 880, and with 40 px padding (880 - 40) / 8 = 105 per square.
                int visible = Math.min(root.getWidth(), root.getRootView().getWidth() - 2 * location[0]);
                int length = (visible - boardPadding()) / 8;
                // The squares only ever shrink; a length of 8 or less (for example when a width is
                // still 0) is ignored, and squares[0] stands for all 64, which share one size.
                if (length > 8 && length < squares[0].getLayoutParams().width) {
                    sizeSquares(length);
                    ChessImageView.sc = null;
                }
            }
        });
    }

    public void sizeSquares(int length) {
        for (int index = 0; index < 64; index++) {
            squares[index].setLayoutParams(new TableRow.LayoutParams(length, length));
        }
    }

    /** Padding of the fragment's view and of the board's frame, left and right. */
    public int boardPadding() {
        // The square's parent is its row and the row's parent is the board frame, whose padding
        // counts along with the root's.
        View table = (View) squares[0].getParent().getParent();
        return root.getPaddingLeft() + root.getPaddingRight() + table.getPaddingLeft() + table.getPaddingRight();
    }

    /** An eighth of the preview's width (90% of the screen, as the dialog sizes its frame). */
    public int squareLength() {
        // E.g. screenWidth 1080 gives 972; with 44 px padding, (972 - 44) / 8 = 116 per square.
        return (90 * ScreenScale.screenWidth / 100 - boardPadding()) / 8;
    }

    /** Sets the shared square images and colours from the dialog's preferences. */
    public void loadTheme() {
        // Scheme 6 when nothing is stored.
        ChessImageView.colorScheme = preferences.getInt("colorScheme", 6);
        String tileSet = preferences.getString("tileSet", "trans");
        // Any asset that fails to open stops the loading at that point; the bitmaps set before it
        // stay, and the failure is only logged.
        try {
            // Without the extra highlight, a new ARGB_8888 bitmap, which starts fully transparent,
            // stands in, so drawing it shows nothing.
            ChessImageView.highlightBitmap = preferences.getBoolean("extrahighlight", false)
                    ? BitmapFactory.decodeStream(assets.open("highres/rectangle.png"))
                    : Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
            ChessImageView.markerBitmap = BitmapFactory.decodeStream(assets.open("highres/circle.png"));
            // "trans" is matched ignoring case; any other value is read as a file name under
            // tiles/.
            ChessImageView.boardBitmap = tileSet.equalsIgnoreCase("trans")
                    ? Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888)
                    : BitmapFactory.decodeStream(assets.open("tiles/" + tileSet));
            String names = "pnbrqk";
            // Row 0 takes the "b" images and row 1 the "w" images, in the order of names; e.g.
            // piece 3 loads "highres/rb.png" and "highres/rw.png".
            for (int piece = 0; piece < 6; piece++) {
                ChessImageView.pieceBitmaps[0][piece] = BitmapFactory.decodeStream(assets.open("highres/" + names.charAt(piece) + "b.png"));
                ChessImageView.pieceBitmaps[1][piece] = BitmapFactory.decodeStream(assets.open("highres/" + names.charAt(piece) + "w.png"));
            }
        } catch (Exception e) {
            Log.i("testttThemeChessView", "loadTheme exception:" + e.getMessage());
        }
    }

    /**
     * Redraws every square of the preview from the shared ChessImageView state. Callers pass no
     * targets (null).
     */
    public void redraw(JNI game, int[] highlighted, ArrayList<Integer> targets) {
        // the shared images or colours changed, not the squares: redraw them all, rescaled
        ChessImageView.sc = null;
        // Squares are reset first so updateBoard redraws every one, not only those whose piece
        // changed.
        resetSquareStates();
        // The targets argument is ignored; an empty list goes in instead, so updateBoard never
        // receives null.
        updateBoard(game, highlighted, new ArrayList<>());
    }
}
