// Stand-in for androidx.fragment.app.DialogFragment: a fragment shown as the content of a dialog, see stubs/README.md.
package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

public class DialogFragment extends Fragment {
    private Dialog dialog;

    public DialogFragment() {
    }

    /** onCreateDialog: a plain dialog in the host's theme, content not yet set. */
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(j());
    }

    /** show(manager, tag): soon adds the fragment and shows its view in a dialog. */
    public void t0(FragmentManager manager, String tag) {
        manager.enqueue(() -> {
            // Showing a fragment that is already added is silently skipped in this stub, unlike
            // AndroidX, which throws IllegalStateException for a fragment already added.
            if (added) return;
            manager.attach(this, 0);
            Dialog d = onCreateDialog(null);
            dialog = d;
            View content = onCreateView(d.getLayoutInflater(), null, null);
            view = content;
            if (content != null) d.setContentView(content);
            d.setOnDismissListener(di -> {
                if (dialog == d) {
                    dialog = null;
                    manager.remove(this);
                }
            });
            onViewCreated(content, null);
            d.show();
            if (manager.isResumed()) performResume();
        });
    }

    /** dismiss: closes the dialog and removes the fragment. */
    public void p0() {
        Dialog d = dialog;
        dialog = null;
        if (d != null) d.dismiss();
        if (added && manager != null) manager.remove(this);
    }

    @Override
    void onRemoved() {
        Dialog d = dialog;
        dialog = null;
        if (d != null) d.dismiss();
    }
}
