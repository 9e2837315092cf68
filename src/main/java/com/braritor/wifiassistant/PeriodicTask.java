/*
 * Wraps a runnable for repeated scheduling, so it can be cancelled through the future the
 * scheduler gives back.
 */
package com.braritor.wifiassistant;

import java.util.concurrent.Future;

// A task run again and again at a fixed rate by the executor.
public class PeriodicTask implements Runnable, TaskHandle {
    public final Runnable runnable;
    public volatile Future<?> future;
    public volatile boolean disposed;

    public PeriodicTask(Runnable runnable) {
        this.runnable = runnable;
    }

    public void setFuture(Future<?> future) {
        this.future = future;
        // If dispose ran before the future was set, the new future is cancelled at once, so a task
        // disposed while it is being scheduled still stops.
        if (disposed) {
            future.cancel(true);
        }
    }

    @Override
    public void run() {
        try {
            runnable.run();
        } catch (RuntimeException e) {
            SchedulerHooks.onError(e);
            // The error is logged, then rethrown; an executor running fixed-rate work stops
            // repeating a task once a run throws.
            throw e;
        }
    }

    @Override
    public void dispose() {
        disposed = true;
        if (future != null) {
            future.cancel(true);
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
