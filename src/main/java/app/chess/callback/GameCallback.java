package app.chess.callback;

/**
 * Gives the online board the name and photo of a player by tag ("p1" or "p2").
 */
public interface GameCallback {
    /**
     * Returns {name, photo} for the player with this tag.
     */
    String[] getPlayerInfo(String tag);
}
