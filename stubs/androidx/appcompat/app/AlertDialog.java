// Stand-in for androidx.appcompat.app.AlertDialog under its real name: the platform alert dialog and its builder, see stubs/README.md.
package androidx.appcompat.app;

import android.content.Context;

public final class AlertDialog {
    private AlertDialog() { }

    public static class Builder extends android.app.AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
