/*
 * Column names of the games table plus a default column list; _ID comes from BaseColumns, and the
 * private constructor stops instances from being made.
 */
package pgn;

import android.provider.BaseColumns;

/** Columns of the saved-games table served by PgnProvider. */
public final class PgnColumns implements BaseColumns {
    public static final String DATE = "date";
    public static final String WHITE = "white";
    public static final String BLACK = "black";
    public static final String PGN = "pgn";
    public static final String RATING = "rating";
    public static final String EVENT = "event";

    public static String[] PROJECTION = {_ID, PGN, EVENT, WHITE, BLACK, DATE, RATING};

    private PgnColumns() {
    }
}
