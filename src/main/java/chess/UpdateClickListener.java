/*
 * Update-prompt button handler: it dismisses the dialog, opens the app's Play Store page through
 * StoreLauncher, then clears "appupdatekey" and stores 14 as "stableversioncodeforapp".
 */
package chess;

import android.content.DialogInterface;

import app.settings.ChessPrefs;
import app.util.StoreLauncher;

public class UpdateClickListener implements DialogInterface.OnClickListener{
    public final GameActivity context;
    public UpdateClickListener(GameActivity context){
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        // The store URL is built from the running package name, so it follows whatever package the
        // app is installed under.
        String url = "https://play.google.com/store/apps/details?id=" + context.getPackageName();

        StoreLauncher client = new StoreLauncher(context);
        client.execute(url);
        ChessPrefs prefs = ChessPrefs.getInstance();
        // apply() writes the preference asynchronously, and the second edit below is a separate
        // asynchronous write.
        prefs.prefs.edit().putBoolean("appupdatekey", false).apply();
        prefs = ChessPrefs.getInstance();

        // The stored value is the fixed 14, not read from the installed package.
        Double latest = 14.0;
        prefs.prefs.edit().putInt("stableversioncodeforapp", latest.intValue()).apply();
    }
}
