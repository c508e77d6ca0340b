/*
 * Base class for the app's popup dialogs. The constructor applies the dialog theme and loads a
 * font from the assets into a static field. applyTypeface then walks a layout and gives that font
 * to each TextView nested inside it, at any depth.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvolio.multiplayer.R;

public class BaseDialog extends Dialog
{
    /**
     * Static, so it is shared by every dialog and replaced each time a new one is constructed.
     */
    public static Typeface typeface ;

    public void applyTypeface(ViewGroup viewGroup)
    {
        if(viewGroup != null) {
            // Nested groups are handled by recursion, so the whole subtree is covered.
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View view = viewGroup.getChildAt(i);
                if (view != null && view instanceof TextView) {
                    ((TextView) view).setTypeface(typeface);
                } else if (view != null && view instanceof ViewGroup) {
                    applyTypeface((ViewGroup) (view));
                }
            }
        }

        else
        {
            Log.i("MyDialogtest","viewgroup null");
        }



    }


    public BaseDialog(Context context) {
        super(context, R.style.dialogTheme);
        // Loaded after super() because getContext() needs the constructed dialog.
        typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/BARIOL_REGULAR_WEBFONT.TTF");

    }
}
