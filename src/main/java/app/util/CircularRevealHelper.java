/*
 * Plays a circular reveal animation on a view and calls a listener when it ends. A static
 * timestamp limits this to at most once per second across the whole app. Before Lollipop, which
 * lacks the animation, the listener is called at once.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

public class CircularRevealHelper {

    public interface OnRevealEndListener {
        void onRevealEnd(View view);
    }

    /**
     * Zero lets the first call pass; each accepted call stores its start time here.
     */
    public static long lastRevealTime = 0;

    public static void reveal(View sourceView, final OnRevealEndListener listener) {
        // Ignore repeated calls within one second
        if (System.currentTimeMillis() - lastRevealTime < 1000) {
            // Rejected calls do not invoke the listener either.
            return;
        }
        lastRevealTime = System.currentTimeMillis();
        final View revealView = sourceView;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int cx = sourceView.getWidth() / 2;
            int cy = sourceView.getHeight() / 2;

            // The radius reaches from the centre to a corner, so the circle covers the whole view;
            // a 200x100 view gives cx 100, cy 50 and a radius of about 111.8.
            float finalRadius = (float) Math.hypot(cx, cy);

            Animator anim = ViewAnimationUtils.createCircularReveal(sourceView, cx, cy, 0, finalRadius);

            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (listener != null) {
                        listener.onRevealEnd(revealView);
                    }
                }
            });
            anim.start();
        } else {
            if (listener != null) {
                listener.onRevealEnd(revealView);
            }
        }
    }
}
