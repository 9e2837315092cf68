/*
 * Repeats a runnable back to back on an executor until disposed.
 */
package com.braritor.wifiassistant;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

// A periodic task with no period: each run submits the next one right away, until disposed.
public class InstantPeriodicTask implements Callable<Void>, TaskHandle {
    public final Runnable runnable;
    public final ExecutorService executor;
    public volatile Future<?> future;
    public volatile boolean disposed;

    public InstantPeriodicTask(Runnable runnable, ExecutorService executor) {
        this.runnable = runnable;
        this.executor = executor;
    }

    /**
     * Cancels at once when dispose came first, closing the gap where dispose ran between submit
     * and this call and so missed the new future.
     */
    public void setFuture(Future<?> future) {
        this.future = future;
        if (disposed) {
            future.cancel(true);
        }
    }

    @Override
    public Void call() {
        try {
            runnable.run();
        } catch (Throwable e) {
            // A failing run is reported and ends the chain, since no next submission is made.
            SchedulerHooks.onError(e);
            return null;
        }
        if (!disposed) {
            setFuture(executor.submit(this));
        }
        return null;
    }

    @Override
    public void dispose() {
        // Cancels the last future handed to setFuture; when none was set, the flag alone stops the
        // chain after the current run.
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
