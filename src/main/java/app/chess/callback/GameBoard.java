package app.chess.callback;

/**
 * Marker interface with no members, so implementing it requires nothing.
 */
public interface GameBoard {
}
