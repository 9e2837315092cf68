/*
 * Wraps a runnable for one run through an executor, and takes the task out of its container when
 * the run ends or the task is disposed.
 */
package com.braritor.wifiassistant;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

// A one-shot task: runs once, then leaves its container.
public class ScheduledTask implements Runnable, Callable<Object>, TaskHandle {
    public final Runnable runnable;
    public final TaskContainer container;
    public volatile Future<?> future;
    public volatile boolean disposed;

    public ScheduledTask(Runnable runnable, TaskContainer container) {
        this.runnable = runnable;
        this.container = container;
    }

    public void setFuture(Future<?> future) {
        this.future = future;
        if (disposed) {
            future.cancel(true);
        }
    }

    @Override
    public Object call() {
        // call lets the task be submitted as a Callable; it runs the same code and returns null.
        run();
        return null;
    }

    @Override
    public void run() {
        try {
            runnable.run();
        } catch (Throwable e) {
            // Any Throwable is logged and swallowed, so the future ends normally and finally still
            // removes the task.
            SchedulerHooks.onError(e);
        } finally {
            if (container != null) {
                container.remove(this);
            }
        }
    }

    @Override
    public void dispose() {
        disposed = true;
        if (future != null) {
            future.cancel(true);
        }
        // Both dispose and a finishing run may call remove for the same task, so the container can
        // see it removed twice.
        if (container != null) {
            container.remove(this);
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
