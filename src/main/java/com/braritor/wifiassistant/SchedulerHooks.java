/*
 * Passes scheduled runnables through unchanged and logs task errors under the SchedulerHooks tag.
 */
package com.braritor.wifiassistant;

import android.util.Log;

// The points where scheduled work passes: the runnable as given, and errors to the log.
public class SchedulerHooks {

    public static Runnable onSchedule(Runnable runnable) {
        return runnable;
    }

    public static void onError(Throwable error) {
        Log.e("SchedulerHooks", "task failed", error);
    }
}
