/*
 * Holds the drawing state of one board square, written during a board update and read when the
 * square is drawn.
 */
package app.chess.board;

/**
 * Render state of one square, kept by ChessBoardView.updateBoard and drawn by ChessImageView.
 * Side is 0 black, 1 white, -1 after a reset; piece is 0 pawn .. 5 king or -1; shade 0 or 1.
 */
public class SquareState {
    /**
     * Static, so one flag covers every square and every board at once.
     */
    public static boolean flipped;

    public String label;
    public boolean selected;
    public boolean occupied;
    /**
     * Both piece and side start at -1, so a new square reads as empty until an update fills it.
     */
    public int piece = -1;
    public int side = -1;
    public int shade;
    public boolean targeted;

    public SquareState() {
    }
}
