/*
 * An end-icon helper whose clearEndIconListeners removes both the click and the long-click
 * listener from the wrapped TextInputLayout's end icon.
 */
package com.braritor.wifiassistant;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

public class ClearEndIconHelper extends EndIconHelper {
    public ClearEndIconHelper(@NonNull TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    @Override
    public void clearEndIconListeners() {
        this.textInputLayout.setEndIconOnClickListener(null);
        this.textInputLayout.setEndIconOnLongClickListener(null);
    }
}
