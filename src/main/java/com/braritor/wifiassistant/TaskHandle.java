/*
 * dispose cancels the work, and isDisposed lets callers check that before acting again.
 */
package com.braritor.wifiassistant;

// A scheduled piece of work that can be cancelled.
public interface TaskHandle {
    void dispose();

    boolean isDisposed();
}
