/*
 * Keeps process-wide static state about activities, fed by lifecycle callbacks that
 * registerLifecycleCallbacks installs on the Application. Created activities go onto a stack and
 * destroyed ones leave it. The resumed one is held weakly as the current activity, alongside a
 * resumed flag. finishAll and findActivity work over that stack. Two memory helpers combine
 * /proc/meminfo with ActivityManager to report the share of memory in use.
 */
package com.braritor.wifiassistant;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.braritor.cleanmaster.CleanBaseActivity;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Stack;

public class ActivityTracker {

    /**
     * Written on every resume and pause, so it reflects the most recent of those two events for
     * any activity.
     */
    public static boolean resumed;
    /**
     * Weak, so holding the current activity does not keep it alive after the system drops it.
     */
    public static WeakReference<Activity> currentActivity;
    /**
     * Holds activities in creation order and stays until each is destroyed. Unlike
     * currentActivity, these are strong references.
     */
    public static Stack<Activity> activityStack = new Stack();

    public static boolean isResumed() {
        return resumed;
    }

    public static void setCurrentActivity(Activity activity) {
        if (activity == null) {
            currentActivity = null;
        } else {
            currentActivity = new WeakReference(activity);
        }
    }

    /**
     * Returns the first stacked activity whose exact class matches. Subclasses do not match.
     * Returns null when none does.
     */
    public static Activity findActivity(Class<?> activityClass) {
        if (activityStack != null) {
            for (Activity activity : activityStack) {
                if (activity.getClass().equals(activityClass)) {
                    return activity;
                }
            }
        }
        return null;
    }

    public static boolean setResumed(boolean isResumed) {
        resumed = isResumed;
        return isResumed;
    }

    /**
     * Null when nothing is current or when the weakly held activity has been collected.
     */
    public static Activity getCurrentActivity() {
        Activity activity = null;
        if (currentActivity != null) {
            activity = currentActivity.get();
        }
        return activity;
    }

    public static void registerLifecycleCallbacks(Application application) {
        // Lifecycle callbacks exist only from API 14, so on older versions nothing is tracked and
        // the stack stays empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {
                    ActivityTracker.addActivity(activity);
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    ActivityTracker.removeActivity(activity);
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    ActivityTracker.setCurrentActivity(activity);
                    ActivityTracker.setResumed(true);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    ActivityTracker.setResumed(false);
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    // The next activity resumes before the previous one stops, so clearing
                    // unconditionally would wipe the activity that just became current.
                    if (activity == ActivityTracker.getCurrentActivity()) {
                        ActivityTracker.setCurrentActivity(null);
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }
            });
        }
    }

    public static void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack();
        }
        activityStack.add(activity);
    }

    public static void finishAll() {
        if (activityStack != null) {
            // Iterating over a copy lets the loop remove from the stack without a
            // ConcurrentModificationException.
            for (Activity activity : new ArrayList<>(activityStack)) {
                // Activities of this type are neither finished nor removed.
                if (!(activity instanceof CleanBaseActivity)) {
                    activity.finish();
                    activityStack.remove(activity);
                }
            }
        }
    }

    public static void removeActivity(Activity activity) {
        if (activityStack != null) {
            activityStack.remove(activity);
        }
    }

    // Share of total memory in use, from /proc/meminfo and the available memory
    public static float getMemoryUsagePercent(Context context) {
        long totalKb;
        long availableKb;
        try {
            FileReader fileReader = new FileReader("/proc/meminfo");
            BufferedReader bufferedReader = new BufferedReader(fileReader, 2048);
            String line = bufferedReader.readLine();
            // Only the first line of the file is read and searched for MemTotal.
            String memTotal = line.substring(line.indexOf("MemTotal:"));
            bufferedReader.close();
            // Stripping every non-digit turns "MemTotal:  3902000 kB" into 3902000, a value in kB.
            totalKb = Integer.parseInt(memTotal.replaceAll("\\D+", ""));
            // availMem is in bytes, so dividing by 1024 gives kB to match totalKb.
            availableKb = getAvailableMemory(context) / 1024;
        } catch (IOException e) {
            e.printStackTrace();
            // A read failure yields a fixed 0.3 in place of a measured share.
            return 0.3f;
        }
        // With 4000000 kB total and 1000000 kB available, the result is 3000000 / 4000000 = 0.75.
        return ((float) (totalKb - availableKb)) / ((float) totalKb);
    }

    public static long getAvailableMemory(Context context) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        return memoryInfo.availMem;
    }
}
