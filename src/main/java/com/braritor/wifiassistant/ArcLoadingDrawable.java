/*
 * Draws a loading spinner made of a pulsing filled circle and two opposite arcs that shrink, grow
 * and turn around the drawable's center. Three endless one-second animators write the scale and
 * angle fields, and each update asks for a redraw so that onDraw paints the current values.
 */
package com.braritor.wifiassistant;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class ArcLoadingDrawable extends LoadingDrawable {
    // 动画参数变量
    public float outerScale;      // 外层圆的缩放比例
    public float innerScale;      // 内层圆弧的缩放比例
    public float rotationAngle;   // 内层圆弧的旋转角度

    @Override
    public List<Animator> createAnimators() {
        // 外层圆动画：控制圆心缩小/恢复
        ValueAnimator outerAnimator = ValueAnimator.ofFloat(1f, 0.3f, 1f);
        outerAnimator.setDuration(1000);
        outerAnimator.setRepeatCount(ValueAnimator.INFINITE);
        outerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                outerScale = (float) animation.getAnimatedValue();
                requestRedraw();
            }
        });
        outerAnimator.start();

        // 内层圆弧动画：控制圆心缩放
        ValueAnimator innerAnimator = ValueAnimator.ofFloat(1f, 0.6f, 1f);
        innerAnimator.setDuration(1000);
        innerAnimator.setRepeatCount(ValueAnimator.INFINITE);
        innerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                innerScale = (float) animation.getAnimatedValue();
                requestRedraw();
            }
        });
        innerAnimator.start();

        // 内层圆弧旋转动画
        ValueAnimator rotationAnimator = ValueAnimator.ofFloat(0f, 180f, 360f);
        rotationAnimator.setDuration(1000);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotationAngle = (float) animation.getAnimatedValue();
                requestRedraw();
            }
        });
        rotationAnimator.start();

        // 将所有动画添加到列表中
        List<Animator> arcLoadingAnimators = new ArrayList<>();
        arcLoadingAnimators.add(outerAnimator);
        arcLoadingAnimators.add(innerAnimator);
        arcLoadingAnimators.add(rotationAnimator);
        return arcLoadingAnimators;
    }

    @Override
    public void onDraw(Canvas canvas, Paint paint) {
        // 计算中心点坐标
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;

        // 绘制外层圆（圆心随 outerScale 缩放）
        canvas.save();
        canvas.translate(centerX, centerY);  // 移动原点到中心
        canvas.scale(outerScale, outerScale); // 以中心为基准缩放
        // The same Paint is left in STROKE style by the arcs below, so FILL must be set again here
        // or later frames would draw the circle as an outline.
        paint.setStyle(Paint.Style.FILL);
        // The radius depends on the width alone. For a 200-pixel-wide drawable, centerX is 100 and
        // maxRadius is 40, so the circle pulses between 40 and 12 pixels (0.3 times 40).
        float maxRadius = centerX / 2.5f;
        canvas.drawCircle(0, 0, maxRadius, paint);
        canvas.restore();

        // 绘制内层圆弧（圆心随 innerScale 缩放，并旋转）
        canvas.save();
        canvas.translate(centerX, centerY);  // 移动原点到中心
        canvas.scale(innerScale, innerScale);
        canvas.rotate(rotationAngle);
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.STROKE);
        float padding = 12;
        // The bounds use centerX horizontally and centerY vertically, so the arcs lie on an
        // ellipse when width and height differ. At 200 by 200 the box spans -88 to 88 before
        // scaling.
        RectF semicircleBounds = new RectF(-centerX + padding, -centerY + padding, centerX - padding, centerY - padding);
        // Angles run clockwise from the positive x axis, so these two 90-degree sweeps cover 225
        // to 315 and 45 to 135 degrees. Before rotation, one arc sits above the center and one
        // below it.
        canvas.drawArc(semicircleBounds, 225, 90, false, paint);
        canvas.drawArc(semicircleBounds, 45, 90, false, paint);
        canvas.restore();
    }
}
