/*
 * Dialog button handler that closes its dialog on any button, whatever id is passed; the activity
 * reference is only stored.
 */
package chess;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener{
    public final GameActivity context;
    public DismissClickListener(GameActivity context){
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();

    }
}
