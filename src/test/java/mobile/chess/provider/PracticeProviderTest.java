package mobile.chess.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The puzzle table through the ContentResolver: rows by id, selections with parameters, refusals. */
@RunWith(RobolectricTestRunner.class)
public class PracticeProviderTest {
  final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

  static ContentValues pgn(String value) {
    ContentValues values = new ContentValues();
    values.put("PGN", value);
    return values;
  }

  String read(Uri uri) {
    try (Cursor cursor = resolver.query(uri, PracticeProvider.PROJECTION, null, null, null)) {
      return cursor.moveToFirst() ? cursor.getString(1) : null;
    }
  }

  @Test
  public void rowsAreReadChangedAndDeletedByIdTogetherWithASelection() {
    Uri first = resolver.insert(PracticeProvider.CONTENT_URI, pgn("[FEN \"x\"]\nit's"));
    Uri second = resolver.insert(PracticeProvider.CONTENT_URI, pgn("second"));
    assertEquals(ContentUris.parseId(first) + 1, ContentUris.parseId(second));
    assertEquals("[FEN \"x\"]\nit's", read(first));

    assertEquals(0, resolver.update(second, pgn("changed"), "pgn = ?", new String[] {"other"}));
    assertEquals(1, resolver.update(second, pgn("changed"), "pgn = ?", new String[] {"second"}));
    assertEquals("changed", read(second));
    assertEquals(0, resolver.delete(first, "pgn = ?", new String[] {"changed"}));
    assertEquals(1, resolver.delete(first, null, null));
    assertEquals(null, read(first));
    assertEquals("changed", read(second));
  }

  @Test
  public void typesAndRefusedUris() {
    Uri row = ContentUris.withAppendedId(PracticeProvider.CONTENT_URI, 1);
    assertEquals("vnd.android.cursor.dir/vnd.chess.practice", resolver.getType(PracticeProvider.CONTENT_URI));
    assertEquals("vnd.android.cursor.item/vnd.chess.practice", resolver.getType(row));
    Uri other = Uri.parse("content://" + PracticeProvider.AUTHORITY + "/games");
    assertThrows(IllegalArgumentException.class, () -> resolver.query(other, null, null, null, null));
    assertThrows(IllegalArgumentException.class, () -> resolver.insert(row, pgn("x")));
  }
}
