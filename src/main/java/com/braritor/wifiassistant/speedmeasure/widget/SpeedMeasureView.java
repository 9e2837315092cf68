/*
 * Draws a speedometer dial whose 300-degree scale runs clockwise from 120 degrees (lower left) to
 * 60 degrees (lower right), leaving a gap at the bottom, and animates a needle and a gradient
 * progress arc to a given speed. The constructor calls initPaints, which fixes every size and
 * paint, so the view is always 300dp square with its center at 150dp. Each onDraw renders the
 * static dial into a bitmap and draws the progress arc over the outer ring. It then draws a needle
 * bitmap rotated by sweepAngle. setSpeed maps the speed to an angle and animates sweepAngle toward
 * it, and each frame invalidates the view, so the arc and the needle always agree.
 */
package com.braritor.wifiassistant.speedmeasure.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.BounceInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.braritor.wifiassistant.DimensionUtils;
import com.braritor.wifiassistant.R;

public class SpeedMeasureView extends View {
    /**
     * Eleven labels, one every 30 degrees from 120 to 420 (which wraps to 60), so together they
     * span the 300-degree dial; getTargetAngle must place each value on its tick.
     */
    public static final String LABELS[] = {"0", "0.25", "0.5", "1", "2", "5", "10", "20", "40", "60", "100"};

    public Context context;
    public Paint scalePaint, outerArcPaint, progressPaint;
    public Paint facePaint, innerPaint;
    public Paint tickPaint;
    public Paint textPaint;
    public Paint hubPaint;
    public int viewHeight, viewWidth;
    public int arcStrokeWidth;
    public int faceRadius, innerRadius;
    public ValueAnimator sweepAnimator;
    public int scaleRadius, outerRadius;
    /**
     * Degrees that the arc and needle currently extend past the 120-degree start. Each animation
     * frame writes it through updateSweep, and drawProgressArc and drawRotatingNeedle read it.
     */
    public float sweepAngle = 0;
    public float centerX, centerY;
    public int tickLength, tickWidth;
    public int hubRadius, needleLength;
    public int labelTextSize, labelGap;
    public Path needlePath;
    public double speed;

