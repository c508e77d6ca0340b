/*
 * Binds the 64 square views of a board layout and repaints them from a JNI game so that only
 * squares whose look has changed get redrawn. initBoard must run first: it fills the view array in
 * a8-to-h1 order, loads the shared bitmaps into ChessImageView statics, creates one SquareState
 * per square and, after the first layout pass, sizes the squares with adjustWidth2. updateBoard
 * works out each square's piece, side, shade, selection, target and label, compares them with the
 * cached SquareState and updates only the views that differ. flip and resetSquareStates clear that
 * cache so the next updateBoard redraws every square.
 */
package chess;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import app.util.ScreenScale;

import chess.multi.JNI;

import com.dorvolio.multiplayer.R;
import com.dorvolio.views.ChessImageView;

import app.chess.board.SquareState;

import java.util.ArrayList;

public class ChessBoardView {
    public Activity activity;
    /**
     * 0 draws pieces and legal-move targets; 1 hides pieces but keeps the targets; 2 hides pieces
     * and marks every occupied square as targeted instead.
     */
    public int highlightMode;
    /**
     * When true, game index i is drawn on view 63 - i; updateBoard also copies it into the static
     * SquareState.flipped.
     */
    public boolean flipped;
    public boolean showCoordinates;
    /**
     * Views in layout order, from slot 0 = a8 view to slot 63 = h1 view; they stay null until
     * initBoard runs.
     */
    public ChessImageView squares[];
    /**
     * Last rendered state per game index (not per view); updateBoard compares against it to skip
     * squares that have not changed.
     */
    public SquareState squareStates[];

    /**
     * The arrays are only allocated here; their entries are filled by initBoard, so flip,
     * updateBoard and resetSquareStates need initBoard to have run.
     */
    public ChessBoardView(Activity activityInit)
    {
        activity = activityInit;
        flipped = false;
        showCoordinates = false;
        highlightMode = 0; // normal
        squares = new ChessImageView[64];
        squareStates = new SquareState[64];
    }

    public void flip()
    {
        // Clearing the cache does not redraw anything; the next updateBoard sees every square as
        // changed and repaints all 64 views at their mirrored positions.
        resetSquareStates();
        flipped = !flipped;
        resetSquareStates();
    }


    // Maps a board index to the displayed square, mirrored when the board is flipped
    public int toDisplayIndex(int gameIndex)
    {
        // Example: index 10 maps to view 53 when flipped. The mapping is its own inverse, so it
        // also turns a view slot back into a game index.
        return flipped ? (63 - gameIndex) : gameIndex;
    }

    public int indexOfSquare(View v)
    {
        // Matches by object identity; a view that is not a board square gives -1, and the cast
        // throws if v is not a ChessImageView.
        for (int index = 0; index < 64; ++index) {
            if (squares[index] == (ChessImageView) v) {
                // Clears the pressed look of the square found, as a side effect of the lookup.
                squares[index].setPressed(false);
                return index;
            }
        }
        return -1;
    }

