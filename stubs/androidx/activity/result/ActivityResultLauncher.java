// Stand-in for androidx.activity.result.ActivityResultLauncher: starts the registered activity for a result, see stubs/README.md.
package androidx.activity.result;

import androidx.core.app.ActivityOptionsCompat;

/**
 * Unlike androidx, there is no unregister or getContract here.
 */
public abstract class ActivityResultLauncher<I> {
    public void launch(I input) {
        a(input, null);
    }

    /** launch(input, options) */
    public abstract void a(I input, ActivityOptionsCompat options);
}
