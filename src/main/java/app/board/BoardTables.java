/*
 * Builds, once at class load, a side-by-square table of relative ranks, which GameController reads
 * to tell when a pawn's target is its last rank.
 */
package app.board;

/**
 * Per-side tables over the 64 squares (0 = a8 .. 63 = h1).
 */
public class BoardTables {
    /**
     * Relative rank of each square for a side, counted from 0 on the side's own back rank: white's
     * rank 1 and black's rank 8 give 0, a pawn's last rank gives 7. Indexed [side][square].
     */
    public static int[][] m_arrPieceColor = new int[2][64];

    static {
        for (int square = 0; square < 64; square++) {
            // Example: e2 is square 52, which gives 7 - 6 = 1 for white (side 1) and 6 for black
            // (side 0).
            m_arrPieceColor[1][square] = 7 - square / 8;
            m_arrPieceColor[0][square] = square / 8;
        }
    }
}
