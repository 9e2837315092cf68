/*
 * Draws three chevron arrows followed by a hint text, with a band of a mirrored linear gradient
 * sweeping across them. onMeasure sizes the view, and onSizeChanged builds the arrow paths, the
 * gradient and the text position. A 0-to-1 ValueAnimator shifts the gradient's matrix on each
 * frame. When a sweep ends while running, UnlockHandler posts a delayed message that starts it
 * again, so start, stop and release control the loop.
 */
package com.braritor.wifiassistant.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.braritor.wifiassistant.DimensionUtils;
import com.braritor.wifiassistant.StyleableAttrs;

public class SlideUnlockHintView extends View {

  public Paint paint;
  public Path[] arrows;

  public Shader gradient;
  public Matrix gradientMatrix;

  public Rect textBounds;
  public Paint.FontMetrics fontMetrics;

  public int textX = 0;
  public int textY = 0;
  public int viewWidth;
  public int viewHeight;
  public int gradientWidth;
  public String text;
  public Context context;

  /**
   * These are static, so each instance's init rewrites the sizes that every instance reads.
   */
  public static int arrowHeight;
  public static int arrowSpacing;
  public static int gradientMargin;
  public static int strokeWidth;

  public static int textGap;
  public static int defaultTextSize;

  public ValueAnimator animator;
  public boolean running;
  public UnlockHandler handler;
  /**
   * Over the first 30 percent the gradient changes from the first color to the second, and it
   * stays on that color for the rest.
   */
  public static final float[] GRADIENT_POSITIONS = new float[] { 0, 0.3f, 1 };
  public static final int[] GRADIENT_COLORS = new int[] { 0xE6000000, 0x30000000, 0x30000000 };

  public SlideUnlockHintView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  /**
   * Bound to the looper of the thread that builds the view. Message 1 restarts the sweep.
   */
  public class UnlockHandler extends Handler {
    @Override public void handleMessage(Message msg) {
      if (msg.what == 1) {
        start();
      }
    }
  }

  private void setGradientPositionByProgress(float progress) {
    // Example: gradientWidth 100 and gradientMargin 14 at progress 0.5 shift by 114 × 0.5 × 3 =
    // 171 px.
    gradientMatrix.setTranslate((gradientWidth + gradientMargin) * progress * 3, 0);
  }

