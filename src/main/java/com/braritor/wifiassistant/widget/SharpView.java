/*
 * Draws a small filled triangle with its point at the middle of the left edge and its base along
 * the right edge. The view is always measured as a square of side size, set once in init, and
 * onDraw rebuilds the shared path on every draw before filling it.
 */
package com.braritor.wifiassistant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.braritor.wifiassistant.DimensionUtils;
import com.braritor.wifiassistant.R;

public class SharpView extends View {

  public Context context;
  public int size;
  public Paint paint;
  public Path path;

  public SharpView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SharpView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    init();
  }

  /**
   * Runs once from the constructor after context is stored, because the color lookup reads it.
   */
  public final void init() {
    size = DimensionUtils.dp(10F);

    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(ContextCompat.getColor(context, R.color.ae));
    paint.setStyle(Paint.Style.FILL);

    path = new Path();
  }

  @Override public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // Left-pointing triangle filling the square view
    path.reset();
    // With size 30 the points are (0, 15), (30, 0) and (30, 30).
    path.moveTo(0, size / 2F);
    path.lineTo(size, 0);
    path.lineTo(size, size);
    path.close();

    canvas.drawPath(path, paint);
  }

  @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Replaces whatever super measured, so the parent's specs never change the square.
    setMeasuredDimension(size, size);
  }
}
