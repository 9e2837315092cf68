package com.braritor.wifiassistant;

// One start-up job for StartupTaskManager.
public interface BackgroundTask {
    void run();
}