    public SpeedMeasureView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedMeasureView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaints();
    }

    /**
     * Runs on each animator frame. It copies the animated float into sweepAngle, and invalidate()
     * schedules onDraw, which redraws both the arc and the needle at the new angle.
     */
    private void updateSweep(ValueAnimator animator) {
        sweepAngle = (float) animator.getAnimatedValue();
        invalidate();
    }

    // Maps the speed onto the non-linear dial scale; speeds above 100 stay at the dial's end.
    private float getTargetAngle() {
        // Each segment covers one 30-degree label step, e.g. 0.25 gives 30, 1 gives 90 and 100
        // gives 300; speed 3 gives 120 + 1 × 10 = 130 degrees.
        double arc;
        // Each branch starts where the previous one ends, so the needle never jumps at a boundary.
        // For example, 0.5 gives 60 in both the first and the second formula, and 2 gives 120 in
        // both the third and the fourth.
        if (0.0 <= speed && speed <= 0.5) {
            arc = speed * 120.0;
        } else if (speed <= 1.0) {
            arc = 60.0 + (speed - 0.5) * 60.0;
        } else if (speed <= 2.0) {
            arc = 90.0 + (speed - 1.0) * 30.0;
        } else if (speed <= 5.0) {
            arc = 120.0 + (speed - 2.0) * 10.0;
        } else if (speed <= 10.0) {
            arc = 150.0 + (speed - 5.0) * 6.0;
        } else if (speed <= 20.0) {
            arc = 180.0 + (speed - 10.0) * 3.0;
        } else if (speed <= 60.0) {
            // Here one linear segment spans two label steps: 40 gives 210 + 20 × 1.5 = 240, which
            // is exactly the tick of the "40" label.
            arc = 210.0 + (speed - 20.0) * 1.5;
        } else if (speed <= 100.0) {
            arc = 270.0 + (speed - 60.0) * 0.75;
        } else {
            return 300.0f;
        }
        return (float) arc;
    }

    /**
     * Draws the unfilled track of the progress ring with the same rectangle, start angle and
     * stroke width as drawProgressArc, so the progress arc exactly covers the first sweepAngle
     * degrees of it.
     */
    public final void drawOuterArc(Canvas canvas) {
        RectF arcRect = new RectF(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius,
                centerY + outerRadius);
        canvas.drawArc(arcRect, 120.0f, 300.0f, false, outerArcPaint);
    }

    public final void drawHub(Canvas canvas) {
        RectF rect = new RectF(centerX - hubRadius, centerY - hubRadius, centerX + hubRadius, centerY + hubRadius);
        canvas.drawOval(rect, hubPaint);
    }

    public final void initPaints() {
        viewHeight = viewWidth = DimensionUtils.dp2px(300);
        centerX = centerY = viewHeight / 2.0f;

        // Distances in dp from the center at 150: the scale arc sits at 122.5, and the outer
        // ring's 17dp stroke spans 91.5 to 108.5. Labels start at 122.5 + 5 + 3 = 130.5, which
        // leaves 19.5dp for text before the edge.
        scaleRadius = DimensionUtils.dp2px(122.5f);
        outerRadius = DimensionUtils.dp2px(100);
        arcStrokeWidth = DimensionUtils.dp2px(17);

        faceRadius = DimensionUtils.dp2px(59.5f);
        innerRadius = DimensionUtils.dp2px(50);

        tickLength = DimensionUtils.dp2px(5);
        tickWidth = DimensionUtils.dp2px(1);

        labelTextSize = DimensionUtils.sp2px(11);
        labelGap = DimensionUtils.dp2px(3);

        hubRadius = DimensionUtils.dp2px(40);
        needleLength = DimensionUtils.dp2px(75);

        scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scalePaint.setStyle(Paint.Style.STROKE);
        scalePaint.setColor(ContextCompat.getColor(context, R.color.bn));

        outerArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerArcPaint.setStyle(Paint.Style.STROKE);
        outerArcPaint.setStrokeWidth(arcStrokeWidth);
        outerArcPaint.setColor(ContextCompat.getColor(context, R.color.bw));

        facePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        facePaint.setStyle(Paint.Style.FILL);
        facePaint.setColor(ContextCompat.getColor(context, R.color.ba));

        innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerPaint.setStyle(Paint.Style.FILL);
        innerPaint.setColor(ContextCompat.getColor(context, R.color.bb));

        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setColor(ContextCompat.getColor(context, R.color.bn));
        tickPaint.setStrokeWidth(tickWidth);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(labelTextSize);
        textPaint.setColor(ContextCompat.getColor(context, R.color.bn));

        int[] colors = {
                ContextCompat.getColor(context, R.color.b_),
                ContextCompat.getColor(context, R.color.bk),
        };
        SweepGradient gradient = new SweepGradient(centerX, centerY, colors, null);

        Matrix matrix = new Matrix();
        // SweepGradient starts at three o'clock, so rotating it by 120 degrees moves the first
        // color to the dial's start. The progress arc then shifts toward the second color as it
        // sweeps clockwise.
        matrix.setRotate(120.0f, centerX, centerY);
        gradient.setLocalMatrix(matrix);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setShader(gradient);
        progressPaint.setDither(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(arcStrokeWidth);

        hubPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        hubPaint.setColor(ContextCompat.getColor(context, R.color.b_));
        hubPaint.setStyle(Paint.Style.FILL);

        needlePath = new Path();
    }

    /**
     * Steps every 30 degrees from 0 to 330 and skips 90, the bottom of the gap. That leaves eleven
     * ticks, on the same angles modulo 360 as the eleven labels. Each tick is a radial line
     * tickLength long, starting at scaleRadius.
     */
    public final void drawTicks(Canvas canvas) {
        for (int i = 0; i < 360; i += 30) {
            if (i != 90) {
                canvas.drawLine((float) (centerX + scaleRadius * Math.cos(Math.toRadians(i))),
                        (float) (centerY + scaleRadius * Math.sin(Math.toRadians(i))),
                        (float) (centerX + (scaleRadius + tickLength) * Math.cos(Math.toRadians(i))),
                        (float) (centerY + (scaleRadius + tickLength) * Math.sin(Math.toRadians(i))), tickPaint);
            }
        }
    }

    /**
     * Builds a triangle pointing at 120 degrees, the zero mark. Its tip is needleLength out, and
     * its base spans the hub edge from 108 to 132 degrees, 12 degrees either side. The rotation to
     * the current speed is applied later by drawRotatingNeedle.
     */
    public final void drawNeedle(Canvas canvas) {
        float startX = (float) (centerX + needleLength * Math.cos(Math.toRadians(120.0)));
        float startY = (float) (centerY + needleLength * Math.sin(Math.toRadians(120.0)));

        float endX1 = (float) (centerX + hubRadius * Math.cos(Math.toRadians(132.0)));
        float endX2 = (float) (centerX + hubRadius * Math.cos(Math.toRadians(108.0)));
        float endY1 = (float) (centerY + hubRadius * Math.sin(Math.toRadians(132.0)));
        float endY2 = (float) (centerY + hubRadius * Math.sin(Math.toRadians(108.0)));

        needlePath.reset();
        needlePath.moveTo(startX, startY);
        needlePath.lineTo(endX1, endY1);
        needlePath.lineTo(endX2, endY2);
        needlePath.close();

        canvas.drawPath(needlePath, hubPaint);
    }

    public final void drawInner(Canvas canvas) {
        RectF rect = new RectF(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius,
                centerY + innerRadius);
        canvas.drawOval(rect, innerPaint);
    }

    public final void drawLabels(Canvas canvas) {
        Rect bounds = new Rect();
        // Starts 30 below the first label, so the increment at the top of the loop gives 120 for
        // "0" and 150 for "0.25", up to 420 for "100". Angle 420 lands at 60 degrees on screen,
        // and the switch keys on this unwrapped value.
        int angle = 90;
        for (String label : LABELS) {
            angle += 30;
            if (angle == 90) {
                continue;
            }
            textPaint.getTextBounds(label, 0, label.length(), bounds);
            float labelX = (float) (centerX + (scaleRadius + tickLength + labelGap) * Math.cos(Math.toRadians(angle)));
            float labelY = (float) (centerY + (scaleRadius + tickLength + labelGap) * Math.sin(Math.toRadians(angle)));
            // The offset depends on where the point lies. On the left (150 to 240) the text is
            // shifted left by its width so it ends at the point; on the right (300 to 390) it
            // starts at the point. At 270, the top, it is centered, and at 120 and 420, the bottom
            // corners, it is centered and dropped by its height. Subtracting exactCenterY puts the
            // glyphs' vertical middle on the point.
            switch (angle) {
                case 120:
                case 420:
                    canvas.drawText(label, labelX - bounds.centerX(), labelY + bounds.height(), textPaint);
                    break;
                case 150:
                case 180:
                    canvas.drawText(label, labelX - bounds.width(), labelY - bounds.exactCenterY(), textPaint);
                    break;
                case 210:
                    canvas.drawText(label, labelX - bounds.width() - labelGap, labelY - bounds.exactCenterY(), textPaint);
                    break;
                case 240:
                    canvas.drawText(label, labelX - bounds.width(), labelY, textPaint);
                    break;
                case 270:
                    canvas.drawText(label, labelX - bounds.exactCenterX(), labelY, textPaint);
                    break;
                case 330:
                case 360:
                case 390:
                    canvas.drawText(label, labelX, labelY - bounds.exactCenterY(), textPaint);
                    break;
                case 300:
                    canvas.drawText(label, labelX, labelY, textPaint);
                    break;
            }
        }
    }

    public final void drawProgressArc(Canvas canvas) {
        RectF arcRect = new RectF(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius,
                centerY + outerRadius);
        getTargetAngle();
        // The arc length comes from the animated sweepAngle field; the value returned by
        // getTargetAngle is not used here.
        canvas.drawArc(arcRect, 120.0f, sweepAngle, false, progressPaint);
    }

    public final void drawScaleArc(Canvas canvas) {
        RectF arcRect = new RectF(centerX - scaleRadius, centerY - scaleRadius, centerX + scaleRadius,
                centerY + scaleRadius);
        canvas.drawArc(arcRect, 120.0f, 300.0f, false, scalePaint);
    }

    public final void drawFace(Canvas canvas) {
        RectF rect = new RectF(centerX - faceRadius, centerY - faceRadius, centerX + faceRadius, centerY + faceRadius);
        canvas.drawOval(rect, facePaint);
    }

    public final Bitmap renderNeedle() {
        Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawHub(canvas);
        drawNeedle(canvas);
        return bitmap;
    }

    /**
     * Rotating about the center turns the needle from 120 degrees to 120 + sweepAngle, so it ends
     * where the progress arc ends. For example, speed 5 gives 150, and the needle points straight
     * up at the "5" label.
     */
    public final void drawRotatingNeedle(Canvas canvas) {
        Matrix matrix = new Matrix();
        matrix.setRotate(sweepAngle, centerX, centerY);
        canvas.drawBitmap(renderNeedle(), matrix, null);
    }

    /**
     * Paints the static layers back to front into a new bitmap, with the inner disc drawn over the
     * face. onDraw calls this on every frame, so the dial is rebuilt each time.
     */
    public final Bitmap renderDial() {
        Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        drawScaleArc(canvas);
        drawOuterArc(canvas);
        drawFace(canvas);
        drawInner(canvas);
        drawTicks(canvas);
        drawLabels(canvas);
        return bitmap;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces whatever super measured: the view is always viewWidth by viewHeight, ignoring
        // both measure specs.
        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * Layer order matters: the dial comes first, then the progress arc over its outer track, then
     * the needle bitmap on top, so the hub and the needle stay visible.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(renderDial(), 0, 0, null);
        drawProgressArc(canvas);
        drawRotatingNeedle(canvas);
    }

    public void setSpeed(double speed) {
        this.speed = speed;
        // Starts from the angle currently shown so the needle moves on from where it is; every
        // call cancels the running animator, then creates and starts a new one.
        cancelAnimation();
        sweepAnimator = ValueAnimator.ofFloat(sweepAngle, getTargetAngle());
        sweepAnimator.setInterpolator(new BounceInterpolator());
        sweepAnimator.addUpdateListener(this::updateSweep);
        sweepAnimator.start();
    }

    /**
     * Does nothing when no animator exists or the animator has finished. For a running one, it
     * removes the listeners before cancel(), so updateSweep stops firing. sweepAngle then keeps
     * the last frame's value, and setSpeed uses that value as its starting point.
     */
    public void cancelAnimation() {
        if (sweepAnimator == null) {
            return;
        }
        if (sweepAnimator.isRunning()) {
            sweepAnimator.removeAllListeners();
            sweepAnimator.removeAllUpdateListeners();
            sweepAnimator.cancel();
        }
    }

    /**
     * setSpeed(0) first starts an animation from the current angle down to 0. The assignments
     * after it take effect at once, but the animator's later frames keep writing sweepAngle until
     * it reaches 0.
     */
    public void reset() {
        setSpeed(0);
        sweepAngle = 0;
        speed = 0;
    }
}
