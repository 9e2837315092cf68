/*
 * Writes app events to logcat at info level under the tag EventLogger.
 */
package com.braritor.wifiassistant;

import android.util.Log;

// Records the app's events to the log, one line an event.
public class EventLogger {

    public static final String TAG = "EventLogger";

    // outside: the event comes from a screen outside the app's own task (lock screen, popups).
    public static void logEvent(String event, boolean outside) {
        Log.i(TAG, event);
    }

    public static void logEventWithParam(String key, String value, String event, boolean outside) {
        // Event "click", key "tab", value "home" logs as "click tab=home".
        Log.i(TAG, event + " " + key + "=" + value);
    }
}
