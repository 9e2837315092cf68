/*
 * Custom view whose two setters store a value and trigger a redraw; onDraw turns their ratio into
 * the length of the blue arc.
 */
package com.braritor.wifiassistant.trafficstatistics.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 流量圆弧：灰色底环上用蓝色画出已用流量占套餐的比例。
 */
public class TrafficProgressView extends View {
    public long totalProgress;
    public long currentProgress;
    /**
     * One Paint is shared by both arcs; its color is switched between the two drawArc calls.
     */
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF rect = new RectF();

    public TrafficProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setTotalProgress(long totalProgress) {
        this.totalProgress = totalProgress;
        invalidate();
    }

    public void setCurrentProgress(long currentProgress) {
        this.currentProgress = currentProgress;
        invalidate();
    }

    // 已用比例 0..1，没有套餐时为 0
    public float getUsedShare() {
        if (totalProgress <= 0) return 0;
        // Float division, then clamped: 3 of 10 gives 0.3, and 12 of 10 is capped at 1.
        return Math.min(1f, currentProgress / (float) totalProgress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke scales with height: a view 200 px tall gets a 20 px stroke, and the oval is
        // inset by that much on every side so the line is not cut off.
        float stroke = getHeight() / 10f;
        paint.setStrokeWidth(stroke);
        rect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.LTGRAY);
        // Angles run clockwise from three o'clock, so the arc starts at the lower left and sweeps
        // 270 degrees, leaving a gap at the bottom; a share of 0.3 draws 81 degrees of blue.
        canvas.drawArc(rect, 135, 270, false, paint);
        paint.setColor(Color.rgb(30, 136, 229));
        canvas.drawArc(rect, 135, 270 * getUsedShare(), false, paint);
    }
}
