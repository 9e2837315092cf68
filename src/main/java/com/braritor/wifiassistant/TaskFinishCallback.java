/*
 * One method with no arguments, so callers can pass a lambda.
 */
package com.braritor.wifiassistant;

// Told when StartupTaskManager has run both task lists.
public interface TaskFinishCallback {
    void onFinished();
}
