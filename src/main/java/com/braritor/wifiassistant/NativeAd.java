package com.braritor.wifiassistant;

import android.view.ViewGroup;

/**
 * A native ad shown as a card inside a container of the screen; it replaces what the container held.
 */
public class NativeAd extends AdBase {

    public void show(ViewGroup container) {
        addTo(container);
        onShow();
    }
}
