// Stand-in for androidx.appcompat.app.AlertDialog: a platform alert dialog built from AlertController params, see stubs/README.md.
package c.b.k;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

public class g_2 extends AlertDialog {
    protected g_2(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** AlertDialog.Builder */
    public static class a {
        /** P: the parameters; callers may set them directly. */
        public final AlertController.b_2 a;
        private final int themeResId;

        public a(Context context, int themeResId) {
            this.a = new AlertController.b_2(context);
            this.themeResId = themeResId;
        }

        /** setMessage */
        public a b(int messageId) {
            a.h = a.a.getText(messageId);
            return this;
        }

        /** setTitle */
        public a e(int titleId) {
            a.f = a.a.getText(titleId);
            return this;
        }

        /** setPositiveButton */
        public a d(int textId, DialogInterface.OnClickListener listener) {
            a.i = a.a.getText(textId);
            a.j = listener;
            return this;
        }

        public a setTitle(int titleId) {
            return e(titleId);
        }

        public a setMessage(int messageId) {
            return b(messageId);
        }

        public a setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return d(textId, listener);
        }

        public a setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            a.k = a.a.getText(textId);
            a.l = listener;
            return this;
        }

        /** create */
        public g_2 a() {
            g_2 dialog = new g_2(a.a, themeResId);
            if (a.f != null) dialog.setTitle(a.f);
            if (a.h != null) dialog.setMessage(a.h);
            if (a.i != null) dialog.setButton(BUTTON_POSITIVE, a.i, a.j);
            if (a.k != null) dialog.setButton(BUTTON_NEGATIVE, a.k, a.l);
            if (a.m != null) dialog.setButton(BUTTON_NEUTRAL, a.m, a.n);
            dialog.setCancelable(a.o);
            dialog.setCanceledOnTouchOutside(a.o);
            return dialog;
        }

        public g_2 create() {
            return a();
        }
    }
}
