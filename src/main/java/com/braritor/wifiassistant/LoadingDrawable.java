/*
 * Base for animated loading drawables: subclasses draw with the shared paint and build the
 * animators, while this class tracks whether they run and routes alpha and color filter to the
 * paint.
 */
package com.braritor.wifiassistant;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * A loading indicator: draws through onDraw(canvas, paint), start() runs the animators
 * createAnimators builds (they start themselves), and each frame calls requestRedraw.
 */
public abstract class LoadingDrawable extends Drawable implements Animatable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public List<Animator> animators;

    public LoadingDrawable() {
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    public abstract List<Animator> createAnimators();

    public abstract void onDraw(Canvas canvas, Paint paint);

    @Override
    public void draw(Canvas canvas) {
        onDraw(canvas, paint);
    }

    public void requestRedraw() {
        // invalidateSelf asks the drawable's callback, usually its View, to draw it again.
        invalidateSelf();
    }

    public int getWidth() {
        return getBounds().width();
    }

    public int getHeight() {
        return getBounds().height();
    }

    @Override
    public void start() {
        // Cancelling first means a second start never leaves the old animators running alongside
        // the new ones.
        stop();
        animators = createAnimators();
    }

    @Override
    public void stop() {
        // isRunning turns false only here, when the list is cleared after each animator is
        // cancelled.
        if (animators != null) {
            for (Animator animator : animators) {
                animator.cancel();
            }
            animators = null;
        }
    }

    @Override
    public boolean isRunning() {
        return animators != null;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
