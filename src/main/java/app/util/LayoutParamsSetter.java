/*
 * Sets a view's width and height by editing its existing layout params in place and then applying
 * them again. Each known params type is cast and updated the same way, and a generic fallback
 * handles any other type. getInstance hands out a shared instance, created on first use.
 */
package app.util;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import androidx.constraintlayout.widget.ConstraintLayout;

public class LayoutParamsSetter {

    public static LayoutParamsSetter instance;

    public static LayoutParamsSetter getInstance() {
        if (instance == null) {
            instance = new LayoutParamsSetter();
        }
        return instance;
    }

    /**
     * Width and height are written as given, so they may be pixel sizes or the MATCH_PARENT (-1)
     * and WRAP_CONTENT (-2) constants. The view must already have layout params; a view with none
     * reaches the else branch and throws NullPointerException there.
     */
    public void setSize(View view, int width, int height) {
        // Every listed type inherits width and height from ViewGroup.LayoutParams, so each branch
        // has the same effect as the fallback; only the ConstraintLayout and fallback branches
        // log.
        if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) view.getLayoutParams();
            lparams.width = width;
            lparams.height = height;
        } else if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            params.width = width;
            params.height = height;
        } else if (view.getLayoutParams() instanceof TableRow.LayoutParams) {
            TableRow.LayoutParams rowlparams = (TableRow.LayoutParams) view.getLayoutParams();
            rowlparams.width = width;
            rowlparams.height = height;
        } else if (view.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            Log.i("testlayoutpp", "ConstraintLayout.LayoutParams");
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            params.width = width;
            params.height = height;
        } else {
            Log.i("testlayoutpp", "else");
            ViewGroup.LayoutParams lparams = view.getLayoutParams();
            lparams.width = width;
            lparams.height = height;
        }
        // The changed params are set again so a view that is already laid out is measured anew.
        view.setLayoutParams(view.getLayoutParams());
    }

}
