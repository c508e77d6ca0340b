// Stand-in for the LuckyWheel's wheel: draws one slice per item of x, the first starting at the top, clockwise, see stubs/README.md.
package com.bluehomestudio.luckywheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.bluehomestudio.luckywheel.WheelItem;

import java.util.List;

public class WheelView extends View {
    /** The wheel items. */
    public List<WheelItem> x;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public WheelView(Context context) {
        super(context);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (x == null || x.isEmpty()) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        float radius = size / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        textPaint.setTextSize(Math.max(10f, radius / 6f));
        float sweep = 360f / x.size();
        // Slices get colour and text only; the library's wheel also draws each item's icon.
        for (int i = 0; i < x.size(); i++) {
            WheelItem item = x.get(i);
            float start = -90f + i * sweep;
            slicePaint.setColor(item.color);
            canvas.drawArc(bounds, start, sweep, true, slicePaint);
            double middle = Math.toRadians(start + sweep / 2f);
            float tx = cx + (float) Math.cos(middle) * radius * 0.65f;
            float ty = cy + (float) Math.sin(middle) * radius * 0.65f;
            if (item.text != null) {
                canvas.drawText(item.text, tx, ty, textPaint);
            }
        }
    }
}
