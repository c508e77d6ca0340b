/*
 * Draws one board square: a fill chosen by shade from the current scheme, then selection or focus
 * tints, the optional board, highlight and marker bitmaps, the piece, and any label. Paint,
 * bitmaps and scale matrices are static and shared by every square. The matrices are built on the
 * first draw from that view's width, so every square is assumed to be that width. setICO must
 * supply a SquareState before a draw does more than log.
 */
package com.dorvolio.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import app.chess.board.SquareState;

import java.lang.reflect.Array;

public class ChessImageView extends View {
    public static Bitmap boardBitmap;
    /**
     * Selects the row of squareColors used for fills. squareColors has eight rows, so only 0 to 7
     * are valid.
     */
    public static int colorScheme = 0;

    /**
     * Every square's draw shares and recolours this one Paint, so each step sets its colour just
     * before use. The text size set for labels carries over to later draws.
     */
    public static Paint paint;
    public static Bitmap unusedBitmap;
    public static Bitmap highlightBitmap;
    public static Bitmap markerBitmap;

    /**
     * Indexed [side][piece], so side must be 0 or 1 and piece 0 to 5.
     */
    public static Bitmap[][] pieceBitmaps = ((Bitmap[][]) Array.newInstance(Bitmap.class, new int[]{2, 6}));
    /**
     * Scales piece-sized bitmaps to the square, and stays null until the first onDraw.
     */
    public static Matrix sc = null;

    /**
     * Each row is one scheme: entry 0 fills shade-0 squares, entry 1 fills every other shade, and
     * entry 2 is painted over the fill of a selected square.
     */
    public static int[][] squareColors = {new int[]{-2184099, -400448, -856429237}, new int[]{-14130549, -8536598, -861937933}, new int[]{-7424613, -3479673, -861932620}, new int[]{-4144960, -1, -856429237}, new int[]{-10143475, -4617393, -856429237}, new int[]{-55256, -11823, -856429237}, new int[]{-8936851, -3619995, -256}, new int[]{-6730730, -1061484, -855703552}};

    /**
     * Built only if boardBitmap is already set at the first draw. If the bitmap arrives later, bc
     * stays null and the board overlay is never drawn.
     */
    public static Matrix bc = null;
    public Rect bounds = new Rect();
    public SquareState icon;
    /**
     * The constructor reads these three flags once, so later preference changes do not reach an
     * existing view.
     */
    public boolean online;
    public boolean rotatable;
    public boolean playAsBlack;

    static {
        paint = new Paint();
        paint.setFlags(1);
        paint.setFilterBitmap(true);
    }

    public ChessImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setFocusable(true);
        SharedPreferences preferences = getContext().getSharedPreferences("ChessPlayer", 0);
        online = preferences.getBoolean("online", false);
        Log.i("testttChessImageView", "PLAYMODE:" + preferences.getInt("playMode", 1) + " AUTOFLIPPED:" + preferences.getBoolean("autoflipBoard", false));

