/*
 * Dialog button listener that simply dismisses the dialog for every button id, keeping the given
 * GameActivity as a field.
 */
package chess;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener{
    public final GameActivity context;

    public DismissDialogListener(GameActivity context){
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