    public void initBoard(View.OnClickListener clickListener, View.OnLongClickListener longClickListener)
    {
        Log.i("testttChessViewBase", "init() called");
        // Calling initBoard again therefore undoes an earlier flip.
        flipped = false;

        // Slot = (8 - rank) * 8 + file, with file a = 0; for example e4 is (8 - 4) * 8 + 4 = 36,
        // which matches squares[36] below.
        squares[0] = activity.findViewById(R.id.a8);
        squares[1] =  activity.findViewById(R.id.b8);
        squares[2] =  activity.findViewById(R.id.c8);
        squares[3] =  activity.findViewById(R.id.d8);
        squares[4] =  activity.findViewById(R.id.e8);
        squares[5] =  activity.findViewById(R.id.f8);
        squares[6] =  activity.findViewById(R.id.g8);
        squares[7] =  activity.findViewById(R.id.h8);
        squares[8] =  activity.findViewById(R.id.a7);
        squares[9] =  activity.findViewById(R.id.b7);
        squares[10] =  activity.findViewById(R.id.c7);
        squares[11] =  activity.findViewById(R.id.d7);
        squares[12] =  activity.findViewById(R.id.e7);
        squares[13] =  activity.findViewById(R.id.f7);
        squares[14] =  activity.findViewById(R.id.g7);
        squares[15] =  activity.findViewById(R.id.h7);
        squares[16] =  activity.findViewById(R.id.a6);
        squares[17] =  activity.findViewById(R.id.b6);
        squares[18] =  activity.findViewById(R.id.c6);
        squares[19] =  activity.findViewById(R.id.d6);
        squares[20] =  activity.findViewById(R.id.e6);
        squares[21] =  activity.findViewById(R.id.f6);
        squares[22] =  activity.findViewById(R.id.g6);
        squares[23] =  activity.findViewById(R.id.h6);
        squares[24] =  activity.findViewById(R.id.a5);
        squares[25] =  activity.findViewById(R.id.b5);
        squares[26] =  activity.findViewById(R.id.c5);
        squares[27] =  activity.findViewById(R.id.d5);
        squares[28] =  activity.findViewById(R.id.e5);
        squares[29] =  activity.findViewById(R.id.f5);
        squares[30] =  activity.findViewById(R.id.g5);
        squares[31] =  activity.findViewById(R.id.h5);
        squares[32] =  activity.findViewById(R.id.a4);
        squares[33] =  activity.findViewById(R.id.b4);
        squares[34] =  activity.findViewById(R.id.c4);
        squares[35] =  activity.findViewById(R.id.d4);
        squares[36] =  activity.findViewById(R.id.e4);
        squares[37] =  activity.findViewById(R.id.f4);
        squares[38] =  activity.findViewById(R.id.g4);
        squares[39] =  activity.findViewById(R.id.h4);
        squares[40] =  activity.findViewById(R.id.a3);
        squares[41] =  activity.findViewById(R.id.b3);
        squares[42] =  activity.findViewById(R.id.c3);
        squares[43] =  activity.findViewById(R.id.d3);
        squares[44] =  activity.findViewById(R.id.e3);
        squares[45] =  activity.findViewById(R.id.f3);
        squares[46] =  activity.findViewById(R.id.g3);
        squares[47] =  activity.findViewById(R.id.h3);
        squares[48] =  activity.findViewById(R.id.a2);
        squares[49] =  activity.findViewById(R.id.b2);
        squares[50] =  activity.findViewById(R.id.c2);
        squares[51] =  activity.findViewById(R.id.d2);
        squares[52] =  activity.findViewById(R.id.e2);
        squares[53] =  activity.findViewById(R.id.f2);
        squares[54] =  activity.findViewById(R.id.g2);
        squares[55] =  activity.findViewById(R.id.h2);
        squares[56] =  activity.findViewById(R.id.a1);
        squares[57] =  activity.findViewById(R.id.b1);
        squares[58] =  activity.findViewById(R.id.c1);
        squares[59] =  activity.findViewById(R.id.d1);
        squares[60] =  activity.findViewById(R.id.e1);
        squares[61] =  activity.findViewById(R.id.f1);
        squares[62] =  activity.findViewById(R.id.g1);
        squares[63] =  activity.findViewById(R.id.h1);

        final AssetManager am = activity.getAssets();
        // Mode 0 is Context.MODE_PRIVATE; the same "ChessPlayer" file supplies the tile set,
        // highlight and colour scheme settings.
        final SharedPreferences prefs = activity.getSharedPreferences("ChessPlayer", 0);
        String tileSet = prefs.getString("tileSet", "trans");
        // Any asset that fails to open or decode stops the rest of this block; the failure is only
        // logged, and bitmaps assigned before it keep their new values.
        try {
            // With "extrahighlight" off, a blank 128x128 ARGB bitmap takes the place of the
            // rectangle image.
            ChessImageView.highlightBitmap =  prefs.getBoolean("extrahighlight", false)?
                    Bitmap.createBitmap( BitmapFactory.decodeStream(am.open("highres/rectangle.png"))):
                    Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
            ChessImageView.unusedBitmap = BitmapFactory.decodeStream(am.open("highres/select.png"));
            ChessImageView.markerBitmap = BitmapFactory.decodeStream(am.open("highres/circle.png"));
            // A tile set named "trans" (in any case) gives a blank 128x128 bitmap; any other value
            // is read as a file name under tiles/.
            ChessImageView.boardBitmap = tileSet.equalsIgnoreCase("trans") ?
                    Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888) :
                    BitmapFactory.decodeStream(am.open("tiles/" + tileSet));


            // The first index is the side, matching pieceAt's side argument in updateBoard, with
            // the "b" files at 0 and the "w" files at 1. The second index follows the asset order
            // p, n, b, r, q, k.
            ChessImageView.pieceBitmaps[0][0] = BitmapFactory.decodeStream(am.open("highres/pb.png"));
            ChessImageView.pieceBitmaps[1][0] = BitmapFactory.decodeStream(am.open("highres/pw.png"));
            ChessImageView.pieceBitmaps[0][1] = BitmapFactory.decodeStream(am.open("highres/nb.png"));
            ChessImageView.pieceBitmaps[1][1] = BitmapFactory.decodeStream(am.open("highres/nw.png"));
            ChessImageView.pieceBitmaps[0][2] = BitmapFactory.decodeStream(am.open("highres/bb.png"));
            ChessImageView.pieceBitmaps[1][2] = BitmapFactory.decodeStream(am.open("highres/bw.png"));
            ChessImageView.pieceBitmaps[0][3] = BitmapFactory.decodeStream(am.open("highres/rb.png"));
            ChessImageView.pieceBitmaps[1][3] = BitmapFactory.decodeStream(am.open("highres/rw.png"));
            ChessImageView.pieceBitmaps[0][4] = BitmapFactory.decodeStream(am.open("highres/qb.png"));
            ChessImageView.pieceBitmaps[1][4] = BitmapFactory.decodeStream(am.open("highres/qw.png"));
            ChessImageView.pieceBitmaps[0][5] = BitmapFactory.decodeStream(am.open("highres/kb.png"));
            ChessImageView.pieceBitmaps[1][5] = BitmapFactory.decodeStream(am.open("highres/kw.png"));

        }catch (Exception e){
            Log.i("testttChessViewBase", "init()->exception:" + e.getMessage());
        }

