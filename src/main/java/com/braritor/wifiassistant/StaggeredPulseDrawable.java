/*
 * Runs five endless 900 ms animators. Each one moves its own entry of scales from 1 down to 0.3
 * and back, and asks for a redraw on every step.
 */
package com.braritor.wifiassistant;

import android.animation.Animator;
import android.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * 错峰脉冲动画 - 5个错峰变化的数值
 */
public class StaggeredPulseDrawable extends BatchAnimDrawable {

    @Override
    public List<Animator> createAnimators() {
        List<Animator> anims = new ArrayList<>();
        // The middle animator starts first, its neighbours 250 ms later and the outer two after
        // 500 ms, so the pulse spreads outward from the center. This array must keep five entries
        // to match the loop.
        long[] delays = {500, 250, 0, 250, 500};
        
        for (int i = 0; i < 5; i++) {
            final int index = i;
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0.3f, 1f);
            valueAnimator.setDuration(900);
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.setStartDelay(delays[i]);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scales[index] = (float) animation.getAnimatedValue();
                    requestRedraw();
                }
            });
            valueAnimator.start();
            anims.add(valueAnimator);
        }
        
        return anims;
    }

}
