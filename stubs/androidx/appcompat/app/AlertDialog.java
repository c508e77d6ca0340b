// Stand-in for androidx.appcompat.app.AlertDialog and its Builder: a platform alert dialog built from AlertController params, see stubs/README.md.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Extends the platform AlertDialog in this stub; the AndroidX AlertDialog extends AppCompatDialog
 * instead.
 */
public class AlertDialog extends android.app.AlertDialog {
    protected AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** AlertDialog.Builder */
    public static class Builder {
        /** P: the parameters; callers may set them directly. */
        public final AlertController.AlertParams params;
        private final int themeResId;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int themeResId) {
            this.params = new AlertController.AlertParams(context);
            this.themeResId = themeResId;
        }

        /** setMessage */
        public Builder b(int messageId) {
            return setMessage(params.a.getText(messageId));
        }

        /** setTitle */
        public Builder e(int titleId) {
            return setTitle(params.a.getText(titleId));
        }

        /** setPositiveButton */
        public Builder d(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(params.a.getText(textId), listener);
        }

        public Builder setTitle(int titleId) {
            return e(titleId);
        }

        public Builder setMessage(int messageId) {
            return b(messageId);
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return d(textId, listener);
        }

        public Builder setTitle(CharSequence title) {
            params.mTitle = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            params.h = message;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            params.mPositiveButtonText = text;
            params.mPositiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            params.mNegativeButtonText = text;
            params.mNegativeButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(params.a.getText(textId), listener);
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(params.a, themeResId);
            if (params.mTitle != null) dialog.setTitle(params.mTitle);
            if (params.h != null) dialog.setMessage(params.h);
            if (params.mPositiveButtonText != null) dialog.setButton(BUTTON_POSITIVE, params.mPositiveButtonText, params.mPositiveButtonListener);
            if (params.mNegativeButtonText != null) dialog.setButton(BUTTON_NEGATIVE, params.mNegativeButtonText, params.mNegativeButtonListener);
            if (params.m != null) dialog.setButton(BUTTON_NEUTRAL, params.m, params.n);
            dialog.setCancelable(params.o);
            dialog.setCanceledOnTouchOutside(params.o);
            return dialog;
        }
    }
}
