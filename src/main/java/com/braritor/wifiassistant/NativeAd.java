/*
 * A native ad that counts its show once per object while re-attaching on every show.
 */
package com.braritor.wifiassistant;

import android.view.ViewGroup;

/**
 * A native ad shown as a card inside a container of the screen; it replaces what the container held.
 */
public class NativeAd extends AdBase {

    /**
     * Set on the first show and never reset.
     */
    public boolean shown;

    // The show is recorded once; showing it again (a feed row re-bound) only puts the card back.
    public void show(ViewGroup container) {
        addTo(container);
        if (!shown) {
            shown = true;
            onShow();
        }
    }
}
