// Stand-in for androidx.appcompat.app.AlertController: holds the parameters an alert dialog is built from, see stubs/README.md.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertController {
    private AlertController() { }

    /** AlertParams: what c.b.k.g_2.a collects and builds the dialog from. */
    public static class b_2 {
        /** mContext */
        public Context a;
        /** mTitle */
        public CharSequence f;
        /** mMessage */
        public CharSequence h;
        /** positive button text and listener */
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        /** negative button text and listener */
        public CharSequence k;
        public DialogInterface.OnClickListener l;
        /** neutral button text and listener */
        public CharSequence m;
        public DialogInterface.OnClickListener n;
        /** mCancelable */
        public boolean o = true;

        public b_2(Context context) {
            this.a = context;
        }
    }
}
