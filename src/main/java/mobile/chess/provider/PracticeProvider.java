/*
 * Serves the practice table through two URIs: the whole table and practice/# for one row. match
 * rejects any other URI with IllegalArgumentException. Single-row requests reuse
 * PgnProvider.rowArgs and rowSelection to put the id first. Every write notifies observers of the
 * URI it used, and the table is created when the database is first opened.
 */
package mobile.chess.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import pgn.PgnProvider;

/**
 * Practice puzzles in an SQLite table "practice": _id and pgn ("[FEN \"...\"]" then the solution
 * moves), filled by app.install.PgnInstaller from assets/practice.txt.
 */
public class PracticeProvider extends ContentProvider {
    public static final String AUTHORITY = "mobile.chess.provider.PracticeProvider";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/practice");

    public static final String TABLE = "practice";
    public static final String ID = BaseColumns._ID;
    public static final String PGN = "pgn";
    public static final String[] PROJECTION = {ID, PGN};

    public static final int PUZZLES = 1;
    public static final int PUZZLE_ID = 2;
    /**
     * Shared by all instances and filled once in the static block below.
     */
    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI(AUTHORITY, "practice", PUZZLES);
        // "#" matches a numeric path segment only.
        uriMatcher.addURI(AUTHORITY, "practice/#", PUZZLE_ID);
    }

    public SQLiteOpenHelper databaseHelper;

    @Override
    public boolean onCreate() {
        Context context = getContext();
        // SQLiteOpenHelper opens the file lazily on the first getReadable/getWritableDatabase, so
        // onCreate only builds the helper.
        databaseHelper = new SQLiteOpenHelper(context, "chess_practice.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // AUTOINCREMENT keeps ids from being reused after a delete, so reinstalled puzzles
                // get new ids; PracticeActivity therefore keeps a list of ids rather than counting
                // from 1.
                db.execSQL("CREATE TABLE " + TABLE + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + PGN + " TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // An upgrade drops every puzzle; PracticeActivity then finds an empty table and
                // reinstalls even though its installed flag is still set.
                db.execSQL("DROP TABLE IF EXISTS " + TABLE);
                onCreate(db);
            }
        };
        return true;
    }

    public int match(Uri uri) {
        int code = uriMatcher.match(uri);
        if (code != PUZZLES && code != PUZZLE_ID) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return code;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (match(uri) == PUZZLE_ID) {
            // E.g. .../practice/5 with no selection becomes "_id = ?" with args ["5"].
            selectionArgs = PgnProvider.rowArgs(uri, selectionArgs);
            selection = PgnProvider.rowSelection(selection);
        }
        Cursor cursor = databaseHelper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs,
                null, null, TextUtils.isEmpty(sortOrder) ? ID + " ASC" : sortOrder);
        // Lets the cursor's observers hear the notifyChange calls made by the write methods.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return match(uri) == PUZZLES ? "vnd.android.cursor.dir/vnd.chess.practice"
                : "vnd.android.cursor.item/vnd.chess.practice";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Rows can only be inserted on the table URI, never on a row URI.
        if (match(uri) != PUZZLES) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        long rowId = databaseHelper.getWritableDatabase().insert(TABLE, null, values);
        // SQLiteDatabase.insert returns -1 on failure, which is reported to the caller as null.
        if (rowId < 0) {
            return null;
        }
        Uri rowUri = ContentUris.withAppendedId(CONTENT_URI, rowId);
        getContext().getContentResolver().notifyChange(rowUri, null);
        return rowUri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (match(uri) == PUZZLE_ID) {
            selectionArgs = PgnProvider.rowArgs(uri, selectionArgs);
            selection = PgnProvider.rowSelection(selection);
        }
        int count = databaseHelper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
        // Notifies observers even when no row changed.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (match(uri) == PUZZLE_ID) {
            selectionArgs = PgnProvider.rowArgs(uri, selectionArgs);
            selection = PgnProvider.rowSelection(selection);
        }
        // A null selection on the table URI deletes every row, which is how PracticeActivity and
        // the tests clear the table.
        int count = databaseHelper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
