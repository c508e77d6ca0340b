/*
 * Runs PgnInstaller on the test thread and then idles the main looper, so every message it posts
 * lands in messages in order. Each test starts from an empty practice table, and the inserted rows
 * are read back through the provider to compare their stored PGN. The checks cover which lines are
 * accepted, lineCount and installedCount, progress every hundred lines, and the single error
 * message from a source that cannot be read.
 */
package app.install;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import mobile.chess.provider.PracticeProvider;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** PgnInstaller's line rules, counts and installHandler messages. */
@RunWith(RobolectricTestRunner.class)
public class PgnInstallerTest {
  List<Integer> messages = new ArrayList<>();
  InstallController host;
  ContentResolver resolver;

  @Before
  public void setUp() {
    resolver = RuntimeEnvironment.getApplication().getContentResolver();
    resolver.delete(PracticeProvider.CONTENT_URI, null, null);
    // No tick handler is given, since installs here never start the clock.
    host = new InstallController(RuntimeEnvironment.getApplication(),
        new Handler(Looper.getMainLooper(), msg -> messages.add(msg.what)), null);
  }

  void install(InputStream source) {
    new PgnInstaller(host, source).run();
    // Without idling, the posted messages would never be delivered and messages would stay empty.
    shadowOf(Looper.getMainLooper()).idle();
  }

  List<String> rows() {
    List<String> rows = new ArrayList<>();
    try (Cursor cursor = resolver.query(PracticeProvider.CONTENT_URI, new String[] {"pgn"}, null, null, null)) {
      while (cursor.moveToNext()) {
        rows.add(cursor.getString(0));
      }
    }
    return rows;
  }

  @Test
  public void onlyLinesOfTwoNonEmptyPartsAreInsertedButEveryLineCounts() {
    // Traced line by line: "F1 w@e4" and "F3 b@e5 Nf3" are split at "@" into FEN and moves; "no
    // separator" has one part and "a@b@c" three; "@e4" and "F2 b@" have an empty part, so six
    // lines are counted but only two are inserted.
    install(new ByteArrayInputStream("F1 w@e4\nno separator\na@b@c\n@e4\nF2 b@\nF3 b@e5 Nf3\n".getBytes()));

    assertEquals(6, host.lineCount);
    assertEquals(2, host.installedCount);
    assertEquals(Arrays.asList("[FEN \"F1 w\"]\ne4", "[FEN \"F3 b\"]\ne5 Nf3"), rows());
    // progress at line 0; "first row" after each line while one row is in; then the end
    assertEquals(Arrays.asList(2, 4, 4, 4, 4, 4, 1), messages);
  }

  @Test
  public void progressEveryHundredLinesAndAFailingSourceReportsAnError() {
    StringBuilder lines = new StringBuilder();
    for (int i = 0; i < 201; i++) {
      // 201 accepted lines, indices 0 through 200.
      lines.append("F").append(i).append("@m\n");
    }
    install(new ByteArrayInputStream(lines.toString().getBytes()));
    assertEquals(201, rows().size());
    assertEquals(Arrays.asList(2, 4, 2, 2, 1), messages);

    messages.clear();
    resolver.delete(PracticeProvider.CONTENT_URI, null, null);
    install(new InputStream() {
      @Override
      public int read() throws IOException {
        // The first read already fails, so nothing can be counted or inserted.
        throw new IOException("unreadable");
      }
    });
    // Only the error message arrives; neither progress nor the finished message is sent.
    assertEquals(Arrays.asList(3), messages);
    assertEquals(0, rows().size());
  }
}
