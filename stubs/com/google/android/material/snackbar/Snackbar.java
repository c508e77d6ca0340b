// Stand-in for the Material Snackbar: a small view added at the bottom of the anchor's frame while the manager shows it, see stubs/README.md.
package com.google.android.material.snackbar;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.SnackbarManager;

public class Snackbar {
    /** The snackbar's own layout. */
    public static class SnackbarLayout extends FrameLayout {
        public SnackbarLayout(Context context) {
            super(context);
        }
    }

    private final ViewGroup parent;
    private final Handler main = new Handler(Looper.getMainLooper());
    /** The snackbar's view. */
    public final FrameLayout c_4;
    /** The duration. */
    public int e_4;
    public final AccessibilityManager t;
    /** The manager's handle on this snackbar. */
    public final SnackbarManager.Callback managerCallback = new SnackbarManager.Callback() {
        @Override
        public void show() {
            main.post(Snackbar.this::showView);
        }

        @Override
        public void dismiss(int event) {
            main.post(Snackbar.this::hideView);
        }
    };

    private Snackbar(ViewGroup parent, CharSequence text) {
        this.parent = parent;
        Context context = parent.getContext();
        this.t = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // A plain dark-grey frame with one white TextView, with no action button, theming or
        // animation, unlike the Material layout.
        SnackbarLayout layout = new SnackbarLayout(context);
        layout.setBackgroundColor(Color.DKGRAY);
        TextView message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setText(text);
        layout.addView(message);
        this.c_4 = layout;
    }

    /** make */
    public static Snackbar h(View view, CharSequence text, int duration) {
        ViewGroup parent = findSuitableParent(view);
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        Snackbar snackbar = new Snackbar(parent, text);
        snackbar.e_4 = duration;
        return snackbar;
    }

    /** dispatchDismiss */
    public void a(int event) {
        SnackbarManager.b().dismiss(managerCallback, event);
    }

    /** The content frame above the view, else the nearest frame. */
    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        while (view != null) {
            // Only FrameLayouts count here, unlike Material, which also accepts a
            // CoordinatorLayout and returns it at once.
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (ViewGroup) view;
                }
                if (fallback == null) {
                    fallback = (ViewGroup) view;
                }
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return fallback;
    }

    private void showView() {
        if (c_4.getParent() == null) {
            parent.addView(c_4, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        SnackbarManager.b().onShown(managerCallback);
    }

    private void hideView() {
        if (c_4.getParent() != null) {
            parent.removeView(c_4);
        }
        SnackbarManager.b().onDismissed(managerCallback);
    }
}
