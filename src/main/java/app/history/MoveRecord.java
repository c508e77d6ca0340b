/*
 * Holds one played move as its notation, a free comment text and the engine's move int, with plain
 * public fields.
 */
package app.history;

/** One played move: its notation, an extra text (comment) and the engine's move int. */
public class MoveRecord {
    public String notation;
    public String extra;
    public int moveCode;

    public MoveRecord(String notation, String extra, int moveCode) {
        this.notation = notation;
        this.extra = extra;
        this.moveCode = moveCode;
    }
}
