/*
 * Tab label whose size and weight follow its selected state: larger and bold when selected, and
 * the size from its XML otherwise. Both sizes are read once in the constructor, and the style is
 * reapplied on every draw.
 */
package com.braritor.wifiassistant.main.fragment.news.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.braritor.wifiassistant.StyleableAttrs;

public class TabTextView extends TextView {
    public float normalTextSize;
    public float selectedTextSize;

    public TabTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after super has applied the XML text size, so readAttrs can take it as the normal
        // size.
        readAttrs(context, attrs, defStyleAttr);
    }

    public final void readAttrs(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.TAB_TEXT_VIEW, defStyle, 0);
        // Attribute index 0 of the styleable array holds the selected size; when it is missing,
        // 16sp is converted to pixels for the current display.
        selectedTextSize = a.getDimension(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                16, getResources().getDisplayMetrics()));
        // getTextSize returns pixels, which matches the COMPLEX_UNIT_PX unit used in updateStyle.
        normalTextSize = getTextSize();
        a.recycle();
    }

    public final void updateStyle() {
        if (this.isSelected()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
            setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        } else {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
            setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Applying the style on every draw picks up selection changes without a separate listener.
        updateStyle();
    }
}