  public final void init(Context context, AttributeSet attrs) {
    this.context = context;
    handler = new UnlockHandler();
    strokeWidth = DimensionUtils.dp2px(context, 1);
    arrowSpacing = DimensionUtils.dp2px(context, 10);
    arrowHeight = DimensionUtils.dp2px(context, 18);
    textGap = DimensionUtils.dp2px(context, 8);
    defaultTextSize = DimensionUtils.dp2px(context, 20);
    gradientMargin = DimensionUtils.dp2px(context, 14);
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setStrokeCap(Paint.Cap.ROUND);
    paint.setStrokeWidth(strokeWidth);
    paint.setStyle(Paint.Style.STROKE);
    gradientMatrix = new Matrix();

    // Filled by layoutArrows, and drawArrows skips null entries until then.
    arrows = new Path[3];
    animator = ValueAnimator.ofFloat(0, 1);
    animator.setDuration(1600);
    animator.setInterpolator(new LinearInterpolator());
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator animation) {
        if (gradient == null) return;
        float progress = (float) animation.getAnimatedValue();
        setGradientPositionByProgress(progress);
        invalidate();
      }
    });
    // The 1600 ms pause after each 1600 ms sweep gives one cycle every 3.2 s. stop and release
    // clear running first, so ending the animator does not reschedule it.
    animator.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        // Replay the shimmer after a pause while still running
        if (handler != null && running) handler.sendEmptyMessageDelayed(1, 1600);
      }
    });

    textBounds = new Rect();
    // The paint is shared by the arrows and the text, so each draw method sets its own style
    // before drawing.
    paint.setStyle(Paint.Style.FILL);

    // Without attributes, text stays null and textBounds stays empty, so drawText draws nothing.
    if (attrs == null) {
      paint.setTextSize(DimensionUtils.dp2px(context, 20));
      paint.setColor(Color.BLACK);
    } else {
      // Index 0 is the text, 1 the color and 2 the size, which defaults to defaultTextSize.
      TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttrs.SLIDE_UNLOCK_HINT_VIEW);
      text = array.getString(0);
      float textSize = array.getDimension(2, defaultTextSize);
      int textColor = array.getColor(1, Color.BLACK);
      array.recycle();

      paint.setTextSize(textSize);
      paint.setColor(textColor);
    }

    // Read after the text size is set, because the metrics depend on it.
    fontMetrics = paint.getFontMetrics();

    if (!TextUtils.isEmpty(text)) {
      paint.getTextBounds(text, 0, text.length(), textBounds);
    }
  }

  public final void layoutArrows(int w, int h) {
    // Skips an empty size. Otherwise, positions come from viewWidth and viewHeight set in
    // onMeasure, not from w and h.
    if (w == 0 && h == 0) {
      return;
    }

    int textWidth = textBounds.width();
    int totalWidth = arrowSpacing + (strokeWidth * 3) + textWidth;

    gradientWidth = totalWidth > 0 ? textWidth + textGap : 0;
    // Centers a span of text width plus gap, and the arrows start gradientMargin to its left.
    int gradientStart = (viewWidth - gradientWidth) / 2;
    int arrowLeft = gradientStart - gradientMargin;
    int arrowTop = (viewHeight - arrowHeight) / 2;

    for (int i = 0; i < 3; i++) {
      Path arrow = new Path();
      // Each chevron goes from top-left to a point arrowSpacing to the right at mid height, then
      // back to bottom-left, and each arrow is shifted right by one spacing.
      int arrowLeftOffset = arrowLeft + (i * arrowSpacing);
      arrow.moveTo(arrowLeftOffset, arrowTop);
      arrow.lineTo(arrowLeftOffset + arrowSpacing, arrowTop + (arrowHeight / 2));
      arrow.lineTo(arrowLeftOffset, arrowTop + arrowHeight);
      arrows[i] = arrow;
    }

    // The gradient spans gradientWidth plus margin on each side of arrowLeft and repeats mirrored
    // outside that span.
    LinearGradient gradient = new LinearGradient(arrowLeft - gradientWidth - gradientMargin, 0,
        arrowLeft + gradientWidth + gradientMargin, 0, GRADIENT_COLORS, GRADIENT_POSITIONS,
        Shader.TileMode.MIRROR);
    this.gradient = gradient;
    paint.setShader(gradient);

    if (textBounds.width() > 0 && textBounds.height() > 0) {
      textX = arrowLeft + (arrowSpacing * 3) + textGap;
      // Centers the baseline, since top is negative. With height 60, top -20 and bottom 5, the
      // baseline is (60 - 5 + 20) / 2 = 37.
      textY = (int) ((viewHeight - fontMetrics.bottom - fontMetrics.top) / 2);
    }
  }

  public final void drawArrows(Canvas canvas) {

    // Needs the gradient from layoutArrows. Applying the matrix here picks up the animator's
    // latest offset.
    gradient.setLocalMatrix(gradientMatrix);
    paint.setShader(gradient);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeCap(Paint.Cap.ROUND);
    paint.setStrokeWidth(strokeWidth);

    for (Path arrow : arrows) {
      if (arrow != null) {
        canvas.drawPath(arrow, paint);
      }
    }
  }

  public void start() {
    running = true;
    // A call made during a sweep keeps it running rather than restarting it.
    if (!animator.isStarted()) {
      animator.start();
    }
  }

  public void stop() {
    running = false;
    // Drops any pending restart message before ending the animator.
    handler.removeCallbacksAndMessages(null);
    if (animator != null) {
      animator.end();
    }
    // Rewinds the band to its starting offset.
    setGradientPositionByProgress(0);
  }

  public final void drawText(Canvas canvas) {

    // Empty bounds mean no text was measured.
    if (textBounds.height() == 0) {
      return;
    }

    // The paint still carries the gradient shader, so the text shares the sweep.
    paint.setStyle(Paint.Style.FILL);
    canvas.drawText(text, textX, textY, paint);
  }

  @Override public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    drawArrows(canvas);
    drawText(canvas);
  }

  @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);

    if (widthMode == MeasureSpec.EXACTLY) {
      viewWidth = MeasureSpec.getSize(widthMeasureSpec);
    } else {
      // The wrap width is three spacings plus the text width and the gap, e.g. spacing 30, text
      // 200 and gap 24 give 314.
      int arrowsWidth = arrowSpacing * 3;
      int textWidth = textBounds.width();
      int totalWidth = arrowsWidth + textWidth;
      viewWidth = totalWidth > 0 ? totalWidth + textGap : 0;
    }

    if (heightMode == MeasureSpec.EXACTLY) {
      viewHeight = MeasureSpec.getSize(heightMeasureSpec);
    } else {
      // Tall enough for the arrows or the text, whichever is taller.
      viewHeight = Math.max(arrowHeight, textBounds.height());
    }

    setMeasuredDimension(viewWidth, viewHeight);
  }

  @Override public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    layoutArrows(w, h);
  }

  /**
   * Works like stop but also nulls handler, which the end listener checks, so no restart can be
   * posted afterwards.
   */
  public void release() {
    running = false;
    handler.removeCallbacksAndMessages(null);
    animator.end();
    handler = null;
  }
}
