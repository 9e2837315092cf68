/*
 * Holds the TextInputLayout a subclass works on; subclasses define how the end icon's listeners
 * are removed.
 */
package com.braritor.wifiassistant;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

// Base of the helpers that manage a TextInputLayout's end icon.
public abstract class EndIconHelper {
    public final TextInputLayout textInputLayout;

    public EndIconHelper(@NonNull TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
    }

    public abstract void clearEndIconListeners();
}
