/*
 * Builds and maintains the shaped background of a MaterialButton. The background has three parts:
 * a tinted, stroked fill shape, a transparent highlight shape whose stroke turns to the theme's
 * colorSurface while checked, and a ripple mask, all inset by the configured insets.
 * loadFromAttributes must run first, because it creates that background and keeps it in
 * layerDrawable. Until then, or when the layout supplies its own background, the getters that walk
 * layerDrawable return null and the setters only store values. Each setter that compares with the
 * stored value pushes a changed value into the live drawables found through getShapeDrawableAt and
 * getMaskShape.
 */
package com.braritor.wifiassistant;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.ripple.RippleDrawableCompat;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

/**
 * Class that adds shapeable material background, stroke and ripple for {@link MaterialButton}.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class MaterialButtonHelper {

    /**
     * True from API 21, where the background is a framework RippleDrawable around the inset
     * layers. Below that, a RippleDrawableCompat is drawn as a third layer instead, and every
     * drawable path in this class branches on this flag.
     */
    public static final boolean USE_MATERIAL_BUTTON_BACKGROUND_INSETS =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    public final MaterialButton materialButton;

    @NonNull
    public ShapeAppearanceModel shapeAppearance;

    /**
     * Pixel offsets. Each one shrinks the drawn background through wrapWithInset, is added to the
     * button's padding in loadFromAttributes, and trims the mask bounds in setMaskBounds.
     */
    public int insetLeft;
    public int insetTop;
    public int insetRight;
    public int insetBottom;

    /**
     * Corner size in pixels; cornerRadiusSet tells an applied value apart from the field's default
     * 0.
     */
    public int cornerRadius;

    public int strokeWidth;

    @Nullable
    public PorterDuff.Mode backgroundTintMode;

    @Nullable
    public ColorStateList backgroundTint;

    @Nullable
    public ColorStateList strokeColor;

    @Nullable
    public ColorStateList rippleColor;

    public boolean checkable;
    public boolean checked = false;

    /**
     * Set only by applyBackgroundTint, which runs when the layout supplies the background instead
     * of createBackground.
     */
    public boolean backgroundTinted = false;

    public boolean cornerRadiusSet = false;

    /**
     * On API 21+ this holds the RippleDrawable itself, with layer 0 the inset content and layer 1
     * the mask. Below that it holds the inner three-layer LayerDrawable, not the InsetDrawable
     * handed to the button. It is null until createBackground runs.
     */
    public LayerDrawable layerDrawable;

    /**
     * A white shape used as the ripple mask on API 21+, or the ripple-tinted RippleDrawableCompat
     * layer below that.
     */
    @Nullable
    public Drawable maskDrawable;

    public MaterialButtonHelper(MaterialButton materialButton, @NonNull ShapeAppearanceModel shapeAppearance) {
        this.materialButton = materialButton;
        this.shapeAppearance = shapeAppearance;
    }

    /**
     * Reads the styled attributes, then either tints a background given in the layout or builds
     * one with createBackground; the drawable-updating setters reach nothing until this has run.
     */
    public void loadFromAttributes(@NonNull TypedArray attributes) {
        insetLeft = attributes.getDimensionPixelOffset(StyleableAttrs.insetLeft, 0);
        insetRight = attributes.getDimensionPixelOffset(StyleableAttrs.insetRight, 0);
        insetTop = attributes.getDimensionPixelOffset(StyleableAttrs.insetTop, 0);
        insetBottom = attributes.getDimensionPixelOffset(StyleableAttrs.insetBottom, 0);
        if (attributes.hasValue(StyleableAttrs.cornerRadius)) {
            // The -1 default is never used, since hasValue guards the read; the radius replaces
            // every corner of the current shape appearance.
            cornerRadius = attributes.getDimensionPixelSize(StyleableAttrs.cornerRadius, -1);
            setShapeAppearance(shapeAppearance.withCornerSize(cornerRadius));
            cornerRadiusSet = true;
        }
        strokeWidth = attributes.getDimensionPixelSize(StyleableAttrs.strokeWidth, 0);
        // An absent mode, read as -1, falls back to SRC_IN.
        backgroundTintMode =
                ViewUtils.parseTintMode(
                        attributes.getInt(StyleableAttrs.backgroundTintMode, -1), PorterDuff.Mode.SRC_IN);
        backgroundTint =
                MaterialResources.getColorStateList(
                        materialButton.getContext(),
                        attributes,
                        StyleableAttrs.backgroundTint);
        strokeColor =
                MaterialResources.getColorStateList(
                        materialButton.getContext(), attributes, StyleableAttrs.strokeColor);
        rippleColor =
                MaterialResources.getColorStateList(
                        materialButton.getContext(), attributes, StyleableAttrs.rippleColor);
        checkable = attributes.getBoolean(StyleableAttrs.checkable, false);

        final int elevation = attributes.getDimensionPixelSize(StyleableAttrs.elevation, 0);

        // Padding is captured before the background is replaced, because setBackground can change
        // the view's padding to match the new drawable's.
        int paddingStart = ViewCompat.getPaddingStart(materialButton);
        int paddingTop = materialButton.getPaddingTop();
        int paddingEnd = ViewCompat.getPaddingEnd(materialButton);
        int paddingBottom = materialButton.getPaddingBottom();

        // With a layout-supplied background nothing is built here, so layerDrawable stays null and
        // the elevation is not applied.
        if (attributes.hasValue(StyleableAttrs.background)) {
            applyBackgroundTint();
        } else {
            materialButton.setBackground(createBackground());
            MaterialShapeDrawable materialButtonBackgroundDrawable = getShapeDrawable();
            if (materialButtonBackgroundDrawable != null) {
                materialButtonBackgroundDrawable.setElevation(elevation);
            }
        }

        // Restores the saved padding plus the insets so content stays inside the drawn area; for
        // example, paddingStart 16 and insetLeft 6 give a start padding of 22.
        ViewCompat.setPaddingRelative(
                materialButton,
                paddingStart + insetLeft,
                paddingTop + insetTop,
                paddingEnd + insetRight,
                paddingBottom + insetBottom);
    }

    /**
     * Applies a single color to the fill shape only, and does nothing before a background is
     * built.
     */
    public void setTintColor(int tintColor) {
        if (getShapeDrawable() != null) getShapeDrawable().setTint(tintColor);
    }

    @Nullable
    public ColorStateList getStrokeColor() {
        return strokeColor;
    }

    public PorterDuff.Mode getBackgroundTintMode() {
        return backgroundTintMode;
    }

    /**
     * Only the highlight stroke depends on checked, so updateStyles is enough to redraw it.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        updateStyles();
    }

    @Nullable
    public MaterialShapeDrawable getShapeDrawable() {
        return getShapeDrawableAt(false);
    }

    /**
     * Index 0 of the inner layers, which is the transparent highlight shape whose stroke shows the
     * checked state.
     */
    @Nullable
    public final MaterialShapeDrawable getRippleShapeDrawable() {
        return getShapeDrawableAt(true);
    }

    public void setStrokeColor(@Nullable ColorStateList strokeColor) {
        // Compares references, so an equal but distinct ColorStateList still triggers an update.
        if (this.strokeColor != strokeColor) {
            this.strokeColor = strokeColor;
            updateStyles();
        }
    }

    /**
     * Builds fresh drawables from the current fields and records them in layerDrawable and
     * maskDrawable, replacing any earlier references.
     */
    public final Drawable createBackground() {
        MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(shapeAppearance);
        shapeDrawable.initializeElevationOverlay(materialButton.getContext());
        DrawableCompat.setTintList(shapeDrawable, backgroundTint);

        if (backgroundTintMode != null) {
            DrawableCompat.setTintMode(shapeDrawable, backgroundTintMode);
        }
        shapeDrawable.setStroke(strokeWidth, strokeColor);

        // Drawn first, below the fill at index 1, with the same shape and stroke width; its stroke
        // is colorSurface only while checked.
        MaterialShapeDrawable strokeHighlightDrawable = new MaterialShapeDrawable(shapeAppearance);
        strokeHighlightDrawable.setTint(Color.TRANSPARENT);
        strokeHighlightDrawable.setStroke(strokeWidth, checked ? MaterialColors.getColor(materialButton, R.attr.colorSurface) : Color.TRANSPARENT);

        if (USE_MATERIAL_BUTTON_BACKGROUND_INSETS) {
            maskDrawable = new MaterialShapeDrawable(shapeAppearance);
            DrawableCompat.setTint(maskDrawable, Color.WHITE);

            // The highlight and fill become the ripple content and are inset as a whole, while the
            // white mask limits the ripple to the shape.
            RippleDrawable rippleDrawable =
                    new RippleDrawable(
                            RippleUtils.sanitizeRippleDrawableColor(rippleColor),
                            wrapWithInset(new LayerDrawable(new Drawable[]{strokeHighlightDrawable, shapeDrawable})),
                            maskDrawable);

            layerDrawable = rippleDrawable;
            return rippleDrawable;
        }

        // Below API 21 the ripple color is carried as the tint of a third layer, and the whole
        // LayerDrawable is inset instead.
        maskDrawable = new RippleDrawableCompat(shapeAppearance);
        DrawableCompat.setTintList(
                maskDrawable, RippleUtils.sanitizeRippleDrawableColor(rippleColor));

        layerDrawable = new LayerDrawable(new Drawable[]{strokeHighlightDrawable, shapeDrawable, maskDrawable});
        return wrapWithInset(layerDrawable);
    }

    /**
     * The new colour is pushed into the live background's ripple on 21+, or into the mask layer
     * below 21. Otherwise it is just stored.
     */
    public void setRippleColor(@Nullable ColorStateList rippleColor) {
        if (this.rippleColor != rippleColor) {
            this.rippleColor = rippleColor;
            // Both branches pass the color through sanitizeRippleDrawableColor, as
            // createBackground does, so a later rebuild draws the same color.
            if (USE_MATERIAL_BUTTON_BACKGROUND_INSETS
                    && materialButton.getBackground() instanceof RippleDrawable) {
                ((RippleDrawable) materialButton.getBackground())
                        .setColor(RippleUtils.sanitizeRippleDrawableColor(rippleColor));
            } else if (!USE_MATERIAL_BUTTON_BACKGROUND_INSETS
                    && maskDrawable instanceof RippleDrawableCompat) {
                ((RippleDrawableCompat) maskDrawable)
                        .setTintList(RippleUtils.sanitizeRippleDrawableColor(rippleColor));
            }
        }
    }

    @Nullable
    public ColorStateList getRippleColor() {
        return rippleColor;
    }

    @NonNull
    public final InsetDrawable wrapWithInset(Drawable drawable) {
        // Insets by the stored offsets; for example, insetTop and insetBottom of 6 draw the
        // wrapped drawable 6 px in from the top and bottom edges.
        return new InsetDrawable(drawable, insetLeft, insetTop, insetRight, insetBottom);
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    @Nullable
    public Shapeable getMaskShape() {
        // Needs at least two layers. The index then depends on which structure createBackground
        // built, and the cast holds for the masks it creates.
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 1) {
            if (layerDrawable.getNumberOfLayers() > 2) {
                // Layer-list with background, stroke, mask layers
                return (Shapeable) layerDrawable.getDrawable(2);
            }
            // Layer-list with background and mask only
            return (Shapeable) layerDrawable.getDrawable(1);
        }
        return null;
    }

    /**
     * Pushes the model into the fill, the highlight and the mask without storing it;
     * setShapeAppearance stores it first.
     */
    public final void updateShapeAppearance(@NonNull ShapeAppearanceModel shapeAppearance) {
        if (getShapeDrawable() != null) {
            getShapeDrawable().setShapeAppearanceModel(shapeAppearance);
        }
        if (getRippleShapeDrawable() != null) {
            getRippleShapeDrawable().setShapeAppearanceModel(shapeAppearance);
        }
        if (getMaskShape() != null) {
            getMaskShape().setShapeAppearanceModel(shapeAppearance);
        }
    }

    /**
     * Updates the live fill only; the highlight and the mask keep their own tints.
     */
    public void setBackgroundTintList(@Nullable ColorStateList tint) {
        if (backgroundTint != tint) {
            backgroundTint = tint;
            if (getShapeDrawable() != null) {
                DrawableCompat.setTintList(getShapeDrawable(), backgroundTint);
            }
        }
    }

    public boolean isCheckable() {
        return checkable;
    }

    public boolean isBackgroundTinted() {
        return backgroundTinted;
    }

    /**
     * Height comes first. For w 300, h 120 and insets 0, 6, 0, 6, the mask bounds are (0, 6, 300,
     * 114), matching the inset content area.
     */
    public void setMaskBounds(int h, int w) {
        if (maskDrawable != null) {
            maskDrawable.setBounds(insetLeft, insetTop, w - insetRight, h - insetBottom);
        }
    }

    public ColorStateList getBackgroundTintList() {
        return backgroundTint;
    }

    public void setShapeAppearance(@NonNull ShapeAppearanceModel shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
        updateShapeAppearance(shapeAppearance);
    }

    @NonNull
    public ShapeAppearanceModel getShapeAppearance() {
        return shapeAppearance;
    }

    public void setStrokeWidth(int strokeWidth) {
        if (this.strokeWidth != strokeWidth) {
            this.strokeWidth = strokeWidth;
            updateStyles();
        }
    }

    /**
     * A null mode is stored but not pushed, so a live fill keeps its previous mode.
     */
    public void setBackgroundTintMode(@Nullable PorterDuff.Mode tintMode) {
        if (backgroundTintMode != tintMode) {
            backgroundTintMode = tintMode;
            if (getShapeDrawable() != null && backgroundTintMode != null) {
                DrawableCompat.setTintMode(getShapeDrawable(), backgroundTintMode);
            }
        }
    }

    /**
     * Routes the tint through the button's own support tint lists, the path used when the layout
     * supplied the background.
     */
    public void applyBackgroundTint() {
        backgroundTinted = true;
        materialButton.setSupportBackgroundTintList(backgroundTint);
        materialButton.setSupportBackgroundTintMode(backgroundTintMode);
    }

    /**
     * Refreshes only the strokes. The fill gets strokeColor, and the highlight, updated only when
     * the fill exists, gets colorSurface while checked and transparent otherwise.
     */
    public final void updateStyles() {
        MaterialShapeDrawable materialButtonBackgroundDrawable = getShapeDrawable();
        MaterialShapeDrawable rippleShapeDrawable = getRippleShapeDrawable();

        if (materialButtonBackgroundDrawable != null) {
            materialButtonBackgroundDrawable.setStroke(strokeWidth, strokeColor);

            if (rippleShapeDrawable != null) {
                rippleShapeDrawable.setStroke(
                        strokeWidth, checked ? MaterialColors.getColor(materialButton, R.attr.colorSurface) : Color.TRANSPARENT);
            }
        }
    }

    public void setCornerRadius(int cornerRadius) {
        // The first call always applies, even when the value equals the default 0; later calls
        // apply only on a change. For example, with the field at 0 and unset, setCornerRadius(0)
        // still updates the shape appearance.
        if (!cornerRadiusSet || this.cornerRadius != cornerRadius) {
            this.cornerRadius = cornerRadius;
            cornerRadiusSet = true;
            setShapeAppearance(shapeAppearance.withCornerSize(cornerRadius));
        }
    }

    /**
     * Only stores the flag; nothing is redrawn.
     */
    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    @Nullable
    public final MaterialShapeDrawable getShapeDrawableAt(boolean rippleLayer) {
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 0) {

            if (USE_MATERIAL_BUTTON_BACKGROUND_INSETS) {
                return (MaterialShapeDrawable)
                        ((LayerDrawable)
                                ((InsetDrawable) layerDrawable.getDrawable(0)).getDrawable())
                                .getDrawable(rippleLayer ? 0 : 1);
            }
            return (MaterialShapeDrawable) layerDrawable.getDrawable(rippleLayer ? 0 : 1);
        }
        return null;
    }
}
