/*
 * One shared instance serves every caller; dispose has nothing to cancel.
 */
package com.braritor.wifiassistant;

// Handed out when nothing was scheduled: already disposed.
public enum EmptyTaskHandle implements TaskHandle {
    INSTANCE;

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return true;
    }
}
