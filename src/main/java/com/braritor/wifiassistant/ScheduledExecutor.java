/*
 * Runs scheduler work on one ScheduledExecutorService built from the given thread factory, and
 * doubles as the handle that disposes it. One-shot tasks are wrapped by SchedulerHooks.onSchedule,
 * optionally registered in a TaskContainer, and submitted at once or after a delay. Periodic tasks
 * use a fixed-rate schedule or an instant-period task. Rejected submissions are passed to
 * SchedulerHooks.onError instead of being thrown.
 */
package com.braritor.wifiassistant;

import java.util.concurrent.Callable;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class ScheduledExecutor extends TaskScheduler.Worker implements TaskHandle {
    public final ScheduledExecutorService executor;
    /**
     * Volatile so that a dispose on one thread is seen by schedule calls on other threads.
     */
    public volatile boolean shutdown;

    public ScheduledExecutor(ThreadFactory threadFactory) {
        this.executor = ExecutorFactory.create(threadFactory);
    }

    @Override
    public void dispose() {
        // The flag makes repeat calls do nothing; shutdownNow interrupts running tasks and drops
        // queued ones.
        if (!this.shutdown) {
            this.shutdown = true;
            this.executor.shutdownNow();
        }
    }

    public ScheduledTask scheduleTask(Runnable runnable, long delay, TimeUnit timeUnit, TaskContainer container) {
        ScheduledTask task = new ScheduledTask(SchedulerHooks.onSchedule(runnable), container);
        // When add returns false, the task is returned without being submitted, so it never runs.
        if (container != null && !container.add(task)) {
            return task;
        }
        try {
            // A delay of zero or less goes straight to submit; the resulting future is handed to
            // the task.
            task.setFuture(delay <= 0 ? this.executor.submit((Callable) task) : this.executor.schedule((Callable) task, delay, timeUnit));
        } catch (RejectedExecutionException e) {
            // Undoes the registration, so the container does not hold a task that was never
            // accepted; the caller still gets the task back.
            if (container != null) {
                container.remove(task);
            }
            SchedulerHooks.onError(e);
        }
        return task;
    }

    @Override
    public boolean isDisposed() {
        return this.shutdown;
    }

    @Override
    public TaskHandle schedule(Runnable runnable, long delay, TimeUnit timeUnit) {
        // After dispose nothing is submitted, and a shared empty handle comes back.
        if (this.shutdown) {
            return EmptyTaskHandle.INSTANCE;
        }
        return scheduleTask(runnable, delay, timeUnit, null);
    }

    public TaskHandle scheduleAtFixedRate(Runnable runnable, long initialDelay, long period, TimeUnit timeUnit) {
        Runnable decoratedRunnable = SchedulerHooks.onSchedule(runnable);
        // A positive period uses the executor's own fixed-rate scheduling. Zero or negative builds
        // an InstantPeriodicTask that is given the executor, and it runs immediately when
        // initialDelay is zero or less. Any rejection yields the empty handle.
        if (period > 0) {
            PeriodicTask periodicTask = new PeriodicTask(decoratedRunnable);
            try {
                periodicTask.setFuture(this.executor.scheduleAtFixedRate(periodicTask, initialDelay, period, timeUnit));
                return periodicTask;
            } catch (RejectedExecutionException e) {
                SchedulerHooks.onError(e);
                return EmptyTaskHandle.INSTANCE;
            }
        } else {
            InstantPeriodicTask instantTask = new InstantPeriodicTask(decoratedRunnable, this.executor);
            try {
                instantTask.setFuture(initialDelay <= 0 ? this.executor.submit(instantTask) : this.executor.schedule(instantTask, initialDelay, timeUnit));
                return instantTask;
            } catch (RejectedExecutionException e) {
                SchedulerHooks.onError(e);
                return EmptyTaskHandle.INSTANCE;
            }
        }
    }
}
