/*
 * Uses the parent's used share but draws a filled wave instead of arcs. The animator moves
 * waveOffset from 0 to 1 every 1.5 s, and each update triggers a redraw.
 */
package com.braritor.wifiassistant.trafficstatistics.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

/**
 * 水波球：水位是已用流量占套餐的比例，波纹一直横向流动，直到 stopAnimation。
 */
public class WaveLoadingView extends TrafficProgressView {
    public float waveOffset;
    public Path path = new Path();
    public ValueAnimator animator;

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The parent constructor set STROKE; this switches to FILL for the water.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(30, 136, 229));
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            waveOffset = (float) animation.getAnimatedValue();
            invalidate();
        });
        // Started in the constructor, so it runs from creation until stopAnimation cancels it.
        animator.start();
    }

    public void stopAnimation() {
        animator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        // y of the water line, measured from the top: with h = 200 and a share of 0.25, the level
        // is 150; each crest rises h/20 = 10 past the control points.
        float level = h * (1 - getUsedShare());
        float amplitude = h / 20f;
        path.reset();
        // Four half-width segments span 2w and start at -w plus the offset, so the visible range
        // 0..w is always covered while the wave slides right.
        path.moveTo(-w + waveOffset * w, level);
        for (int i = 0; i < 4; i++) {
            path.rQuadTo(w / 4f, i % 2 == 0 ? -amplitude : amplitude, w / 2f, 0);
        }
        // The path runs down to the bottom-right and bottom-left corners so it encloses the area
        // under the wave.
        path.lineTo(w, h);
        path.lineTo(0, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
