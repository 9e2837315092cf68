/*
 * Loading drawable of three dots that pulse in size one after another. createAnimators starts one
 * repeating animator per dot. Each animator writes its dot's scale into dotScales and asks for a
 * redraw, and onDraw paints each dot scaled by its current entry.
 */
package com.braritor.wifiassistant;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class PulseDotsIndicator extends LoadingDrawable {

    public float[] dotScales = new float[]{1f, 1f, 1f};

    public static float[] getDotScales(PulseDotsIndicator indicator) {
        return indicator.dotScales;
    }

    @Override
    public void onDraw(Canvas canvas, Paint paint) {
        // Radius from the smaller side, after leaving 8 px for the two gaps: for 100×60 it is (60
        // − 8) / 6 ≈ 8.67.
        float dotSize = (Math.min(getWidth(), getHeight()) - 8f) / 6f;
        // Placed so the middle dot, at startX + 2·dotSize + 4, lands on the horizontal centre.
        float startX = getWidth() / 2 - (dotSize * 2 + 4f);
        float centerY = getHeight() / 2;

        for (int i = 0; i < 3; i++) {
            canvas.save();
            canvas.translate(startX + dotSize * 2 * i + 4f * i, centerY);
            canvas.scale(dotScales[i], dotScales[i]);
            canvas.drawCircle(0f, 0f, dotSize, paint);
            canvas.restore();
        }
    }

    @Override
    public List<Animator> createAnimators() {
        List<Animator> animators = new ArrayList<>();
        // Staggered starts of 120, 240 and 360 ms make the pulse travel from left to right.
        int[] delays = new int[]{120, 240, 360};

        for (int i = 0; i < 3; i++) {
            final int index = i;
            // Each dot shrinks to 30 % and grows back within 750 ms, repeating forever.
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1f, 0.3f, 1f);
            scaleAnim.setDuration(750);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnim.setStartDelay(delays[i]);
            scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The listener writes only its own index, so the three animators never touch
                    // each other's entries.
                    dotScales[index] = (float) animation.getAnimatedValue();
                    requestRedraw();
                }
            });
            scaleAnim.start();
            animators.add(scaleAnim);
        }

        return animators;
    }
}
