/*
 * Static wrapper around one shared main-looper Handler: post and postDelayed queue runnables on
 * the UI thread, and cancelAll drops every pending one.
 */
package com.braritor.wifiassistant;

import android.os.Handler;
import android.os.Looper;

// Runs work on the main thread.
public class TaskScheduler {

    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public static void cancelAll() {
        // A null token removes every callback and message queued on this handler, including ones
        // other callers posted through the public field.
        handler.removeCallbacksAndMessages(null);
    }

    public abstract static class Worker {
        // Runs runnable once after delay (ScheduledExecutor).
        public abstract TaskHandle schedule(Runnable runnable, long delay, java.util.concurrent.TimeUnit unit);
    }
}
