package app.dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.dorvolio.multiplayer.R;

/**
 * An alert builder fixed to MyAlertDialogTheme. create() returns the built dialog unchanged.
 */
public class ThemedAlertBuilder extends AlertDialog.Builder{
    public ThemedAlertBuilder(Context context) {
        super(context, R.style.MyAlertDialogTheme);
    }
    @Override
    public AlertDialog create() {
        AlertDialog dialog =  super.create();
        return dialog;
    }


}
