/*
 * Loads practice positions into the practice content provider on a worker thread, reading the
 * given stream or, when it is null, the bundled practice.txt asset. Each text line holding a
 * position and moves joined by one "@" becomes a PGN row. Progress, first insert, completion and
 * failure reach the host's installHandler as message codes 2, 4, 1 and 3, while the host's
 * lineCount and installedCount carry the counts.
 */
package app.install;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Message;
import android.util.Log;

import mobile.chess.provider.PracticeProvider;

import java.io.InputStream;

public class PgnInstaller implements Runnable {
    public final InstallController host;
    public final InputStream source;

    public PgnInstaller(InstallController host, InputStream source) {
        this.host = host;
        this.source = source;
    }


    @Override
    public void run() {
        try {
            InputStream asset;
            if (source == null) {
                AssetManager assetManager = host.context.getAssets();

                asset = assetManager.open("practice.txt");
            } else {
                asset = source;
            }

            StringBuffer strBuf = new StringBuffer();

            // Read the source keeping line breaks
            byte[] buf = new byte[0x8000];
            int numRead;
            while ((numRead = asset.read( buf )) > 0) {
                strBuf.append( new String( buf, 0, numRead ) );
            }
            asset.close();

            // Extract positions from source and insert
            Uri uri = PracticeProvider.CONTENT_URI;
            String positions = strBuf.toString();
            String[] lines = positions.split( "\n" );
            ContentResolver cr = host.context.getContentResolver();

            host.lineCount = lines.length;
            for (int i = 0; i < host.lineCount; i++) {

                // Send thread status every 100 lines
                if ((i % 100) == 0) {
                    Message msg = new Message();
                    msg.what = 2;
                    host.installHandler.sendMessage( msg );
                }

                String row[] = lines[i].split("@");
                // Rows need exactly two non-empty parts: "a@b@c" splits into three and "a@" into
                // one, since split drops trailing empties, so both are skipped without counting.
                if (row.length == 2 && row[0].length() > 0 && row[1].length() > 0) {

                    ContentValues values = new ContentValues();

                    // The first part becomes a FEN header tag and the second the movetext, so
                    // "X@1. e4" is stored as [FEN "X"], a newline, then 1. e4.
                    String pgn = "[FEN \"" + row[0] + "\"]\n" + row[1];
                    values.put( "PGN", pgn );

                    cr.insert( uri, values );

                    host.installedCount ++;
                }

                // Checked after every line, so code 4 is sent again for each later line that
                // leaves the count at 1.
                if (host.installedCount == 1) {
                    Message msg = new Message();
                    msg.what = 4;
                    host.installHandler.sendMessage( msg );
                }
            }

            // Message end thread
            Message msg;
            msg = new Message();
            msg.what = 1;
            host.installHandler.sendMessage( msg );

            Log.i("Start", "installed...");
        } catch (Exception e) {
            Log.e("Install error", e.toString() );

            // Any failure while opening, reading or inserting ends the run with code 3; rows
            // inserted before it stay in the provider.
            Message msg = new Message();
            msg.what = 3;
            host.installHandler.sendMessage( msg );
        }
    }
}