        // Rotation is allowed only in playMode 1 with autoflipBoard off; playMode 1 is also the
        // default when the key is missing. For example, with neither key stored the flag becomes
        // true.
        if (preferences.getInt("playMode", 1) == 1 && !preferences.getBoolean("autoflipBoard", false)) {
            rotatable = true;
        }
        playAsBlack = preferences.getBoolean("playAsBlack", false);
    }

    public void setPorterDef(int i) {
    }

    public SquareState getICO() {
        return this.icon;
    }

    public void onDraw(Canvas canvas) {
        // Nothing is drawn while the first colour of scheme 0 is 0.
        if ((long)ChessImageView.squareColors[0][0] != 0L) {
            // Scale matrices are computed once, from the first view's width
            if (ChessImageView.sc == null) {
                ChessImageView.sc = new Matrix();
                // pieceBitmaps[1][0] must be loaded before the first draw, because its width sets
                // the scale for pieces, highlight and marker alike. A 120 px view and a 60 px
                // bitmap give a scale of 2.0.
                Bitmap pieceBitmap = ChessImageView.pieceBitmaps[1][0];
                float scale = (float)(this.getWidth()) / (float)(pieceBitmap.getWidth());
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("onDraw(Canvas canvas)->paintBoard:init ");
                stringBuilder.append(scale);
                stringBuilder.append(" : ");
                stringBuilder.append(pieceBitmap.getWidth());
                stringBuilder.append(", ");
                stringBuilder.append(this.getWidth());
                Log.i("testttChessImageView", stringBuilder.toString());
                ChessImageView.sc.setScale(scale, scale);
                if (ChessImageView.boardBitmap != null) {
                    ChessImageView.bc = new Matrix();
                    scale = (float)this.getWidth() / (float)ChessImageView.boardBitmap.getWidth();
                    ChessImageView.bc.setScale(scale, scale);
                }
            }

            SquareState icon = this.icon;
            if (icon == null) {
                Log.e("testttChessImageView", "onDraw(Canvas canvas)->ico==null");
            } else {
                this.bounds.left = 0;
                this.bounds.top = 0;
                this.bounds.right = this.getWidth();
                this.bounds.bottom = this.getHeight();
                StringBuilder stringBuilder = new StringBuilder("color scheme test img ");
                stringBuilder.append(ChessImageView.colorScheme);
                Log.i("testttChessImageView", stringBuilder.toString());
                // Focus replaces both the shade fill and the selection tint with one fixed colour.
                if (this.hasFocus()) {
                    ChessImageView.paint.setColor(-26368);
                    canvas.drawRect(this.bounds, ChessImageView.paint);
                } else {
                    Paint squarePaint = ChessImageView.paint;
                    // Shade 0 takes entry 0 of the scheme row, and any other shade takes entry 1.
                    int squareColor = icon.shade;
                    int color;
                    if (squareColor == 0) {
                        color = ChessImageView.squareColors[ChessImageView.colorScheme][0];
                    } else {
                        color = ChessImageView.squareColors[ChessImageView.colorScheme][1];
                    }

                    squarePaint.setColor(color);
                    canvas.drawRect(this.bounds, ChessImageView.paint);
                    if (icon.selected) {
                        squarePaint = ChessImageView.paint;
                        int selectedColor = ChessImageView.squareColors[ChessImageView.colorScheme][2];
                        squarePaint.setColor(selectedColor);
                        canvas.drawRect(this.bounds, ChessImageView.paint);
                    }
                }

                if (ChessImageView.boardBitmap != null && ChessImageView.bc != null) {
                    canvas.drawBitmap(ChessImageView.boardBitmap, ChessImageView.bc, ChessImageView.paint);
                }

                if (ChessImageView.highlightBitmap != null && (icon.selected || this.hasFocus())) {
                    canvas.drawBitmap(ChessImageView.highlightBitmap, ChessImageView.sc, ChessImageView.paint);
                }

                if (icon.targeted && ChessImageView.markerBitmap != null) {
                    canvas.drawBitmap(ChessImageView.markerBitmap, ChessImageView.sc, ChessImageView.paint);
                }

                if (icon.occupied) {
                    Bitmap bitmap = ChessImageView.pieceBitmaps[icon.side][icon.piece];
                    // Offline with auto-flip off: turn one side's pieces upside down
                    // Saved so the rotation below applies to the piece only, not to the label.
                    canvas.save();
                    // The pivot is the view's centre using integer halves, so a view 101 px wide
                    // rotates about x 50. Playing as black flips side 1; otherwise side 0 is
                    // flipped.
                    if (!this.online && this.rotatable) {
                        int pieceColor = icon.side;
                        if (playAsBlack) {
                            if (pieceColor == 1) {
                                canvas.rotate(180.0F, (float) (this.getWidth() / 2), (float) (this.getHeight() / 2));
                            }
                        } else {
                            if (pieceColor == 0) {
                                canvas.rotate(180.0F, (float) (this.getWidth() / 2), (float) (this.getHeight() / 2));
                            }
                        }
                    }
                    canvas.drawBitmap(bitmap, ChessImageView.sc, ChessImageView.paint);
                    canvas.restore();
                }

                if (icon.label != null) {
                    Paint labelPaint = ChessImageView.paint;
                    // The backing strip covers the bottom 14 px and the label width plus 4 px.
                    // measureText runs before setTextSize, so it uses the size left by the
                    // previous label, and the first label is measured at the paint's default size.
                    int labelBackground = -1711276033;
                    labelPaint.setColor(labelBackground);
                    canvas.drawRect(0.0F, (float)(this.getHeight() - 14), ChessImageView.paint.measureText(icon.label) + 4.0F, (float)this.getHeight(), ChessImageView.paint);
                    ChessImageView.paint.setColor(-16777216);
                    float textSize;
                    // Squares taller than 50 px get a fifth of their height by integer division,
                    // so 120 px gives 24. Squares 50 px or shorter use 10.
                    if (this.getHeight() > 50) {
                        textSize = (float)(this.getHeight() / 5);
                    } else {
                        textSize = 10.0F;
                    }

                    ChessImageView.paint.setTextSize(textSize);
                    canvas.drawText(icon.label, 2.0F, (float)(this.getHeight() - 2), ChessImageView.paint);
                    // The A square also gets 1, 30 px above the bottom, when the board is not
                    // flipped. The H square gets 8 when it is flipped.
                    if (icon.label.equals("A") && !SquareState.flipped) {
                        canvas.drawText("1", 2.0F, (float)(this.getHeight() - 30), ChessImageView.paint);
                    } else if (icon.label.equals("H") && SquareState.flipped) {
                        canvas.drawText("8", 2.0F, (float)(this.getHeight() - 30), ChessImageView.paint);
                    }
                }
            }
        }
    }

    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    /**
     * Only stores the state and does not request a redraw, so the new state shows on the next
     * onDraw.
     */
    public void setICO(SquareState icon) {
        this.icon = icon;
    }
}
