/*
 * Material corner size that scales with the shape's height, so the rounding follows the bounds it
 * is drawn in. Two instances are equal when their ratios match.
 */
package com.braritor.wifiassistant;

import android.graphics.RectF;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class RelativeCornerSize implements CornerSize {

    public RelativeCornerSize(@FloatRange(from = 0.0, to = 1.0) float factor) {
        this.ratio = factor;
    }

    @Override
    public float getCornerSize(@NonNull RectF bounds) {
        // A ratio of 0.5 on a 40 px tall rect gives 20 px, half the height.
        return ratio * bounds.height();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RelativeCornerSize)) {
            return false;
        }
        RelativeCornerSize that = (RelativeCornerSize) o;
        return ratio == that.ratio;
    }

    @Override
    public int hashCode() {
        // Boxes the ratio into an array so the hash agrees with the float comparison in equals for
        // ordinary values.
        return Arrays.hashCode(new Object[]{ratio});
    }

    public final float ratio;
}
