/*
 * Material edge treatment that draws a top edge with a circular cradle cut out around center.
 * getEdgePath builds the path from the public size fields. The interpolation argument scales the
 * cutout from flat at 0 to full depth at 1. The setters only store values, and the new geometry
 * takes effect the next time the shape asks for the edge path.
 */
package com.braritor.wifiassistant;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

public class CradleEdgeTreatment extends EdgeTreatment implements Cloneable {

    public void setFabDiameter(float fabDiameter) {
        this.fabDiameter = fabDiameter;
    }

    public void setVerticalOffset(float verticalOffset) {
        this.verticalOffset = verticalOffset;
    }

    public float fabDiameter;

    public float getFabDiameter() {
        return fabDiameter;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public float getCornerRadius() {
        return cornerRadius;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setHorizontalOffset(float horizontalOffset) {
        this.horizontalOffset = horizontalOffset;
    }

    @Override
    public void getEdgePath(float length, float center, float interpolation, @NonNull ShapePath shapePath) {
        // A zero corner radius turns the cradle off entirely and draws a straight edge.
        if (cornerRadius == 0) {
            shapePath.lineTo(length, 0);
            return;
        }

        // With fabDiameter 56 and cornerRadius 8, cradleSize is 120 and the cutout circle's
        // radius, cradleBackDepth, is 60.
        float cradleSize = fabDiameter * 2 + cornerRadius;
        float cradleBackDepth = cradleSize / 2;
        // Blends linearly: at interpolation 1 this equals cradleVerticalOffset, and at 0 it equals
        // cradleBackDepth.
        float backVertical = cradleVerticalOffset * interpolation + (1 - interpolation) * cradleBackDepth;
        // Once the circle sits a full radius down, it no longer reaches the edge, so the edge
        // stays flat. Because of the blend above, interpolation 0 always lands here.
        if (backVertical / cradleBackDepth >= 1f) {
            shapePath.lineTo(length, 0);
            return;
        }

        float circleRadiusVertical = cradleBackDepth + interpolation * horizontalOffset;
        float circleRadiusHorizontal = backVertical + interpolation * horizontalOffset;
        // Pythagoras gives the half-width of the cutout along the edge line, measured from the
        // circle's centre.
        float distanceFromCenter = (float) Math.sqrt((circleRadiusVertical * circleRadiusVertical) - (circleRadiusHorizontal * circleRadiusHorizontal));
        float circleCenterOffset = verticalOffset;
        float cradleLeftStartPoint = center - distanceFromCenter + circleCenterOffset;
        float cradleRightStartPoint = center + distanceFromCenter + circleCenterOffset;
        // Angle of the edge crossing, used both for the corner arcs and, through cutoutAngle, for
        // the main arc.
        float edgeAngle = (float) Math.toDegrees(Math.atan(distanceFromCenter / circleRadiusHorizontal));
        float cutoutAngle = 90 - edgeAngle;

        shapePath.lineTo(cradleLeftStartPoint, 0);
        float cornerOffset = interpolation * horizontalOffset;
        float cornerSize = cornerOffset * 2;
        // Small rounding arc at the left crossing. Its box is 2·cornerOffset wide and starts on
        // the edge line.
        shapePath.addArc(cradleLeftStartPoint - cornerOffset, 0, cradleLeftStartPoint + cornerOffset, cornerSize, 270, edgeAngle);
        float cradleCenter = center + circleCenterOffset;
        float cradleTop = -cradleBackDepth - backVertical;
        float cradleBottom = cradleBackDepth - backVertical;
        // Works out to -2·edgeAngle, so the arc between the two crossings sweeps the same span
        // from either side.
        float sweepAngle = 2 * cutoutAngle - 180;
        shapePath.addArc(cradleCenter - cradleBackDepth, cradleTop, cradleCenter + cradleBackDepth, cradleBottom, 180 - cutoutAngle, sweepAngle);
        // Mirror of the left corner arc, ending back on the edge line before the final straight
        // run to length.
        shapePath.addArc(cradleRightStartPoint - cornerOffset, 0, cradleRightStartPoint + cornerOffset, cornerSize, 270 - edgeAngle, edgeAngle);
        shapePath.lineTo(length, 0);
    }

    public float getCradleVerticalOffset() {
        return cradleVerticalOffset;
    }

    public void setCradleVerticalOffset(@FloatRange(from = 0.0) float cradleVerticalOffset) {
        if (cradleVerticalOffset < 0) {
            // Negative values are rejected here, while the other setters accept any value.
            throw new IllegalArgumentException("cradleVerticalOffset must be positive.");
        }
        this.cradleVerticalOffset = cradleVerticalOffset;
    }

    public float getHorizontalOffset() {
        return horizontalOffset;
    }

    public float horizontalOffset;
    public float cradleVerticalOffset;
    public float verticalOffset;
    public float cornerRadius;
}
