// Stand-in for androidx.appcompat.app.AlertController: holds the parameters an alert dialog is built from, see stubs/README.md.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertController {
    private AlertController() { }

    /** AlertParams: what AlertDialog.Builder collects and builds the dialog from. */
    public static class AlertParams {
        /** mContext */
        public Context a;
        public CharSequence mTitle;
        /** mMessage */
        public CharSequence h;
        /** positive button text and listener */
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        /** negative button text and listener */
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        /** neutral button text and listener */
        public CharSequence m;
        public DialogInterface.OnClickListener n;
        /** mCancelable */
        public boolean o = true;

        public AlertParams(Context context) {
            this.a = context;
        }
    }
}
