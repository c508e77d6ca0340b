/*
 * Sets PgnProvider's static authority, contentUri and uriMatcher when this class is initialised;
 * because they are static, every user of PgnProvider, such as ChessComputerActivity's queries,
 * then sees these values.
 */
package dravora;

import android.content.UriMatcher;
import android.net.Uri;

import pgn.PgnProvider;

public class MyPGNProvider extends PgnProvider {

    static {
        PgnProvider.authority = "chess.multiplayer.games.MyPGNProvider";
        PgnProvider.contentUri = Uri.parse("content://" + PgnProvider.authority + "/games");

        // 1 matches the whole games table, 2 a single game
        PgnProvider.uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        PgnProvider.uriMatcher.addURI(PgnProvider.authority, "games", 1);
        PgnProvider.uriMatcher.addURI(PgnProvider.authority, "games/#", 2);
    }
}
