/*
 * Base ContentProvider over the "games" table. The static uriMatcher must be assigned before the
 * first request, because match reads it on every call and rejects codes other than 1 and 2.
 * Single-row URIs are turned into an "_id = ?" condition by rowSelection and rowArgs, which
 * PracticeProvider also reuses. Inserts build row URIs from the static contentUri, and every write
 * notifies observers.
 */
package pgn;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Saved games in an SQLite table "games" (see PgnColumns). The subclass declared in the manifest
 * sets authority, contentUri and uriMatcher: code 1 is the whole table, 2 one row by id.
 */
public class PgnProvider extends ContentProvider {
    public static String authority;
    public static Uri contentUri;
    public static UriMatcher uriMatcher;

    public static final String TABLE = "games";
    public static final int GAMES = 1;
    public static final int GAME_ID = 2;

    public DatabaseHelper databaseHelper;

    /**
     * Opens chess_pgn.db at version 1; a version change drops and recreates the table, losing
     * every saved game.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {
        public DatabaseHelper(Context context) {
            super(context, "chess_pgn.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " ("
                    + PgnColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + PgnColumns.DATE + " INTEGER,"
                    + PgnColumns.WHITE + " TEXT,"
                    + PgnColumns.BLACK + " TEXT,"
                    + PgnColumns.PGN + " TEXT,"
                    + PgnColumns.RATING + " REAL,"
                    + PgnColumns.EVENT + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }

    @Override
    public boolean onCreate() {
        databaseHelper = new DatabaseHelper(getContext());
        return true;
    }

    /** Adds "_id = ?" for a single-row uri; the id goes in as a parameter. */
    public static String rowSelection(String selection) {
        String byId = PgnColumns._ID + " = ?";
        // E.g. "white = ?" becomes "_id = ? AND (white = ?)"; the parentheses keep an OR in the
        // caller's selection from escaping the id condition.
        return TextUtils.isEmpty(selection) ? byId : byId + " AND (" + selection + ")";
    }

    public static String[] rowArgs(Uri uri, String[] selectionArgs) {
        // For a row URI the last segment is the numeric id.
        String id = uri.getLastPathSegment();
        if (selectionArgs == null || selectionArgs.length == 0) {
            // A null and an empty array are treated alike, giving just the id.
            return new String[]{id};
        }
        String[] args = new String[selectionArgs.length + 1];
        // The id goes first to match the leading "?" from rowSelection; e.g. .../games/12 with
        // args ["x"] becomes ["12", "x"].
        args[0] = id;
        System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
        return args;
    }

    public int match(Uri uri) {
        int code = uriMatcher.match(uri);
        if (code != GAMES && code != GAME_ID) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return code;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (match(uri) == GAME_ID) {
            selectionArgs = rowArgs(uri, selectionArgs);
            selection = rowSelection(selection);
        }
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        Cursor cursor = db.query(TABLE, projection, selection, selectionArgs, null, null,
                TextUtils.isEmpty(sortOrder) ? PgnColumns.DATE + " DESC" : sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return match(uri) == GAMES ? "vnd.android.cursor.dir/vnd.chess.pgn"
                : "vnd.android.cursor.item/vnd.chess.pgn";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (match(uri) != GAMES) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        long rowId = databaseHelper.getWritableDatabase().insert(TABLE, null, values);
        if (rowId < 0) {
            return null;
        }
        // Built on the static contentUri, so the returned URI follows whatever value it was given.
        Uri rowUri = ContentUris.withAppendedId(contentUri, rowId);
        getContext().getContentResolver().notifyChange(rowUri, null);
        return rowUri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (match(uri) == GAME_ID) {
            selectionArgs = rowArgs(uri, selectionArgs);
            selection = rowSelection(selection);
        }
        int count = databaseHelper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (match(uri) == GAME_ID) {
            selectionArgs = rowArgs(uri, selectionArgs);
            selection = rowSelection(selection);
        }
        int count = databaseHelper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
        // Notifies observers even when nothing was deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
