/*
 * Collects startup work in two static lists and runs them on separate paths. runTasks executes the
 * background list on an AsyncTask and hands the main list to TaskScheduler with a 100 ms delay.
 * Each path clears its list, sets its done flag and checks the other flag under a class lock.
 * Tasks and the callback must be registered before runTasks.
 */
package com.braritor.wifiassistant;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StartupTaskManager {

    public static List<BackgroundTask> backgroundTasks = new ArrayList<>();
    public static List<BackgroundTask> mainTasks = new ArrayList<>();
    public static boolean backgroundTasksDone = false;
    public static boolean mainTasksDone = false;
    public static TaskFinishCallback finishCallback;

    public static void addBackgroundTask(BackgroundTask task) {
        backgroundTasks.add(task);
    }

    public static void setFinishCallback(TaskFinishCallback callback) {
        finishCallback = callback;
    }

    public static boolean isMainTasksDone() {
        return mainTasksDone;
    }

    public static List getBackgroundTasks() {
        return backgroundTasks;
    }

    public static boolean setMainTasksDone(boolean done) {
        mainTasksDone = done;
        return done;
    }

    public static void addMainTask(BackgroundTask task) {
        mainTasks.add(task);
    }

    public static boolean setBackgroundTasksDone(boolean done) {
        backgroundTasksDone = done;
        return done;
    }

    public static List getMainTasks() {
        return mainTasks;
    }

    // Runs both task lists; the callback fires once both have finished
    public static void runTasks() {
        // Resetting both flags first means the callback waits for this run's work, not an earlier
        // run's.
        setBackgroundTasksDone(false);
        setMainTasksDone(false);
        // The pool has five threads, but only the single AsyncTask below runs on it.
        ExecutorService pool = Executors.newFixedThreadPool(5);
        new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                // Size is re-read each pass, so tasks appended during the loop also run.
                for (int i = 0; i < StartupTaskManager.getBackgroundTasks().size(); i++) {
                    ((BackgroundTask) StartupTaskManager.getBackgroundTasks().get(i)).run();
                }
                // Clearing after the run stops a later runTasks from executing the same tasks
                // again.
                StartupTaskManager.getBackgroundTasks().clear();
                // Setting and checking under one lock means exactly one of the two paths,
                // whichever finishes second, sees both flags and fires the callback.
                synchronized (StartupTaskManager.class) {
                    StartupTaskManager.setBackgroundTasksDone(true);
                    if (StartupTaskManager.isMainTasksDone() && StartupTaskManager.getFinishCallback() != null) {
                        StartupTaskManager.getFinishCallback().onFinished();
                    }
                }
                return null;
            }
        }.executeOnExecutor(pool, new Void[0]);
        pool.shutdown(); // 任务跑完后线程退出
        // Main tasks start no sooner than 100 ms after runTasks returns.
        TaskScheduler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < StartupTaskManager.getMainTasks().size(); i++) {
                    ((BackgroundTask) StartupTaskManager.getMainTasks().get(i)).run();
                }
                StartupTaskManager.getMainTasks().clear();
                synchronized (StartupTaskManager.class) {
                    StartupTaskManager.setMainTasksDone(true);
                    if (StartupTaskManager.isBackgroundTasksDone() && StartupTaskManager.getFinishCallback() != null) {
                        StartupTaskManager.getFinishCallback().onFinished();
                    }
                }
            }
        }, 100);
    }

    public static TaskFinishCallback getFinishCallback() {
        return finishCallback;
    }

    public static boolean isBackgroundTasksDone() {
        return backgroundTasksDone;
    }
}