        // The scheme defaults to 6 when the preference has never been set.
        int colorScheme =prefs.getInt("colorScheme", 6);

        ChessImageView.colorScheme = colorScheme;


        // This runs outside the try block, so a square id missing from the layout throws a
        // NullPointerException here.
        for (int index = 0; index < 64; ++index) {
            squares[index].setOnClickListener(clickListener);
            squares[index].setOnLongClickListener(longClickListener);
            // Fresh states hold default field values; the first updateBoard compares against
            // these.
            squareStates[index] = new SquareState();
        }

        View container = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed before it does any work, so the sizing runs once per
                // initBoard call.
                container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ChessImageView.sc = null;
                // Size the squares once the layout has been measured
                Window window = ChessBoardView.this.activity.getWindow();
                final View decorView = window.getDecorView();
                // Posting defers the measurement until the current layout pass has finished.
                decorView.post(() -> ChessBoardView.this.adjustWidth2(decorView, window));
            }
        });
    }

    // Sizes the squares to fit the visible window area
    public void adjustWidth2(View decorView, Window window)
    {
        Rect rect = new Rect();
        //Area of the window which is currently visible:
        decorView.getWindowVisibleDisplayFrame(rect);
        View topView = window.findViewById(android.R.id.content);
        int top = topView.getTop();
        // Usable height is the visible frame minus the content view's top offset within the
        // window.
        int heightMax2 = rect.bottom-rect.top-top;

        int widthMax = (rect.right-rect.left);
        // Example with a 1080x1920 visible frame and content top 0: margin = 54, and since 1920 >
        // 1080, length = (1080 - 54) / 8 = 128, spared = 2 and xMargin = 1.
        int margin = widthMax/20;
        Log.i("testttChessViewBase", "adjustWidth()->availableWidth: " + widthMax + " availableHeight:" + heightMax2);
        int length, xMargin=0;
        // Portrait sizes squares by width minus the margin; otherwise the square side is the
        // height / 8 and the margin is ignored for sizing. xMargin is only logged.
        if(heightMax2>widthMax)
        {
            length = (widthMax-margin)/8;
            int spared = widthMax-margin-length*8;
            xMargin =spared/2;
        }
        else {
            length = heightMax2/8;
        }
        Log.i("testttChessViewBase", "adjustWidth()->length: " + length + " margin:" + xMargin);
        // Margin is positive only when the width is at least 20 px. Half of it becomes the left
        // margin of the included board, and the same params object is shared with the border view.
        if(margin>0) {
            View innerBoard = activity.findViewById(R.id.includeboard);
            View bkgELem = activity.findViewById(R.id.boardBorderView);
            // The cast requires the included board to sit in a RelativeLayout.
            android.widget.RelativeLayout.LayoutParams param =  (android.widget.RelativeLayout.LayoutParams)innerBoard.getLayoutParams();
            param.setMargins(margin/2,0,0,0);
            innerBoard.setLayoutParams(param);
            if(bkgELem!=null) {
                bkgELem.setLayoutParams(param);
                bkgELem.setBackgroundResource(R.drawable.shape_board_border);
            }
        }
        Log.i("testttChessViewBase", "adjustWidth()->availableHeight 2 " + heightMax2);
        // One TableRow params object is shared by all 64 squares, so each square's parent must be
        // a TableRow.
        android.widget.TableRow.LayoutParams param2 = new android.widget.TableRow.LayoutParams(length, length);
        for(int index=0;index < 64;++index)
            squares[index].setLayoutParams(param2);
    }

    /**
     * Expects highLightSquares and legalMoves to be non-null and to hold game indices, which the
     * loop maps to views through toDisplayIndex.
     */
    public void updateBoard(JNI game, int highLightSquares[], ArrayList<Integer> legalMoves)
    {
        boolean occupied;
        int side;
        int piece;
        boolean selected, targeted;
        int shade;
        String label;

        System.gc();

        // This static flag is shared by every SquareState, so all squares see the same
        // orientation.
        SquareState.flipped = flipped;

        // Clear pressed and selected state first
        for(int index = 0; index < 64; ++index) {
            squares[index].setPressed(false);
            squares[index].setSelected(false);
        }
        // Then Shading
        for(int index = 0; index < 64; ++index) {
            // Shade is 1 when row + column is even: index 0 (a8) gives 1, index 1 gives 0 and
            // index 8 gives 0.
            if((index & 1) == 0) shade = (((index >> 3) & 1) != 0) ? 0 : 1;
            else shade = (((index >> 3) & 1) == 0) ? 0 : 1;

            // Side 0 is checked first and wins if both report a piece. An empty square ends with
            // piece -1 from the side-1 lookup, occupied false and side 1.
            piece = game.pieceAt(0, index);
            if (piece == -1) {
                piece = game.pieceAt(1, index);
                if (piece != -1) {
                    occupied = true;
                    side = 1;
                }
                else {
                    occupied = false;
                    side = 1;
                }
            }
            else {
                occupied = true;
                side = 0;
            }

            selected = false;
            // A plain scan, so duplicate entries in highLightSquares do no harm.
            for(int i = 0; i < highLightSquares.length; ++i) {
                if(highLightSquares[i] == index) {
                    selected = true;
                }
            }

            targeted = legalMoves.contains(index);

            // Unflipped: index % 8 == 0 (file a) gets the rank label on indices 0-55, and indices
            // 56-63 get the upper-case file letter. Flipped: the h file and indices 0-7 land on
            // the left column and bottom row, for example index 7 (h8) shows at view 56 with "H".
            if(showCoordinates) {
                if(flipped) {
                    if(index >= 8) {
                        label = ((index % 8) == 7) ? ScreenScale.rankLabel(index) : null;
                    }
                    else {
                        label = ScreenScale.fileLabel(index).toUpperCase();
                    }
                }
                else {
                    if(index <= 55) {
                        label = ((index % 8) == 0) ? ScreenScale.rankLabel(index) : null;
                    }
                    else {
                        label = ScreenScale.fileLabel(index).toUpperCase();
                    }
                }
            }
            else {
                label = null;
            }

            // Check if any of the rendering attributes have changed
            final SquareState squareState = squareStates[index];
            // Only squares whose computed attributes differ from the cache are written back and
            // invalidated; the rest keep their current drawing.
            if(squareState.occupied != occupied ||
                    squareState.piece != piece || squareState.side != side || squareState.shade != shade ||
                    squareState.targeted != targeted ||	squareState.selected != selected ||
                    squareState.label != label) {

                squareState.label = label;

                if(highlightMode == 1) {
                    squareState.occupied = false;
                    squareState.piece = -1;
                    squareState.side = side;
                    squareState.shade = shade;
                    squareState.targeted = targeted;
                }
                else if(highlightMode == 2) { // pieces on board like move hints
                    squareState.occupied = false;
                    squareState.piece = -1;
                    squareState.side = side;
                    squareState.shade = shade;
                    // In mode 2 the target marker shows where pieces stand rather than where legal
                    // moves go.
                    squareState.targeted = (piece >= 0);
                }
                else {
                    squareState.occupied = occupied;
                    squareState.piece = piece;
                    squareState.side = side;
                    squareState.shade = shade;
                    squareState.targeted = targeted;
                }

                squareState.selected = selected;

                // The same SquareState object is handed over on every change, and it goes to the
                // view at the mirrored position when flipped.
                squares[toDisplayIndex(index)].setICO(squareState);
                squares[toDisplayIndex(index)].invalidate();
            }
        }
        System.gc();
    }

    /**
     * Side -1 never equals the 0 or 1 that updateBoard computes, which forces every square to
     * count as changed on the next update. Labels are left as they are.
     */
    public void resetSquareStates()
    {
        for(int index = 0; index < 64; ++index) {
            squareStates[index].occupied = false;
            if((index & 1) == 0) squareStates[index].shade = (((index >> 3) & 1) != 0) ? 0 : 1;
            else squareStates[index].shade = (((index >> 3) & 1) == 0) ? 0 : 1;
            squareStates[index].targeted = false;
            squareStates[index].selected = false;
            squareStates[index].side = -1;
            squareStates[index].piece = -1;
        }
    }

}
