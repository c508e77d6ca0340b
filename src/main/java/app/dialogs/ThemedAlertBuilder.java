package app.dialogs;

import android.content.Context;

import c.b.k.g_2;

import com.dorvolio.multiplayer.R;

/**
 * An alert builder fixed to MyAlertDialogTheme. a() returns the built dialog unchanged.
 */
public class ThemedAlertBuilder extends g_2.a{
    public ThemedAlertBuilder(Context context) {
        super(context, R.style.MyAlertDialogTheme);
    }
    @Override
    public g_2 a() {
        g_2 dialog =  super.a();
        return dialog;
    }


}
