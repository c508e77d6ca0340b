// Stand-in for the LuckyWheel view: a wheel (p) under a pointer at the top; a spin turns the wheel until the given slice is under the pointer, then reports it, see stubs/README.md.
package com.bluehomestudio.luckywheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

public class LuckyWheel extends FrameLayout {
    /** Told the 1-based target when a spin ends. */
    public interface OnTargetReached {
        void a(int target);
    }

    /** The wheel. */
    public final WheelView p;
    private int target;
    private OnTargetReached listener;
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path pointer = new Path();

    /**
     * Here attrs only reach FrameLayout, so the library's own XML attributes (background colour,
     * arrow image, image padding) are ignored, and dispatchDraw paints a fixed black triangle
     * where the library shows its arrow image.
     */
    public LuckyWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        p = new WheelView(context);
        addView(p, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pointerPaint.setColor(Color.BLACK);
    }

    /** The slice (1-based) a spin should stop on. */
    public void setTarget(int target) {
        this.target = target;
    }

    public int getTarget() {
        return target;
    }

    public void setLuckyWheelReachTheTarget(OnTargetReached listener) {
        this.listener = listener;
    }

    /** rotateWheelTo: spins a few turns and stops with slice number target (1-based) under the pointer. */
    public void a(final int target) {
        int count = p.x == null ? 0 : p.x.size();
        if (count == 0) {
            return;
        }
        float sweep = 360f / count;
        float start = (float) Math.ceil(p.getRotation() / 360f) * 360f;
        float end = start + 5 * 360f - (target - 0.5f) * sweep;
        p.animate().cancel();
        p.animate()
                .rotation(end)
                .setDuration(3000)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        p.animate().setListener(null);
                        if (listener != null) {
                            listener.a(target);
                        }
                    }
                })
                .start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float cx = getWidth() / 2f;
        float half = Math.min(getWidth(), getHeight()) / 20f;
        float top = (getHeight() - Math.min(getWidth(), getHeight())) / 2f;
        pointer.reset();
        pointer.moveTo(cx - half, top);
        pointer.lineTo(cx + half, top);
        pointer.lineTo(cx, top + 2 * half);
        pointer.close();
        canvas.drawPath(pointer, pointerPaint);
    }
}
