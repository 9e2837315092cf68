package com.braritor.wifiassistant;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Five vertical bars spread over the width (bar, gap, bar, ...), each scaled in height by its
 * entry of scales about the vertical centre. Subclasses animate scales.
 */
public abstract class BatchAnimDrawable extends LoadingDrawable {
    public float[] scales = new float[]{1f, 1f, 1f, 1f, 1f};

    @Override
    public void onDraw(Canvas canvas, Paint paint) {
        float barWidth = getWidth() / 11f;
        float halfHeight = getHeight() / 2.5f;
        RectF bar = new RectF(-barWidth / 2, -halfHeight, barWidth / 2, halfHeight);
        for (int i = 0; i < 5; i++) {
            canvas.save();
            canvas.translate(barWidth * (2 * i + 1.5f), getHeight() / 2f);
            canvas.scale(1f, scales[i]);
            canvas.drawRoundRect(bar, 5, 5, paint);
            canvas.restore();
        }
    }
}
